/*
 * Wraps a native record that holds a message as an int array, a kind held as an
 * RGTrafficPointKindEnum, and a target route point. Accessors forward the stored address to
 * swig_hawiinav_didiJNI, with the kind converted between the enum and its native integer.
 * Ownership decides whether delete frees the record.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficPoint_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public RGDITrafficPoint_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(RGDITrafficPoint_t obj) {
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
        swig_hawiinav_didiJNI.delete_RGDITrafficPoint_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMsg(int[] value) {
    swig_hawiinav_didiJNI.RGDITrafficPoint_t_msg_set(swigCPtr, this, value);
  }
  
  public int[] getMsg() {
    return swig_hawiinav_didiJNI.RGDITrafficPoint_t_msg_get(swigCPtr, this);
  }
  
  public void setType(RGTrafficPointKindEnum value) {
    // The enum is stored natively as its swigValue integer, so a null argument throws
    // NullPointerException before any native call.
    swig_hawiinav_didiJNI.RGDITrafficPoint_t_type_set(swigCPtr, this, value.swigValue());
  }
  
  public RGTrafficPointKindEnum getType() {
    // The native integer is turned back into an enum constant through swigToEnum.
    return RGTrafficPointKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGDITrafficPoint_t_type_get(swigCPtr, this));
  }
  
  public void setTargetPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDITrafficPoint_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }
  
  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficPoint_t_targetPos_get(swigCPtr, this);
    // A zero address gives null; otherwise a non-owning point wrapper is returned.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }
  
  /**
   * Allocates a native record and takes ownership of it.
   */
  public RGDITrafficPoint_t() {
    this(swig_hawiinav_didiJNI.new_RGDITrafficPoint_t(), true);
  }
  
}
