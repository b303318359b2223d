package com.didi.hawiinav.swig;

/** A mission (task dialog) the guidance engine hands to the app. */
public class RGBIMission_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGBIMission_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGBIMission_t() {
    this(swig_hawiinav_didiJNI.new_RGBIMission_t(), true);
  }

  public static long getCPtr(RGBIMission_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGBIMission_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
