/*
 * Holds a native address as a long field; getCPtr returns it, giving 0 for a null reference.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p_unsigned_short {
  public transient long swigCPtr;

  public SWIGTYPE_p_p_unsigned_short(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_unsigned_short() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_unsigned_short obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
