/*
 * Wraps a native array of route-ETA structs. getitem and setitem move single elements in and out,
 * cast exposes the array's start as an element handle, and frompointer views an existing element
 * pointer as an array. Ownership follows the same swigCMemOwn and delete pattern as the element
 * type.
 */
package com.didi.hawiinav.swig;

public class RGTrafficEtasInfo_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTrafficEtasInfo_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGTrafficEtasInfo_tArray obj) {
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
        swig_hawiinav_didiJNI.delete_RGTrafficEtasInfo_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates nelements native elements, owned by this wrapper. The wrapper does not record the
   * count, so index bounds rest with the caller.
   */
  public RGTrafficEtasInfo_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGTrafficEtasInfo_tArray(nelements), true);
  }

  /**
   * Marks the returned handle as owner, so its delete or finalize calls delete_RGTrafficEtasInfo_t
   * on the pointer the JNI layer returned.
   */
  public RGTrafficEtasInfo_t getitem(int index) {
    return new RGTrafficEtasInfo_t(swig_hawiinav_didiJNI.RGTrafficEtasInfo_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, RGTrafficEtasInfo_t value) {
    swig_hawiinav_didiJNI.RGTrafficEtasInfo_tArray_setitem(swigCPtr, this, index, RGTrafficEtasInfo_t.getCPtr(value), value);
  }

  /**
   * Returns a non-owning handle, or null when the native pointer is 0. Deleting that handle frees
   * nothing, and the array keeps ownership.
   */
  public RGTrafficEtasInfo_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficEtasInfo_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGTrafficEtasInfo_t(cPtr, false);
  }

  /**
   * Builds a non-owning array view over t's pointer. A null t passes 0, and a 0 result gives null.
   */
  public static RGTrafficEtasInfo_tArray frompointer(RGTrafficEtasInfo_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficEtasInfo_tArray_frompointer(RGTrafficEtasInfo_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGTrafficEtasInfo_tArray(cPtr, false);
  }

}
