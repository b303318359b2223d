/*
 * Holds a native slot that stores one RGPbData_t pointer: value reads the slot, assign writes it,
 * and cast and frompointer convert to and from the opaque SWIGTYPE_p_p__RGPbData_t handle.
 * Wrappers returned by these methods do not own memory; delete frees only the slot allocated by
 * the no-argument constructor.
 */
package com.didi.hawiinav.swig;

public class RGPbData_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGPbData_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGPbData_t_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGPbData_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGPbData_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGPbData_t_pp(), true);
  }

  /**
   * Returns null when the slot holds pointer 0.
   */
  public RGPbData_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGPbData_t_pp_value(swigCPtr, this);
    return (cPtr == 0) ? null : new RGPbData_t(cPtr, false);
  }

  /**
   * The wrapper passed in keeps its own ownership flag, so its record must stay alive while the
   * slot refers to it.
   */
  public void assign(RGPbData_t value) {
    swig_hawiinav_didiJNI.RGPbData_t_pp_assign(swigCPtr, this, RGPbData_t.getCPtr(value), value);
  }

  public SWIGTYPE_p_p__RGPbData_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGPbData_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGPbData_t(cPtr, false);
  }

  /**
   * Unlike the array frompointer, only the raw pointer is passed to native code, not the Java
   * object.
   */
  public static RGPbData_t_pp frompointer(SWIGTYPE_p_p__RGPbData_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGPbData_t_pp_frompointer(SWIGTYPE_p_p__RGPbData_t.getCPtr(t));
    return (cPtr == 0) ? null : new RGPbData_t_pp(cPtr, false);
  }

}
