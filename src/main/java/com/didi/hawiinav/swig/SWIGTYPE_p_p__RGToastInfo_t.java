/*
 * Carries one native address set at construction; getCPtr reads it back, returning 0 for null.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGToastInfo_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGToastInfo_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGToastInfo_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGToastInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
