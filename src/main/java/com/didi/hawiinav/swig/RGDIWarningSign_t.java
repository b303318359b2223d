/*
 * Wraps a native warning-sign record holding a kind and a target position. The kind crosses the
 * native bridge as an int: getKind maps it to a constant through swigToEnum, and setKind sends the
 * constant's swigValue. The no-argument constructor owns a new record that delete frees once.
 */
package com.didi.hawiinav.swig;

public class RGDIWarningSign_t {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGDIWarningSign_t(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(RGDIWarningSign_t obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // Runs only for an owning wrapper and after ownership is cleared, so the record is
                // freed at most once.
                swig_hawiinav_didiJNI.delete_RGDIWarningSign_t(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }

    /**
     * Throws IllegalArgumentException if the stored int matches none of the kind constants.
     */
    public RGWarningSignKindEnum getKind() {
        return RGWarningSignKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGDIWarningSign_t_kind_get(this.swigCPtr, this));
    }

    public RGMapRoutePoint_t getTargetPos() {
        long cPtr = swig_hawiinav_didiJNI.RGDIWarningSign_t_targetPos_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new RGMapRoutePoint_t(cPtr, false);
    }

    /**
     * A null value throws NullPointerException before the native call is made.
     */
    public void setKind(RGWarningSignKindEnum value) {
        swig_hawiinav_didiJNI.RGDIWarningSign_t_kind_set(this.swigCPtr, this, value.swigValue());
    }

    public void setTargetPos(RGMapRoutePoint_t value) {
        swig_hawiinav_didiJNI.RGDIWarningSign_t_targetPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
    }

    /**
     * Allocates and owns a new record.
     */
    public RGDIWarningSign_t() {
        this(swig_hawiinav_didiJNI.new_RGDIWarningSign_t(), true);
    }
}
