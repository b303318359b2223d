/*
 * Wraps a native passing-point record holding a coordinate index, an index, an arrival flag and a
 * geographic point, each read and written through the JNI bridge on swigCPtr. Instances built with
 * the no-argument constructor own their native memory and release it in delete or finalize.
 */
package com.didi.hawiinav.swig;

public class RGPassingPoint_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false the wrapper only borrows cPtr, and delete then zeroes the field without
   * freeing anything.
   */
  public RGPassingPoint_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0, which is what the setters pass to native code when given
   * null.
   */
  public static long getCPtr(RGPassingPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGPassingPoint_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGPassingPoint_t() {
    this(swig_hawiinav_didiJNI.new_RGPassingPoint_t(), true);
  }

  public void setCoorIdx(long value) {
    swig_hawiinav_didiJNI.RGPassingPoint_t_coorIdx_set(swigCPtr, this, value);
  }

  public long getCoorIdx() {
    return swig_hawiinav_didiJNI.RGPassingPoint_t_coorIdx_get(swigCPtr, this);
  }

  public void setIndex(long value) {
    swig_hawiinav_didiJNI.RGPassingPoint_t_index_set(swigCPtr, this, value);
  }

  public long getIndex() {
    return swig_hawiinav_didiJNI.RGPassingPoint_t_index_get(swigCPtr, this);
  }

  public void setIsArrived(boolean value) {
    swig_hawiinav_didiJNI.RGPassingPoint_t_isArrived_set(swigCPtr, this, value);
  }

  public boolean getIsArrived() {
    return swig_hawiinav_didiJNI.RGPassingPoint_t_isArrived_get(swigCPtr, this);
  }

  public void setGeoPoint(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.RGPassingPoint_t_geoPoint_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  /**
   * Returns a non-owning view into this record's memory, or null when the native side returns
   * pointer 0.
   */
  public RGGeoPoint_t getGeoPoint() {
    long cPtr = swig_hawiinav_didiJNI.RGPassingPoint_t_geoPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

}
