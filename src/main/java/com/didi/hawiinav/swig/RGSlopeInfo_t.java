/*
 * Java handle over a native slope record with one boolean field, read and written through the JNI
 * class using the stored pointer.
 */
package com.didi.hawiinav.swig;

public class RGSlopeInfo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGSlopeInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGSlopeInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native record only when owned. It clears ownership first, so repeat calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGSlopeInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public boolean getBSlopeRange() {
    return swig_hawiinav_didiJNI.RGSlopeInfo_t_bSlopeRange_get(swigCPtr, this);
  }

  public void setBSlopeRange(boolean value) {
    swig_hawiinav_didiJNI.RGSlopeInfo_t_bSlopeRange_set(swigCPtr, this, value);
  }

  /**
   * Allocates a native record that this handle owns.
   */
  public RGSlopeInfo_t() {
    this(swig_hawiinav_didiJNI.new_RGSlopeInfo_t(), true);
  }

}
