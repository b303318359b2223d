/*
 * Wraps a native address in swigCPtr, which getCPtr returns, mapping a null wrapper to 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGGeoPoint_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGGeoPoint_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGGeoPoint_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGGeoPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
