/*
 * Holds a native address as a long, returned by getCPtr, which gives 0 for null.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_void {
  public transient long swigCPtr;

  public SWIGTYPE_p_void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_void() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
