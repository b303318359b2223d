/*
 * Handle for a native array of tunnel records. The int constructor allocates and owns nelements
 * slots. getitem and setitem read and write elements by index. cast and frompointer switch between
 * the array and a pointer to its first record without taking ownership.
 */
package com.didi.hawiinav.swig;

public class TunnelGeoInfo_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public TunnelGeoInfo_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TunnelGeoInfo_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Runs only for owning handles, such as ones made by the int constructor. Handles from
        // frompointer just drop the address.
        swig_hawiinav_didiJNI.delete_TunnelGeoInfo_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The count isn't kept on the Java side, so callers must keep indices within it themselves.
   */
  public TunnelGeoInfo_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_TunnelGeoInfo_tArray(nelements), true);
  }

  public TunnelGeoInfo_t getitem(int index) {
    // Wrapped with ownership true, so the returned record is freed by its own delete or finalize,
    // separately from this array.
    return new TunnelGeoInfo_t(swig_hawiinav_didiJNI.TunnelGeoInfo_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, TunnelGeoInfo_t value) {
    swig_hawiinav_didiJNI.TunnelGeoInfo_tArray_setitem(swigCPtr, this, index, TunnelGeoInfo_t.getCPtr(value), value);
  }

  public TunnelGeoInfo_t cast() {
    long cPtr = swig_hawiinav_didiJNI.TunnelGeoInfo_tArray_cast(swigCPtr, this);
    // The record view doesn't own memory and lives only as long as this array does.
    return (cPtr == 0) ? null : new TunnelGeoInfo_t(cPtr, false);
  }

  public static TunnelGeoInfo_tArray frompointer(TunnelGeoInfo_t t) {
    long cPtr = swig_hawiinav_didiJNI.TunnelGeoInfo_tArray_frompointer(TunnelGeoInfo_t.getCPtr(t), t);
    // A null argument becomes address 0, and a 0 result yields null.
    return (cPtr == 0) ? null : new TunnelGeoInfo_tArray(cPtr, false);
  }

}
