/*
 * Keeps a native address given to the constructor, or 0 by default; getCPtr returns it and maps
 * null to 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGTrafficIconPoint_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGTrafficIconPoint_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGTrafficIconPoint_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGTrafficIconPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
