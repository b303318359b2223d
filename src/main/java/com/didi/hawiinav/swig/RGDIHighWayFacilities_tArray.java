/*
 * Wraps a native array of facility records, and element reads and writes pass the array's address
 * and an index to swig_hawiinav_didiJNI. An array created with a size is owned and is released by
 * delete or finalization. Element handles, and arrays from frompointer, own nothing and are only
 * views.
 */
package com.didi.hawiinav.swig;

/** An array of RGDIHighWayFacilities_t items, held by address. */
public class RGDIHighWayFacilities_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIHighWayFacilities_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIHighWayFacilities_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIHighWayFacilities_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDIHighWayFacilities_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGDIHighWayFacilities_tArray(nelements), true);
  }

  /**
   * Callers must keep index between 0 and nelements minus 1, because the Java side hands it to
   * native code without checking it.
   */
  public RGDIHighWayFacilities_t getitem(int index) {
    long cPtr = swig_hawiinav_didiJNI.RGDIHighWayFacilities_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new RGDIHighWayFacilities_t(cPtr, false);
  }

  /**
   * Passes the element proxy along with its address, so the proxy stays reachable until the native
   * call returns. A null value is sent as address 0.
   */
  public void setitem(int index, RGDIHighWayFacilities_t value) {
    swig_hawiinav_didiJNI.RGDIHighWayFacilities_tArray_setitem(swigCPtr, this, index, RGDIHighWayFacilities_t.getCPtr(value), value);
  }

  public RGDIHighWayFacilities_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGDIHighWayFacilities_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDIHighWayFacilities_t(cPtr, false);
  }

  /**
   * Views an existing record's address as an array without taking ownership, so the view's delete
   * frees nothing.
   */
  public static RGDIHighWayFacilities_tArray frompointer(RGDIHighWayFacilities_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGDIHighWayFacilities_tArray_frompointer(RGDIHighWayFacilities_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGDIHighWayFacilities_tArray(cPtr, false);
  }
}
