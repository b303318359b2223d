/*
 * Holds a native address supplied at construction, defaulting to 0; getCPtr returns it, treating
 * null as 0.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__TunnelGeoInfo_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_p__TunnelGeoInfo_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__TunnelGeoInfo_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__TunnelGeoInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
