/*
 * Stores one native address as a long; getCPtr hands it back, returning 0 when the argument is
 * null.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGMapRoutePoint_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGMapRoutePoint_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGMapRoutePoint_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGMapRoutePoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
