/*
 * Stores a native address in swigCPtr; getCPtr returns the stored address, or 0 when passed null.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_unsigned_int {
  public transient long swigCPtr;

  public SWIGTYPE_p_unsigned_int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_unsigned_int() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_unsigned_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
