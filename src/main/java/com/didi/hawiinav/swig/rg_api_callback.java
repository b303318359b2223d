package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class rg_api_callback {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public rg_api_callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public rg_api_callback() {
    this(swig_hawiinav_didiJNI.new_rg_api_callback(), true);
  }

  public static long getCPtr(rg_api_callback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_rg_api_callback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
