/*
 * Carries the raw address of a native function without calling it, owning it or freeing it.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_f_DMapVector4f_DMapVector2f_p_void__void {
    public transient long swigCPtr;

    public SWIGTYPE_p_f_DMapVector4f_DMapVector2f_p_void__void(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    /**
     * Produces a wrapper whose address is 0, which getCPtr hands to native code as a null pointer.
     */
    public SWIGTYPE_p_f_DMapVector4f_DMapVector2f_p_void__void() {
        this.swigCPtr = 0L;
    }

    public static long getCPtr(SWIGTYPE_p_f_DMapVector4f_DMapVector2f_p_void__void obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
