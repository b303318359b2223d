/*
 * Stores a native address as a long; getCPtr returns it, or 0 when given null.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p_char {
  public transient long swigCPtr;

  public SWIGTYPE_p_p_char(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_char() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
