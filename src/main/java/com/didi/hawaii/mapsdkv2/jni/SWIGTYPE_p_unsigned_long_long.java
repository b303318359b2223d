/*
 * Holds a native address as an opaque typed handle with no release method, so it never frees
 * memory.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_unsigned_long_long {

    public transient long swigCPtr;

    /**
     * The boolean flag is ignored; only the address is kept.
     */
    public SWIGTYPE_p_unsigned_long_long(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    public SWIGTYPE_p_unsigned_long_long() {
        swigCPtr = 0;
    }

    public static long getCPtr(SWIGTYPE_p_unsigned_long_long obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
