/*
 * Reads an int estimate and a long timestamp from a native struct, making one native call per
 * getter.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGFutureEta_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGFutureEta_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGFutureEta_t() {
    this(swig_hawiinav_didiJNI.new_RGFutureEta_t(), true);
  }

  public static long getCPtr(RGFutureEta_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning handle, such as one from the no-argument constructor, frees its struct here only
   * once. Handles returned by RGFutureEta_tArray.getitem own nothing and only zero their address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGFutureEta_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public int getEta() {
    return swig_hawiinav_didiJNI.RGFutureEta_t_eta_get(swigCPtr, this);
  }

  public long getTimeStamp() {
    return swig_hawiinav_didiJNI.RGFutureEta_t_timeStamp_get(swigCPtr, this);
  }
}
