/*
 * Wraps a raw native address as an opaque handle that owns nothing and frees nothing.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_unsigned_char {

    public transient long swigCPtr;

    public SWIGTYPE_p_unsigned_char(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    public SWIGTYPE_p_unsigned_char() {
        swigCPtr = 0;
    }

    public static long getCPtr(SWIGTYPE_p_unsigned_char obj) {
        // A null holder yields 0.
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
