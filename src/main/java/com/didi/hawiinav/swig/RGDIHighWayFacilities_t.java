package com.didi.hawiinav.swig;

/** A facility along a highway (service area, toll, exit) the engine displays. */
public class RGDIHighWayFacilities_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIHighWayFacilities_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDIHighWayFacilities_t() {
    this(swig_hawiinav_didiJNI.new_RGDIHighWayFacilities_t(), true);
  }

  public static long getCPtr(RGDIHighWayFacilities_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIHighWayFacilities_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
