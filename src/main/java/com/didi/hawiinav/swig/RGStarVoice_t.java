package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGStarVoice_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGStarVoice_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGStarVoice_t() {
    this(swig_hawiinav_didiJNI.new_RGStarVoice_t(), true);
  }

  public static long getCPtr(RGStarVoice_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGStarVoice_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
