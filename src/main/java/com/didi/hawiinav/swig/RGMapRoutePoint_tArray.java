/*
 * Wraps a native array of RGMapRoutePoint_t elements, keeping its address in swigCPtr and
 * forwarding every operation through swig_hawiinav_didiJNI. swigCMemOwn decides whether delete
 * frees the native block: it is true when the int constructor allocated the array, and false when
 * frompointer or the two-argument constructor only views memory owned elsewhere.
 */
package com.didi.hawiinav.swig;

public class RGMapRoutePoint_tArray {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGMapRoutePoint_tArray(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static RGMapRoutePoint_tArray frompointer(RGMapRoutePoint_t t) {
        long cPtr = swig_hawiinav_didiJNI.RGMapRoutePoint_tArray_frompointer(RGMapRoutePoint_t.getCPtr(t), t);
        // A zero address yields null; otherwise the wrapper is non-owning, so deleting it never
        // frees the memory behind t.
        return cPtr == 0 ? null : new RGMapRoutePoint_tArray(cPtr, false);
    }

    public static long getCPtr(RGMapRoutePoint_tArray obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public RGMapRoutePoint_tArray(int nelements) {
        this(swig_hawiinav_didiJNI.new_RGMapRoutePoint_tArray(nelements), true);
    }

    public RGMapRoutePoint_t cast() {
        long cPtr = swig_hawiinav_didiJNI.RGMapRoutePoint_tArray_cast(this.swigCPtr, this);
        return cPtr == 0 ? null : new RGMapRoutePoint_t(cPtr, false);
    }

    @Override
    public void finalize() {
        this.delete();
    }

    /**
     * Frees only owned memory, clearing the flag before the native free, and zeroes swigCPtr
     * whenever it is set, so a second call does nothing, including one from finalize.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGMapRoutePoint_tArray(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public RGMapRoutePoint_t getitem(int index) {
        // The result is wrapped as owning, so each returned element is freed by its own delete or
        // finalize, unlike the non-owning wrapper that cast returns.
        return new RGMapRoutePoint_t(swig_hawiinav_didiJNI.RGMapRoutePoint_tArray_getitem(this.swigCPtr, this, index), true);
    }

    public void setitem(int index, RGMapRoutePoint_t value) {
        swig_hawiinav_didiJNI.RGMapRoutePoint_tArray_setitem(this.swigCPtr, this, index, RGMapRoutePoint_t.getCPtr(value), value);
    }
}
