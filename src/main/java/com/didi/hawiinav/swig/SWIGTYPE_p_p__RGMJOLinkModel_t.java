/*
 * Holds a native address given to the constructor, defaulting to 0; getCPtr reads it and treats
 * null as 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGMJOLinkModel_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__RGMJOLinkModel_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__RGMJOLinkModel_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__RGMJOLinkModel_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
