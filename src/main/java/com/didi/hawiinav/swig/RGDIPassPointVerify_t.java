/*
 * Wraps a native record whose only field is a target position of type RGGeoPoint_t, read and
 * written through swig_hawiinav_didiJNI; it is allocated and owned by the no-argument constructor
 * and freed once by delete() or finalize().
 */
package com.didi.hawiinav.swig;

public class RGDIPassPointVerify_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIPassPointVerify_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIPassPointVerify_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIPassPointVerify_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDIPassPointVerify_t() {
    this(swig_hawiinav_didiJNI.new_RGDIPassPointVerify_t(), true);
  }

  public RGGeoPoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIPassPointVerify_t_targetPos_get(swigCPtr, this);
    // Pointer 0 gives null; otherwise the wrapper is non-owning, so its delete() frees nothing.
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setTargetPos(RGGeoPoint_t value) {
    // Null is passed as pointer 0 via getCPtr.
    swig_hawiinav_didiJNI.RGDIPassPointVerify_t_targetPos_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

}
