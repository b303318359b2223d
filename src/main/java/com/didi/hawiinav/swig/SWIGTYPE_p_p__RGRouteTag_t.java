/*
 * Stores a native address as a long field; getCPtr returns it and maps a null reference to 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGRouteTag_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGRouteTag_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGRouteTag_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGRouteTag_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
