/*
 * Gives Java indexed access to a native block of traffic-section segment structs. The int
 * constructor allocates an owned block, and frompointer wraps an existing one without owning it.
 * getitem, setitem and cast then read, write or expose its elements. delete frees the native
 * memory only when swigCMemOwn is set.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficSectionSegment_tArray {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGDITrafficSectionSegment_tArray(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static RGDITrafficSectionSegment_tArray frompointer(RGDITrafficSectionSegment_t segment) {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_tArray_frompointer(RGDITrafficSectionSegment_t.getCPtr(segment), segment);
        if (cPtr == 0) {
            return null;
        }
        // Ownership is false because the block belongs to whoever allocated it, so delete on this
        // wrapper only clears swigCPtr.
        return new RGDITrafficSectionSegment_tArray(cPtr, false);
    }

    public static long getCPtr(RGDITrafficSectionSegment_tArray array) {
        return array == null ? 0 : array.swigCPtr;
    }

    public RGDITrafficSectionSegment_t cast() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_tArray_cast(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGDITrafficSectionSegment_t(cPtr, false);
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // swigCMemOwn is cleared before the native free and the method is synchronized, so
                // a repeated or concurrent delete never frees twice.
                swig_hawiinav_didiJNI.delete_RGDITrafficSectionSegment_tArray(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public RGDITrafficSectionSegment_t getitem(int i) {
        // Unlike cast, the element wrapper is created with ownership true, so its own delete or
        // finalize frees whatever the native getitem returned.
        return new RGDITrafficSectionSegment_t(swig_hawiinav_didiJNI.RGDITrafficSectionSegment_tArray_getitem(this.swigCPtr, this, i), true);
    }

    public void setitem(int i, RGDITrafficSectionSegment_t segment) {
        swig_hawiinav_didiJNI.RGDITrafficSectionSegment_tArray_setitem(this.swigCPtr, this, i, RGDITrafficSectionSegment_t.getCPtr(segment), segment);
    }

    public RGDITrafficSectionSegment_tArray(int i) {
        this(swig_hawiinav_didiJNI.new_RGDITrafficSectionSegment_tArray(i), true);
    }
}
