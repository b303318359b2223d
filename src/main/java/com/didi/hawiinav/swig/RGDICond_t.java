package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGDICond_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDICond_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDICond_t() {
    this(swig_hawiinav_didiJNI.new_RGDICond_t(), true);
  }

  public static long getCPtr(RGDICond_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDICond_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
