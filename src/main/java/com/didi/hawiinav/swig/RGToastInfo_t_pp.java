/*
 * Owns a native slot that holds one RGToastInfo_t address. value() wraps whatever address the slot
 * holds as a non-owning record, or null when it is 0. cast() returns the slot's own address as an
 * opaque pointer-to-pointer for native calls.
 */
package com.didi.hawiinav.swig;

/** A pointer to a RGToastInfo_t pointer: the engine writes the address it answers with. */
public class RGToastInfo_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGToastInfo_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGToastInfo_t_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases only the slot, not the record it points at, and only when owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGToastInfo_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGToastInfo_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGToastInfo_t_pp(), true);
  }

  public RGToastInfo_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGToastInfo_t_pp_value(swigCPtr, this);
    // Deleting this wrapper never frees the record, because ownership is false.
    return (cPtr == 0) ? null : new RGToastInfo_t(cPtr, false);
  }

  public SWIGTYPE_p_p__RGToastInfo_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGToastInfo_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGToastInfo_t(cPtr, false);
  }
}
