/*
 * Wraps the address of a native array of facility sub-kind values and reads entries one at a time,
 * converting each native integer into an RGHighWayFacilitiesSubKindEnum.
 */
package com.didi.hawiinav.swig;

/** A native array of highway facility sub-kinds, read element by element. */
public class RGHighWayFacilitiesSubKindEnumArray {
  public transient long swigCPtr;

  public RGHighWayFacilitiesSubKindEnumArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGHighWayFacilitiesSubKindEnumArray frompointer(SWIGTYPE_p_RGHighWayFacilitiesSubKindEnum t) {
    long cPtr = swig_hawiinav_didiJNI.RGHighWayFacilitiesSubKindEnumArray_frompointer(SWIGTYPE_p_RGHighWayFacilitiesSubKindEnum.getCPtr(t));
    // A zero address from native code yields null instead of a wrapper.
    return cPtr == 0 ? null : new RGHighWayFacilitiesSubKindEnumArray(cPtr, false);
  }

  public RGHighWayFacilitiesSubKindEnum getitem(int index) {
    // The index is not checked here, and a stored value outside 0 to 5 makes swigToEnum throw
    // IllegalArgumentException.
    return RGHighWayFacilitiesSubKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGHighWayFacilitiesSubKindEnumArray_getitem(swigCPtr, this, index));
  }
}
