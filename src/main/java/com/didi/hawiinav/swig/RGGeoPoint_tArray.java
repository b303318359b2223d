/*
 * Wraps a native array of geo points. An array created by size is owned and is freed in delete or
 * finalization, and elements are read and written by index through swig_hawiinav_didiJNI.
 */
package com.didi.hawiinav.swig;

/** An array of RGGeoPoint_t items, held by address. */
public class RGGeoPoint_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGGeoPoint_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGGeoPoint_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGGeoPoint_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGGeoPoint_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGGeoPoint_tArray(nelements), true);
  }

  /**
   * For example, getitem(2) on an array of size 5 returns a non-owning handle to the third point.
   * The Java side does not check the bounds.
   */
  public RGGeoPoint_t getitem(int index) {
    long cPtr = swig_hawiinav_didiJNI.RGGeoPoint_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  /**
   * Sends the value's address together with its proxy, and a null value goes as address 0.
   */
  public void setitem(int index, RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.RGGeoPoint_tArray_setitem(swigCPtr, this, index, RGGeoPoint_t.getCPtr(value), value);
  }

  public RGGeoPoint_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGGeoPoint_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  /**
   * Treats one point's address as an array view that owns nothing, so the view's delete frees
   * nothing.
   */
  public static RGGeoPoint_tArray frompointer(RGGeoPoint_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGGeoPoint_tArray_frompointer(RGGeoPoint_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGGeoPoint_tArray(cPtr, false);
  }
}
