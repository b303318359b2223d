/*
 * Wraps a native array of RGMarkerSection_t elements addressed by swigCPtr, with indexed reads and
 * writes through getitem and setitem. An instance built from an element count owns the block and
 * frees it in delete; one from frompointer or the two-argument constructor only views the block.
 */
package com.didi.hawiinav.swig;

public class RGMarkerSection_tArray {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGMarkerSection_tArray(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static RGMarkerSection_tArray frompointer(RGMarkerSection_t t) {
        long cPtr = swig_hawiinav_didiJNI.RGMarkerSection_tArray_frompointer(RGMarkerSection_t.getCPtr(t), t);
        return cPtr == 0 ? null : new RGMarkerSection_tArray(cPtr, false);
    }

    public static long getCPtr(RGMarkerSection_tArray obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public RGMarkerSection_tArray(int nelements) {
        this(swig_hawiinav_didiJNI.new_RGMarkerSection_tArray(nelements), true);
    }

    public RGMarkerSection_t cast() {
        long cPtr = swig_hawiinav_didiJNI.RGMarkerSection_tArray_cast(this.swigCPtr, this);
        // Views the start of the array as a single non-owning section, or returns null when the
        // native side gives address 0.
        return cPtr == 0 ? null : new RGMarkerSection_t(cPtr, false);
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGMarkerSection_tArray(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public RGMarkerSection_t getitem(int index) {
        // Each returned element wrapper is marked as owning, so its own delete or finalize frees
        // the pointer it holds.
        return new RGMarkerSection_t(swig_hawiinav_didiJNI.RGMarkerSection_tArray_getitem(this.swigCPtr, this, index), true);
    }

    public void setitem(int index, RGMarkerSection_t value) {
        swig_hawiinav_didiJNI.RGMarkerSection_tArray_setitem(this.swigCPtr, this, index, RGMarkerSection_t.getCPtr(value), value);
    }
}
