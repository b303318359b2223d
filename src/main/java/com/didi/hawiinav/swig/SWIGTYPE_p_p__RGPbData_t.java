/*
 * Keeps a native address as a long; getCPtr returns it and yields 0 for a null argument.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGPbData_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGPbData_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGPbData_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGPbData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
