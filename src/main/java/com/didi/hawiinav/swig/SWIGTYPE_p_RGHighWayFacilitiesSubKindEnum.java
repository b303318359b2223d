/*
 * Keeps a native address as a long; getCPtr turns a null wrapper into 0 and otherwise returns the
 * stored address.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_RGHighWayFacilitiesSubKindEnum {
  public transient long swigCPtr;

  public SWIGTYPE_p_RGHighWayFacilitiesSubKindEnum(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_RGHighWayFacilitiesSubKindEnum() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_RGHighWayFacilitiesSubKindEnum obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
