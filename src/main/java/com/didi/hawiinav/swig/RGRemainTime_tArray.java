/*
 * Gives indexed access to a native array of RGRemainTime_t records. The int constructor allocates
 * nelements entries and owns them, getitem returns an owning element wrapper, and setitem writes
 * one element from a wrapper's pointer. cast and frompointer switch between the array and an
 * element pointer without taking ownership.
 */
package com.didi.hawiinav.swig;

public class RGRemainTime_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRemainTime_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRemainTime_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that two threads, such as a caller and the finalizer, cannot both pass the
   * ownership check and release the array twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRemainTime_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGRemainTime_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGRemainTime_tArray(nelements), true);
  }

  public RGRemainTime_t getitem(int index) {
    return new RGRemainTime_t(swig_hawiinav_didiJNI.RGRemainTime_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, RGRemainTime_t value) {
    swig_hawiinav_didiJNI.RGRemainTime_tArray_setitem(swigCPtr, this, index, RGRemainTime_t.getCPtr(value), value);
  }

  public RGRemainTime_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGRemainTime_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGRemainTime_t(cPtr, false);
  }

  /**
   * The result borrows t's memory and never frees it, so t must stay alive while the array view is
   * in use.
   */
  public static RGRemainTime_tArray frompointer(RGRemainTime_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGRemainTime_tArray_frompointer(RGRemainTime_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGRemainTime_tArray(cPtr, false);
  }

}
