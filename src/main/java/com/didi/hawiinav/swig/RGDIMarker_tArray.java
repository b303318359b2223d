/*
 * Wraps a native array of marker records, sized when constructed, with indexed read and write,
 * cast() to reach the first element as a marker, and frompointer() to view an existing marker
 * pointer as an array. Wrappers from cast() and frompointer() do not own their pointer, while
 * getitem() returns an owning one.
 */
package com.didi.hawiinav.swig;

public class RGDIMarker_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIMarker_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIMarker_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIMarker_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * The element count goes to the native allocation; ownership true makes delete() free the array.
   */
  public RGDIMarker_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGDIMarker_tArray(nelements), true);
  }

  public RGDIMarker_t getitem(int index) {
    // The element wrapper is owning, so its delete() or finalize() passes its pointer to
    // delete_RGDIMarker_t.
    return new RGDIMarker_t(swig_hawiinav_didiJNI.RGDIMarker_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, RGDIMarker_t value) {
    // The index is not checked on the Java side; a null value is passed as pointer 0.
    swig_hawiinav_didiJNI.RGDIMarker_tArray_setitem(swigCPtr, this, index, RGDIMarker_t.getCPtr(value), value);
  }

  public RGDIMarker_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGDIMarker_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDIMarker_t(cPtr, false);
  }

  public static RGDIMarker_tArray frompointer(RGDIMarker_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGDIMarker_tArray_frompointer(RGDIMarker_t.getCPtr(t), t);
    // Pointer 0 gives null; the array wrapper is non-owning, so deleting it frees nothing.
    return (cPtr == 0) ? null : new RGDIMarker_tArray(cPtr, false);
  }

}
