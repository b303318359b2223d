/*
 * Manages a native array of dialog button records. The int constructor allocates and owns
 * nelements entries, while frompointer wraps an existing button address as an array without
 * ownership. getitem and cast always create non-owning RGVBIButtonInfo_t wrappers, so native
 * memory is released only through this array's delete or finalize while swigCMemOwn is true.
 */
package com.didi.hawiinav.swig;

/** An array of RGVBIButtonInfo_t items, held by address. */
public class RGVBIButtonInfo_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGVBIButtonInfo_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGVBIButtonInfo_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Drops ownership first and zeroes the address, so repeated calls are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGVBIButtonInfo_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGVBIButtonInfo_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGVBIButtonInfo_tArray(nelements), true);
  }

  public RGVBIButtonInfo_t getitem(int index) {
    // The index is passed to native code unchecked; a zero address yields null.
    long cPtr = swig_hawiinav_didiJNI.RGVBIButtonInfo_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new RGVBIButtonInfo_t(cPtr, false);
  }

  public void setitem(int index, RGVBIButtonInfo_t value) {
    // A null value is sent as address 0 through getCPtr.
    swig_hawiinav_didiJNI.RGVBIButtonInfo_tArray_setitem(swigCPtr, this, index, RGVBIButtonInfo_t.getCPtr(value), value);
  }

  public RGVBIButtonInfo_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGVBIButtonInfo_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGVBIButtonInfo_t(cPtr, false);
  }

  public static RGVBIButtonInfo_tArray frompointer(RGVBIButtonInfo_t t) {
    // The returned array does not own the storage it views.
    long cPtr = swig_hawiinav_didiJNI.RGVBIButtonInfo_tArray_frompointer(RGVBIButtonInfo_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGVBIButtonInfo_tArray(cPtr, false);
  }
}
