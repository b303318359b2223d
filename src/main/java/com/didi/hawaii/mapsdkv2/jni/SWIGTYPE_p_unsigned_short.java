/*
 * Typed opaque handle around a native address, used only to carry that address across calls.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_unsigned_short {

    public transient long swigCPtr;

    public SWIGTYPE_p_unsigned_short(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    /**
     * Zero is also what getCPtr returns for a null holder.
     */
    public SWIGTYPE_p_unsigned_short() {
        swigCPtr = 0;
    }

    public static long getCPtr(SWIGTYPE_p_unsigned_short obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
