/*
 * Carries a native address in swigCPtr; getCPtr reads it, returning 0 when given null instead of
 * an instance.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__LinkBrief_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__LinkBrief_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__LinkBrief_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__LinkBrief_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
