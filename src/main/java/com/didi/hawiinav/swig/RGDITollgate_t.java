/*
 * Wraps a native struct of a target point and a name stored as an int array, and accesses both
 * through JNI on swigCPtr. A wrapper made with the no-argument constructor owns the struct and
 * frees it on delete or finalize.
 */
package com.didi.hawiinav.swig;

public class RGDITollgate_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDITollgate_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDITollgate_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITollgate_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDITollgate_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDITollgate_t_targetPos_get(swigCPtr, this);
    // Returns null for a 0 address, or else a non-owning wrapper whose delete leaves the native
    // point alone.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setName(int[] value) {
    swig_hawiinav_didiJNI.RGDITollgate_t_name_set(swigCPtr, this, value);
  }

  public int[] getName() {
    return swig_hawiinav_didiJNI.RGDITollgate_t_name_get(swigCPtr, this);
  }

  public RGDITollgate_t() {
    this(swig_hawiinav_didiJNI.new_RGDITollgate_t(), true);
  }

}
