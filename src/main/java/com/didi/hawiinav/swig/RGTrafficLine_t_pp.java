/*
 * Owns a native slot holding one RGTrafficLine_t address. value() wraps that address without
 * ownership, or returns null while it is 0. cast() returns the slot's own address as an opaque
 * pointer-to-pointer for native calls.
 */
package com.didi.hawiinav.swig;

/** A pointer to a RGTrafficLine_t pointer: the engine writes the address it answers with. */
public class RGTrafficLine_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTrafficLine_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGTrafficLine_t_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only the slot, and only if owned; the traffic line it points at is untouched.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGTrafficLine_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGTrafficLine_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGTrafficLine_t_pp(), true);
  }

  public RGTrafficLine_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficLine_t_pp_value(swigCPtr, this);
    // Non-owning, so deleting the returned line frees nothing.
    return (cPtr == 0) ? null : new RGTrafficLine_t(cPtr, false);
  }

  public SWIGTYPE_p_p__RGTrafficLine_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficLine_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGTrafficLine_t(cPtr, false);
  }
}
