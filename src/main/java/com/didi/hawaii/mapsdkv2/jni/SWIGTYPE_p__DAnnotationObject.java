/*
 * Holds an opaque native address with no ownership and no delete, so nothing is ever freed through
 * it.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p__DAnnotationObject {
    public transient long swigCPtr;

    /**
     * The boolean argument is ignored.
     */
    public SWIGTYPE_p__DAnnotationObject(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    public SWIGTYPE_p__DAnnotationObject() {
        this.swigCPtr = 0L;
    }

    public static long getCPtr(SWIGTYPE_p__DAnnotationObject obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
