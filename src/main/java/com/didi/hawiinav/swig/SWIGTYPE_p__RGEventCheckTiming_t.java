/*
 * Wraps a native address in a public long field; the no-argument constructor and a null argument
 * to getCPtr both yield 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p__RGEventCheckTiming_t {
  public transient long swigCPtr;

  public SWIGTYPE_p__RGEventCheckTiming_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p__RGEventCheckTiming_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p__RGEventCheckTiming_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
