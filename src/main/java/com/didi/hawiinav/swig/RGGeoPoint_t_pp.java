/*
 * Holds a native slot that stores one RGGeoPoint_t address. The no-argument constructor allocates
 * an owned slot, value reads the address currently in it, and cast exposes the slot itself as a
 * pointer-to-pointer handle.
 */
package com.didi.hawiinav.swig;

/** A pointer to a RGGeoPoint_t pointer: the engine writes the address it answers with. */
public class RGGeoPoint_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGGeoPoint_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGGeoPoint_t_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGGeoPoint_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGGeoPoint_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGGeoPoint_t_pp(), true);
  }

  /**
   * Reads the slot at the time of the call, so it reflects the latest address written into it. An
   * address of 0 gives null, and the result owns nothing.
   */
  public RGGeoPoint_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGGeoPoint_t_pp_value(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public SWIGTYPE_p_p__RGGeoPoint_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGGeoPoint_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGGeoPoint_t(cPtr, false);
  }
}
