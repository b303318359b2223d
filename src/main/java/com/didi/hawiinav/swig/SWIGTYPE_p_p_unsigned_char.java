/*
 * Keeps a native address in swigCPtr; getCPtr reads the field and returns 0 for a null wrapper.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p_unsigned_char {
  public transient long swigCPtr;

  public SWIGTYPE_p_p_unsigned_char(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_unsigned_char() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_unsigned_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
