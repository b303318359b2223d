/*
 * Wraps a native cell that holds one pointer to an RGMapRoutePoint_t, addressed by swigCPtr.
 * assign stores a point's address in the cell, value reads it back as a non-owning point wrapper,
 * and cast exposes the cell itself as SWIGTYPE_p_p__RGMapRoutePoint_t. Only the no-argument
 * constructor owns the cell, so only that instance's delete frees it.
 */
package com.didi.hawiinav.swig;

public class RGMapRoutePoint_t_pp {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGMapRoutePoint_t_pp(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static RGMapRoutePoint_t_pp frompointer(SWIGTYPE_p_p__RGMapRoutePoint_t t) {
        long cPtr = swig_hawiinav_didiJNI.RGMapRoutePoint_t_pp_frompointer(SWIGTYPE_p_p__RGMapRoutePoint_t.getCPtr(t));
        return cPtr == 0 ? null : new RGMapRoutePoint_t_pp(cPtr, false);
    }

    public static long getCPtr(RGMapRoutePoint_t_pp obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public RGMapRoutePoint_t_pp() {
        this(swig_hawiinav_didiJNI.new_RGMapRoutePoint_t_pp(), true);
    }

    public void assign(RGMapRoutePoint_t value) {
        // A null value passes address 0 through getCPtr.
        swig_hawiinav_didiJNI.RGMapRoutePoint_t_pp_assign(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
    }

    public SWIGTYPE_p_p__RGMapRoutePoint_t cast() {
        long cPtr = swig_hawiinav_didiJNI.RGMapRoutePoint_t_pp_cast(this.swigCPtr, this);
        return cPtr == 0 ? null : new SWIGTYPE_p_p__RGMapRoutePoint_t(cPtr, false);
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGMapRoutePoint_t_pp(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public RGMapRoutePoint_t value() {
        // A zero address from the cell yields null; otherwise the point wrapper does not own its
        // memory, so deleting it leaves the pointed-to point alone.
        long cPtr = swig_hawiinav_didiJNI.RGMapRoutePoint_t_pp_value(this.swigCPtr, this);
        return cPtr == 0 ? null : new RGMapRoutePoint_t(cPtr, false);
    }
}
