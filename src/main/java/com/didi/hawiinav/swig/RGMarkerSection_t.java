/*
 * Wraps one native RGMarkerSection_t, whose begin and end positions are read and written as
 * RGMapRoutePoint_t values through swig_hawiinav_didiJNI. The no-argument constructor allocates
 * and owns the section, while the two-argument constructor can wrap memory owned elsewhere; delete
 * frees native memory only when swigCMemOwn is set.
 */
package com.didi.hawiinav.swig;

public class RGMarkerSection_t {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGMarkerSection_t(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(RGMarkerSection_t obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public RGMarkerSection_t() {
        this(swig_hawiinav_didiJNI.new_RGMarkerSection_t(), true);
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGMarkerSection_t(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public RGMapRoutePoint_t getBeginPos() {
        // Returns a non-owning wrapper, or null for a zero address, so deleting the returned point
        // frees nothing.
        long cPtr = swig_hawiinav_didiJNI.RGMarkerSection_t_beginPos_get(this.swigCPtr, this);
        return cPtr == 0 ? null : new RGMapRoutePoint_t(cPtr, false);
    }

    public void setBeginPos(RGMapRoutePoint_t value) {
        // Both the point's address and the point itself are passed; a null value passes address 0.
        swig_hawiinav_didiJNI.RGMarkerSection_t_beginPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
    }

    public RGMapRoutePoint_t getEndPos() {
        long cPtr = swig_hawiinav_didiJNI.RGMarkerSection_t_endPos_get(this.swigCPtr, this);
        return cPtr == 0 ? null : new RGMapRoutePoint_t(cPtr, false);
    }

    public void setEndPos(RGMapRoutePoint_t value) {
        swig_hawiinav_didiJNI.RGMarkerSection_t_endPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
    }
}
