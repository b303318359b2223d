/*
 * Keeps a native address given to the constructor, defaulting to 0; getCPtr returns it, with null
 * mapping to 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_unsigned_long_long {
  public transient long swigCPtr;

  public SWIGTYPE_p_unsigned_long_long(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_unsigned_long_long() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_unsigned_long_long obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
