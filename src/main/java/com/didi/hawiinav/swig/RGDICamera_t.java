package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGDICamera_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDICamera_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDICamera_t() {
    this(swig_hawiinav_didiJNI.new_RGDICamera_t(), true);
  }

  public static long getCPtr(RGDICamera_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDICamera_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
