/*
 * Manages a native slot holding one RGRemainTime_t pointer. value reads it into a non-owning
 * wrapper, assign stores a wrapper's pointer into it, and cast and frompointer move between this
 * class and the opaque SWIGTYPE_p_p__RGRemainTime_t handle. delete releases only the slot made by
 * the no-argument constructor.
 */
package com.didi.hawiinav.swig;

public class RGRemainTime_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRemainTime_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRemainTime_t_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRemainTime_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGRemainTime_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGRemainTime_t_pp(), true);
  }

  /**
   * Each call builds a new non-owning wrapper, so two calls give distinct Java objects over the
   * same native pointer; the result is null when the slot holds 0.
   */
  public RGRemainTime_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGRemainTime_t_pp_value(swigCPtr, this);
    return (cPtr == 0) ? null : new RGRemainTime_t(cPtr, false);
  }

  public void assign(RGRemainTime_t value) {
    swig_hawiinav_didiJNI.RGRemainTime_t_pp_assign(swigCPtr, this, RGRemainTime_t.getCPtr(value), value);
  }

  /**
   * The returned handle does not own the slot, so this wrapper must stay alive while the handle is
   * used.
   */
  public SWIGTYPE_p_p__RGRemainTime_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGRemainTime_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGRemainTime_t(cPtr, false);
  }

  public static RGRemainTime_t_pp frompointer(SWIGTYPE_p_p__RGRemainTime_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGRemainTime_t_pp_frompointer(SWIGTYPE_p_p__RGRemainTime_t.getCPtr(t));
    return (cPtr == 0) ? null : new RGRemainTime_t_pp(cPtr, false);
  }

}
