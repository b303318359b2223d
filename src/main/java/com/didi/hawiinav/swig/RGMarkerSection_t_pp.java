/*
 * Wraps a native cell holding one pointer to an RGMarkerSection_t. assign writes a section's
 * address into the cell, value reads the stored pointer back as a non-owning section, and cast
 * hands out the cell as SWIGTYPE_p_p__RGMarkerSection_t. Instances from the no-argument
 * constructor own the cell; those from frompointer do not, so their delete only clears swigCPtr.
 */
package com.didi.hawiinav.swig;

public class RGMarkerSection_t_pp {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGMarkerSection_t_pp(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static RGMarkerSection_t_pp frompointer(SWIGTYPE_p_p__RGMarkerSection_t t) {
        long cPtr = swig_hawiinav_didiJNI.RGMarkerSection_t_pp_frompointer(SWIGTYPE_p_p__RGMarkerSection_t.getCPtr(t));
        return cPtr == 0 ? null : new RGMarkerSection_t_pp(cPtr, false);
    }

    public static long getCPtr(RGMarkerSection_t_pp obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public RGMarkerSection_t_pp() {
        this(swig_hawiinav_didiJNI.new_RGMarkerSection_t_pp(), true);
    }

    public void assign(RGMarkerSection_t value) {
        swig_hawiinav_didiJNI.RGMarkerSection_t_pp_assign(this.swigCPtr, this, RGMarkerSection_t.getCPtr(value), value);
    }

    public SWIGTYPE_p_p__RGMarkerSection_t cast() {
        long cPtr = swig_hawiinav_didiJNI.RGMarkerSection_t_pp_cast(this.swigCPtr, this);
        return cPtr == 0 ? null : new SWIGTYPE_p_p__RGMarkerSection_t(cPtr, false);
    }

    @Override
    public void finalize() {
        this.delete();
    }

    /**
     * Synchronized so that finalize and an explicit call cannot both free the cell; the ownership
     * flag is cleared before the native free and the pointer is zeroed after it.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGMarkerSection_t_pp(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public RGMarkerSection_t value() {
        long cPtr = swig_hawiinav_didiJNI.RGMarkerSection_t_pp_value(this.swigCPtr, this);
        return cPtr == 0 ? null : new RGMarkerSection_t(cPtr, false);
    }
}
