package com.didi.hawiinav.swig;

/**
 * Wraps a native array of route tag records. Arrays built from a size own their memory. Arrays
 * from frompointer only view an existing record and never free it. Element access goes through
 * getitem and setitem by index, with no length kept or checked in Java.
 */
public class RGRouteTag_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRouteTag_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRouteTag_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteTag_tArray(swigCPtr);
      }
      // Zeroing happens for owning and borrowing wrappers alike, so a finalizer after delete()
      // does nothing.
      swigCPtr = 0;
    }
  }

  public RGRouteTag_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGRouteTag_tArray(nelements), true);
  }

  public RGRouteTag_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteTag_tArray_cast(swigCPtr, this);
    // cast returns the array address as a non-owning single-record wrapper.
    return (cPtr == 0) ? null : new RGRouteTag_t(cPtr, false);
  }

  public static RGRouteTag_tArray frompointer(RGRouteTag_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGRouteTag_tArray_frompointer(RGRouteTag_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGRouteTag_tArray(cPtr, false);
  }

  public RGRouteTag_t getitem(int index) {
    // The returned element owns its pointer, so its delete() or finalization runs the native tag
    // delete on it.
    return new RGRouteTag_t(swig_hawiinav_didiJNI.RGRouteTag_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, RGRouteTag_t value) {
    // The value's address and object are both passed; null becomes 0.
    swig_hawiinav_didiJNI.RGRouteTag_tArray_setitem(swigCPtr, this, index, RGRouteTag_t.getCPtr(value), value);
  }

}
