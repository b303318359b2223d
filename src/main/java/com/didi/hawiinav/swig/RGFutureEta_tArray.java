/*
 * Wraps a native array of future-ETA structs so Java can read and write elements by index through
 * swig_hawiinav_didiJNI. Ownership decides what gets freed: arrays allocated by size are released
 * by delete or finalization, and views from frompointer are not.
 */
package com.didi.hawiinav.swig;

/** An array of RGFutureEta_t items, held by address. */
public class RGFutureEta_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGFutureEta_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGFutureEta_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGFutureEta_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Takes ownership, with cMemoryOwn true, of the nelements structs allocated on the native side.
   */
  public RGFutureEta_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGFutureEta_tArray(nelements), true);
  }

  /**
   * Returns a handle into the array that owns nothing, or null when the address is 0.
   */
  public RGFutureEta_t getitem(int index) {
    long cPtr = swig_hawiinav_didiJNI.RGFutureEta_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new RGFutureEta_t(cPtr, false);
  }

  public void setitem(int index, RGFutureEta_t value) {
    swig_hawiinav_didiJNI.RGFutureEta_tArray_setitem(swigCPtr, this, index, RGFutureEta_t.getCPtr(value), value);
  }

  public RGFutureEta_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGFutureEta_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGFutureEta_t(cPtr, false);
  }

  /**
   * Views an existing element's address as an array without owning it, so deleting the view frees
   * nothing.
   */
  public static RGFutureEta_tArray frompointer(RGFutureEta_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGFutureEta_tArray_frompointer(RGFutureEta_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGFutureEta_tArray(cPtr, false);
  }
}
