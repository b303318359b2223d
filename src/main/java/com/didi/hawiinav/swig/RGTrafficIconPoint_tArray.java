/*
 * Wraps a native array of traffic-icon structs. Callers index elements with getitem and setitem,
 * or convert between the array and a single-element handle with cast and frompointer, using the
 * same owner flag and delete pattern as other handles.
 */
package com.didi.hawiinav.swig;

public class RGTrafficIconPoint_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTrafficIconPoint_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGTrafficIconPoint_tArray obj) {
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
        swig_hawiinav_didiJNI.delete_RGTrafficIconPoint_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates nelements elements owned by this wrapper. No length is stored, so callers must keep
   * indexes in range.
   */
  public RGTrafficIconPoint_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGTrafficIconPoint_tArray(nelements), true);
  }

  /**
   * The returned handle owns its pointer, and its delete calls delete_RGTrafficIconPoint_t on it.
   */
  public RGTrafficIconPoint_t getitem(int index) {
    return new RGTrafficIconPoint_t(swig_hawiinav_didiJNI.RGTrafficIconPoint_tArray_getitem(swigCPtr, this, index), true);
  }

  /**
   * A null value passes pointer 0 to the JNI setter.
   */
  public void setitem(int index, RGTrafficIconPoint_t value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_tArray_setitem(swigCPtr, this, index, RGTrafficIconPoint_t.getCPtr(value), value);
  }

  /**
   * Non-owning handle to the array start, or null when the pointer is 0. Deleting it leaves the
   * array intact.
   */
  public RGTrafficIconPoint_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficIconPoint_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGTrafficIconPoint_t(cPtr, false);
  }

  /**
   * Non-owning array view over an existing element pointer. A null t passes 0, and a 0 result
   * returns null.
   */
  public static RGTrafficIconPoint_tArray frompointer(RGTrafficIconPoint_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficIconPoint_tArray_frompointer(RGTrafficIconPoint_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGTrafficIconPoint_tArray(cPtr, false);
  }

}
