/*
 * Wraps a native record with an id, a version and a target route point, each reached through
 * swig_hawiinav_didiJNI with swigCPtr. The no-argument constructor allocates and owns it; delete()
 * frees it only when owned, zeroes the pointer, and is called by finalize().
 */
package com.didi.hawiinav.swig;

public class RGDIMjo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIMjo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIMjo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership before freeing, so repeated calls free nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIMjo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDIMjo_t() {
    this(swig_hawiinav_didiJNI.new_RGDIMjo_t(), true);
  }

  /**
   * Id and version are both carried as Java long.
   */
  public long getMjoId() {
    return swig_hawiinav_didiJNI.RGDIMjo_t_MjoId_get(swigCPtr, this);
  }

  public void setMjoId(long value) {
    swig_hawiinav_didiJNI.RGDIMjo_t_MjoId_set(swigCPtr, this, value);
  }

  public long getMjoVersion() {
    return swig_hawiinav_didiJNI.RGDIMjo_t_MjoVersion_get(swigCPtr, this);
  }

  public void setMjoVersion(long value) {
    swig_hawiinav_didiJNI.RGDIMjo_t_MjoVersion_set(swigCPtr, this, value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIMjo_t_targetPos_get(swigCPtr, this);
    // Pointer 0 gives null; otherwise a wrapper that never frees the point.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    // A null argument becomes pointer 0.
    swig_hawiinav_didiJNI.RGDIMjo_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

}
