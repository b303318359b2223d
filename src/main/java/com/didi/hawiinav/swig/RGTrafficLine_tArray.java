/*
 * Manages a native array of traffic lines. The int constructor allocates and owns nelements
 * entries, while frompointer views an existing line address as an array it does not own. getitem
 * and cast return non-owning RGTrafficLine_t wrappers, so native memory is released only by this
 * array's delete or finalize while it owns it.
 */
package com.didi.hawiinav.swig;

/** An array of RGTrafficLine_t items, held by address. */
public class RGTrafficLine_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTrafficLine_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGTrafficLine_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership before the native free, so finalize after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGTrafficLine_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGTrafficLine_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGTrafficLine_tArray(nelements), true);
  }

  public RGTrafficLine_t getitem(int index) {
    // The index is not checked in Java; a zero address from native code yields null.
    long cPtr = swig_hawiinav_didiJNI.RGTrafficLine_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new RGTrafficLine_t(cPtr, false);
  }

  public void setitem(int index, RGTrafficLine_t value) {
    // getCPtr maps a null value to address 0.
    swig_hawiinav_didiJNI.RGTrafficLine_tArray_setitem(swigCPtr, this, index, RGTrafficLine_t.getCPtr(value), value);
  }

  public RGTrafficLine_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficLine_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGTrafficLine_t(cPtr, false);
  }

  public static RGTrafficLine_tArray frompointer(RGTrafficLine_t t) {
    // The returned view has ownership false, so deleting it frees nothing.
    long cPtr = swig_hawiinav_didiJNI.RGTrafficLine_tArray_frompointer(RGTrafficLine_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGTrafficLine_tArray(cPtr, false);
  }
}
