/*
 * Wraps a native array of RGDICamera_t structs by keeping its address and an ownership flag, and
 * every element access goes through swig_hawiinav_didiJNI with that address. Arrays made with the
 * int constructor are owned and are freed by delete or by finalization. The handles that getitem,
 * cast and frompointer return own nothing.
 */
package com.didi.hawiinav.swig;

/** An array of RGDICamera_t items, held by address. */
public class RGDICamera_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDICamera_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDICamera_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the ownership flag before the native free and zeroes the address afterwards, so a
   * second call, or a finalize after an explicit delete, does not free the array twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDICamera_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDICamera_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGDICamera_tArray(nelements), true);
  }

  /**
   * The element handle is built with cMemoryOwn false, so its delete frees nothing, and an address
   * of 0 gives null.
   */
  public RGDICamera_t getitem(int index) {
    long cPtr = swig_hawiinav_didiJNI.RGDICamera_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new RGDICamera_t(cPtr, false);
  }

  public void setitem(int index, RGDICamera_t value) {
    swig_hawiinav_didiJNI.RGDICamera_tArray_setitem(swigCPtr, this, index, RGDICamera_t.getCPtr(value), value);
  }

  public RGDICamera_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGDICamera_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDICamera_t(cPtr, false);
  }

  public static RGDICamera_tArray frompointer(RGDICamera_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGDICamera_tArray_frompointer(RGDICamera_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGDICamera_tArray(cPtr, false);
  }
}
