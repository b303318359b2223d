/*
 * Wraps a native array of road-name records. The int constructor allocates nelements slots and
 * owns them. frompointer views an existing record pointer as an array without taking ownership.
 * cast turns the array pointer back into a single record wrapper. getitem and setitem pass the
 * index straight to native code, with no bounds check on the Java side.
 */
package com.didi.hawiinav.swig;

public class RGRoadName_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRoadName_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRoadName_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRoadName_tArray(swigCPtr);
      }
      // The pointer is zeroed even for a non-owning wrapper, so any later call passes 0 instead of
      // a stale address.
      swigCPtr = 0;
    }
  }

  public RGRoadName_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGRoadName_tArray(nelements), true);
  }

  public RGRoadName_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGRoadName_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGRoadName_t(cPtr, false);
  }

  public static RGRoadName_tArray frompointer(RGRoadName_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGRoadName_tArray_frompointer(RGRoadName_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGRoadName_tArray(cPtr, false);
  }

  public RGRoadName_t getitem(int index) {
    // Unlike cast, this wraps the result with ownership true, so the returned record's delete() or
    // finalization calls the native record delete on that pointer.
    return new RGRoadName_t(swig_hawiinav_didiJNI.RGRoadName_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, RGRoadName_t value) {
    // Both the raw pointer and the Java object go to the bridge; a null value is sent as pointer
    // 0.
    swig_hawiinav_didiJNI.RGRoadName_tArray_setitem(swigCPtr, this, index, RGRoadName_t.getCPtr(value), value);
  }

}
