/*
 * Holds a native address in swigCPtr; getCPtr returns the field, with null giving address 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGRoadName_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGRoadName_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGRoadName_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGRoadName_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
