/*
 * Keeps a native address passed at construction, or 0 by default; the static getCPtr returns that
 * address, or 0 for a null reference.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGDITrafficSectionSegment_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGDITrafficSectionSegment_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGDITrafficSectionSegment_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGDITrafficSectionSegment_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
