/*
 * Wraps a native address, 0 when built without arguments; getCPtr returns it, or 0 if passed null.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGRemainTime_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGRemainTime_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGRemainTime_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGRemainTime_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
