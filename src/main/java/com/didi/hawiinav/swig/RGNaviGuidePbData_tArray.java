/*
 * Indexed view over a native block of RGNaviGuidePbData_t records. The int constructor allocates
 * nelements records and owns the block. frompointer wraps an existing record address without
 * ownership, and cast returns the block address as a non-owning record wrapper.
 */
package com.didi.hawiinav.swig;

public class RGNaviGuidePbData_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGNaviGuidePbData_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGNaviGuidePbData_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static RGNaviGuidePbData_tArray frompointer(RGNaviGuidePbData_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_tArray_frompointer(RGNaviGuidePbData_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGNaviGuidePbData_tArray(cPtr, false);
  }

  public RGNaviGuidePbData_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGNaviGuidePbData_t(cPtr, false);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGNaviGuidePbData_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * The returned wrapper is marked as owner, so its delete() or finalization frees the native
   * memory at the address the bridge returned; no bounds check happens on the Java side.
   */
  public RGNaviGuidePbData_t getitem(int index) {
    return new RGNaviGuidePbData_t(swig_hawiinav_didiJNI.RGNaviGuidePbData_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, RGNaviGuidePbData_t value) {
    swig_hawiinav_didiJNI.RGNaviGuidePbData_tArray_setitem(swigCPtr, this, index, RGNaviGuidePbData_t.getCPtr(value), value);
  }

  public RGNaviGuidePbData_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGNaviGuidePbData_tArray(nelements), true);
  }

}
