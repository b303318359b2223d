/*
 * Wraps a native toast record whose one field, its text, is read and written as an int array. The
 * no-argument constructor allocates and owns the record, and delete frees it once, then zeroes the
 * address.
 */
package com.didi.hawiinav.swig;

public class RGDIVdrToast_t {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGDIVdrToast_t(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(RGDIVdrToast_t obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        // A zero address means the record is already released or was never set, so nothing is
        // freed twice.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGDIVdrToast_t(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        this.delete();
    }

    /**
     * The text crosses the native bridge as an int array in both directions.
     */
    public int[] getText() {
        return swig_hawiinav_didiJNI.RGDIVdrToast_t_text_get(this.swigCPtr, this);
    }

    public void setText(int[] value) {
        swig_hawiinav_didiJNI.RGDIVdrToast_t_text_set(this.swigCPtr, this, value);
    }

    public RGDIVdrToast_t() {
        this(swig_hawiinav_didiJNI.new_RGDIVdrToast_t(), true);
    }
}
