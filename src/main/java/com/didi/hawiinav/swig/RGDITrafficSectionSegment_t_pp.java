/*
 * Holds one native slot that stores a pointer to a traffic-section segment. The no-arg constructor
 * allocates the slot and owns it, assign writes a segment address into it, and value reads that
 * address back. cast exposes the slot's own address as an opaque pointer-to-pointer for native
 * calls that take one. frompointer, cast and value return non-owning wrappers, so only an owning
 * wrapper frees anything in delete.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficSectionSegment_t_pp {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGDITrafficSectionSegment_t_pp(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static RGDITrafficSectionSegment_t_pp frompointer(SWIGTYPE_p_p__RGDITrafficSectionSegment_t segmentPointer) {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_pp_frompointer(SWIGTYPE_p_p__RGDITrafficSectionSegment_t.getCPtr(segmentPointer));
        if (cPtr == 0) {
            return null;
        }
        return new RGDITrafficSectionSegment_t_pp(cPtr, false);
    }

    public static long getCPtr(RGDITrafficSectionSegment_t_pp segmentPp) {
        return segmentPp == null ? 0 : segmentPp.swigCPtr;
    }

    public void assign(RGDITrafficSectionSegment_t segment) {
        // A null segment is written into the slot as address 0.
        swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_pp_assign(this.swigCPtr, this, RGDITrafficSectionSegment_t.getCPtr(segment), segment);
    }

    public SWIGTYPE_p_p__RGDITrafficSectionSegment_t cast() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_pp_cast(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new SWIGTYPE_p_p__RGDITrafficSectionSegment_t(cPtr, false);
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGDITrafficSectionSegment_t_pp(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public RGDITrafficSectionSegment_t value() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_pp_value(this.swigCPtr, this);
        // An empty slot, address 0, yields null rather than a wrapper around 0. The returned
        // segment wrapper never owns the segment.
        if (cPtr == 0) {
            return null;
        }
        return new RGDITrafficSectionSegment_t(cPtr, false);
    }

    public RGDITrafficSectionSegment_t_pp() {
        this(swig_hawiinav_didiJNI.new_RGDITrafficSectionSegment_t_pp(), true);
    }
}
