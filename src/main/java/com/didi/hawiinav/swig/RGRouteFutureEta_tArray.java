/*
 * Wraps a native array of route ETA records. The int constructor allocates nelements entries and
 * owns them, so delete() frees the whole array. frompointer instead wraps an existing record
 * address as an array and never frees it. getitem, setitem and cast all go through the stored
 * swigCPtr, so they need a live, undeleted array.
 */
package com.didi.hawiinav.swig;

public class RGRouteFutureEta_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRouteFutureEta_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRouteFutureEta_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means already deleted or never set; the native delete runs only when this
    // wrapper still owns the memory.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteFutureEta_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RGRouteFutureEta_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGRouteFutureEta_tArray(nelements), true);
  }

  public RGRouteFutureEta_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteFutureEta_tArray_cast(swigCPtr, this);
    // cast yields a non-owning record wrapper, or null for a zero pointer.
    return (cPtr == 0) ? null : new RGRouteFutureEta_t(cPtr, false);
  }

  public static RGRouteFutureEta_tArray frompointer(RGRouteFutureEta_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGRouteFutureEta_tArray_frompointer(RGRouteFutureEta_t.getCPtr(t), t);
    // The array view borrows t's memory; deleting the view leaves the record alone.
    return (cPtr == 0) ? null : new RGRouteFutureEta_tArray(cPtr, false);
  }

  public RGRouteFutureEta_t getitem(int index) {
    // The element wrapper is created with ownership true. Its own delete() or finalization
    // therefore runs the native record delete on the returned pointer, independent of this array.
    return new RGRouteFutureEta_t(swig_hawiinav_didiJNI.RGRouteFutureEta_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, RGRouteFutureEta_t value) {
    // A null value sends pointer 0; the index is not range-checked in Java.
    swig_hawiinav_didiJNI.RGRouteFutureEta_tArray_setitem(swigCPtr, this, index, RGRouteFutureEta_t.getCPtr(value), value);
  }

}
