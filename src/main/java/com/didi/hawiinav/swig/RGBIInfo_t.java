package com.didi.hawiinav.swig;

/** A behaviour report of the guidance engine (kind and its details). */
public class RGBIInfo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGBIInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGBIInfo_t() {
    this(swig_hawiinav_didiJNI.new_RGBIInfo_t(), true);
  }

  public static long getCPtr(RGBIInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGBIInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
