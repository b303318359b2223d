/*
 * Manages a native array of toast records. The int constructor allocates and owns nelements
 * entries, while frompointer wraps an existing record address as a non-owning array. Element
 * wrappers from getitem and cast never own memory, so freeing goes only through this array's
 * delete or finalize when swigCMemOwn is true.
 */
package com.didi.hawiinav.swig;

/** An array of RGToastInfo_t items, held by address. */
public class RGToastInfo_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGToastInfo_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGToastInfo_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership first, so finalize after an explicit delete frees nothing again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGToastInfo_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGToastInfo_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGToastInfo_tArray(nelements), true);
  }

  public RGToastInfo_t getitem(int index) {
    // The index reaches native code unchecked; a zero address yields null.
    long cPtr = swig_hawiinav_didiJNI.RGToastInfo_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new RGToastInfo_t(cPtr, false);
  }

  public void setitem(int index, RGToastInfo_t value) {
    // A null value is sent as address 0 through getCPtr.
    swig_hawiinav_didiJNI.RGToastInfo_tArray_setitem(swigCPtr, this, index, RGToastInfo_t.getCPtr(value), value);
  }

  public RGToastInfo_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGToastInfo_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGToastInfo_t(cPtr, false);
  }

  public static RGToastInfo_tArray frompointer(RGToastInfo_t t) {
    // The result does not own the storage, so deleting it leaves the record in place.
    long cPtr = swig_hawiinav_didiJNI.RGToastInfo_tArray_frompointer(RGToastInfo_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGToastInfo_tArray(cPtr, false);
  }
}
