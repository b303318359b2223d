/*
 * Wraps a native RGMatchedRouteInfo_t record that holds route and link identifiers, a map version
 * array and a matched GPS point. Each getter and setter forwards this.swigCPtr and this to
 * swig_hawiinav_didiJNI, so after delete has zeroed the pointer these calls pass address 0. The
 * no-argument constructor allocates an owned record, which delete or finalize frees once.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGMatchedRouteInfo_t {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGMatchedRouteInfo_t(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(RGMatchedRouteInfo_t obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public RGMatchedRouteInfo_t() {
        this(swig_hawiinav_didiJNI.new_RGMatchedRouteInfo_t(), true);
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGMatchedRouteInfo_t(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public BigInteger getRouteId() {
        // Identifiers cross as BigInteger, which can carry values outside the signed long range
        // without wrapping.
        return swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_routeId_get(this.swigCPtr, this);
    }

    public void setRouteId(BigInteger value) {
        swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_routeId_set(this.swigCPtr, this, value);
    }

    public BigInteger getLinkIdRaw() {
        return swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_linkIdRaw_get(this.swigCPtr, this);
    }

    public void setLinkIdRaw(BigInteger value) {
        swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_linkIdRaw_set(this.swigCPtr, this, value);
    }

    public BigInteger getLinkId() {
        return swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_linkId_get(this.swigCPtr, this);
    }

    public void setLinkId(BigInteger value) {
        swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_linkId_set(this.swigCPtr, this, value);
    }

    public int[] getMapVersion() {
        // The version is exchanged as a Java int array rather than through a pointer wrapper.
        return swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_mapVersion_get(this.swigCPtr, this);
    }

    public void setMapVersion(int[] value) {
        swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_mapVersion_set(this.swigCPtr, this, value);
    }

    public RGGPSPoint_t getMatchPoint() {
        // matchPoint comes back as a non-owning RGGPSPoint_t, or null for a zero address, so
        // deleting it frees nothing.
        long cPtr = swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_matchPoint_get(this.swigCPtr, this);
        return cPtr == 0 ? null : new RGGPSPoint_t(cPtr, false);
    }

    public void setMatchPoint(RGGPSPoint_t value) {
        swig_hawiinav_didiJNI.RGMatchedRouteInfo_t_matchPoint_set(this.swigCPtr, this, RGGPSPoint_t.getCPtr(value), value);
    }
}
