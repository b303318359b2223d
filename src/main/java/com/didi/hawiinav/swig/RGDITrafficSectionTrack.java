/*
 * Wraps a native record tracking one traffic section. It holds start and end route points with a
 * link id for each end, enter and leave timestamps, a pass time, and a first bubble-show car
 * point. Every accessor forwards one field through the JNI class using swigCPtr. Point fields come
 * back as non-owning RGMapRoutePoint_t wrappers, and the no-arg constructor allocates a record it
 * owns.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGDITrafficSectionTrack {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGDITrafficSectionTrack(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * A null track yields 0. RGDITrafficSection_t.setTrafficSectionTrackData passes this value on
     * to native code.
     */
    public static long getCPtr(RGDITrafficSectionTrack track) {
        return track == null ? 0 : track.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // Clearing swigCMemOwn first means only one call reaches the native free, even
                // when finalize runs after an explicit delete.
                swig_hawiinav_didiJNI.delete_RGDITrafficSectionTrack(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public BigInteger getEndPointLinkId() {
        // Link ids are carried as BigInteger rather than long, so the Java side can hold ids above
        // Long.MAX_VALUE.
        return swig_hawiinav_didiJNI.RGDITrafficSectionTrack_endPointLinkId_get(this.swigCPtr, this);
    }

    public RGMapRoutePoint_t getEndPosForTrack() {
        // A native address of 0 yields null. Otherwise the point is built with ownership false, so
        // deleting it never frees native memory.
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionTrack_endPosForTrack_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGMapRoutePoint_t(cPtr, false);
    }

    public int getEnterTimeStamp() {
        // Enter and leave timestamps are carried as int, unlike the long pass time, so these
        // accessors cannot take values beyond Integer.MAX_VALUE.
        return swig_hawiinav_didiJNI.RGDITrafficSectionTrack_enterTimeStamp_get(this.swigCPtr, this);
    }

    public RGMapRoutePoint_t getFirstShowBubbleCarPoint() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionTrack_firstShowBubbleCarPoint_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGMapRoutePoint_t(cPtr, false);
    }

    public int getLeaveTimeStamp() {
        return swig_hawiinav_didiJNI.RGDITrafficSectionTrack_leaveTimeStamp_get(this.swigCPtr, this);
    }

    public long getPassTimeForTrack() {
        return swig_hawiinav_didiJNI.RGDITrafficSectionTrack_passTimeForTrack_get(this.swigCPtr, this);
    }

    public BigInteger getStartPointLinkId() {
        return swig_hawiinav_didiJNI.RGDITrafficSectionTrack_startPointLinkId_get(this.swigCPtr, this);
    }

    public RGMapRoutePoint_t getStartPosForTrack() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionTrack_startPosForTrack_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGMapRoutePoint_t(cPtr, false);
    }

    public void setEndPointLinkId(BigInteger bigInteger) {
        swig_hawiinav_didiJNI.RGDITrafficSectionTrack_endPointLinkId_set(this.swigCPtr, this, bigInteger);
    }

    public void setEndPosForTrack(RGMapRoutePoint_t point) {
        // The point object is passed as well as its address, which keeps it reachable until the
        // native call returns. A null point gives address 0.
        swig_hawiinav_didiJNI.RGDITrafficSectionTrack_endPosForTrack_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(point), point);
    }

    public void setEnterTimeStamp(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSectionTrack_enterTimeStamp_set(this.swigCPtr, this, i);
    }

    public void setFirstShowBubbleCarPoint(RGMapRoutePoint_t point) {
        swig_hawiinav_didiJNI.RGDITrafficSectionTrack_firstShowBubbleCarPoint_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(point), point);
    }

    public void setLeaveTimeStamp(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSectionTrack_leaveTimeStamp_set(this.swigCPtr, this, i);
    }

    public void setPassTimeForTrack(long passTime) {
        swig_hawiinav_didiJNI.RGDITrafficSectionTrack_passTimeForTrack_set(this.swigCPtr, this, passTime);
    }

    public void setStartPointLinkId(BigInteger bigInteger) {
        swig_hawiinav_didiJNI.RGDITrafficSectionTrack_startPointLinkId_set(this.swigCPtr, this, bigInteger);
    }

    public void setStartPosForTrack(RGMapRoutePoint_t point) {
        swig_hawiinav_didiJNI.RGDITrafficSectionTrack_startPosForTrack_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(point), point);
    }

    public RGDITrafficSectionTrack() {
        // Allocates a fresh native track and owns it, so delete or finalize frees it.
        this(swig_hawiinav_didiJNI.new_RGDITrafficSectionTrack(), true);
    }
}
