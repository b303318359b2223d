/*
 * Stores a native address as a long field; getCPtr extracts it, and null maps to address 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGDIMarker_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGDIMarker_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGDIMarker_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGDIMarker_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
