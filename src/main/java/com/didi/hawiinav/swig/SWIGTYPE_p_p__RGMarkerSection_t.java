/*
 * Carries a native address field set by the constructor; getCPtr returns that field, or 0 for a
 * null wrapper.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGMarkerSection_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGMarkerSection_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGMarkerSection_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGMarkerSection_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
