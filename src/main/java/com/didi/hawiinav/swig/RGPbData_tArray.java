/*
 * Gives Java indexed access to a native array of RGPbData_t records. The int constructor allocates
 * and owns nelements entries, getitem returns an element wrapper that owns its pointer, and
 * setitem writes one element from a wrapper. cast and frompointer move between the array and its
 * element pointer without taking ownership.
 */
package com.didi.hawiinav.swig;

public class RGPbData_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGPbData_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGPbData_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGPbData_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGPbData_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGPbData_tArray(nelements), true);
  }

  public RGPbData_t getitem(int index) {
    return new RGPbData_t(swig_hawiinav_didiJNI.RGPbData_tArray_getitem(swigCPtr, this, index), true);
  }

  /**
   * A null value reaches native code as pointer 0 through getCPtr, and the index is not checked on
   * the Java side.
   */
  public void setitem(int index, RGPbData_t value) {
    swig_hawiinav_didiJNI.RGPbData_tArray_setitem(swigCPtr, this, index, RGPbData_t.getCPtr(value), value);
  }

  /**
   * The result is non-owning, so deleting it does not release the array; it is null when the
   * native pointer is 0.
   */
  public RGPbData_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGPbData_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGPbData_t(cPtr, false);
  }

  public static RGPbData_tArray frompointer(RGPbData_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGPbData_tArray_frompointer(RGPbData_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGPbData_tArray(cPtr, false);
  }

}
