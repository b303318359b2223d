/*
 * Wraps one native tunnel record by holding its address and an ownership flag, and every getter
 * and setter reaches the record's length, name and target position through the native bridge using
 * that address. The no-argument constructor allocates a new record and owns it. delete, which
 * finalize also runs, frees the record only when this wrapper owns it.
 */
package com.didi.hawiinav.swig;

public class RGDITunnel_t {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGDITunnel_t(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for a null wrapper, so the setters below pass a zero address instead of failing on
     * the Java side.
     */
    public static long getCPtr(RGDITunnel_t obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        // Ownership is cleared before the native free and the address is zeroed afterwards, so a
        // second call, explicit or from finalize, does nothing.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGDITunnel_t(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }

    public long getLength() {
        return swig_hawiinav_didiJNI.RGDITunnel_t_length_get(this.swigCPtr, this);
    }

    public int[] getName() {
        return swig_hawiinav_didiJNI.RGDITunnel_t_name_get(this.swigCPtr, this);
    }

    /**
     * The returned wrapper is built with ownership false, so deleting or collecting it never frees
     * the position; a zero address gives null.
     */
    public RGMapRoutePoint_t getTargetPos() {
        long cPtr = swig_hawiinav_didiJNI.RGDITunnel_t_targetPos_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new RGMapRoutePoint_t(cPtr, false);
    }

    public void setLength(long value) {
        swig_hawiinav_didiJNI.RGDITunnel_t_length_set(this.swigCPtr, this, value);
    }

    public void setName(int[] value) {
        swig_hawiinav_didiJNI.RGDITunnel_t_name_set(this.swigCPtr, this, value);
    }

    public void setTargetPos(RGMapRoutePoint_t value) {
        swig_hawiinav_didiJNI.RGDITunnel_t_targetPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
    }

    public RGDITunnel_t() {
        this(swig_hawiinav_didiJNI.new_RGDITunnel_t(), true);
    }
}
