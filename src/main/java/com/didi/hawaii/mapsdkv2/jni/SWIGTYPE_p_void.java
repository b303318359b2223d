/*
 * Untyped opaque handle for a native address; it neither owns nor releases the memory it points
 * to.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_void {

    public transient long swigCPtr;

    public SWIGTYPE_p_void(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    public SWIGTYPE_p_void() {
        swigCPtr = 0;
    }

    public static long getCPtr(SWIGTYPE_p_void obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
