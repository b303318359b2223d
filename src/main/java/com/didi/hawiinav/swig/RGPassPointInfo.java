/*
 * Wraps a native pass-point record holding a geographic point and a passed flag. Every accessor
 * forwards swigCPtr to the JNI bridge, so each needs a wrapper that has not been deleted.
 */
package com.didi.hawiinav.swig;

public class RGPassPointInfo {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGPassPointInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGPassPointInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the ownership flag before the native free and zeroes the pointer afterwards, so a
   * second call, or finalize after an explicit delete, frees nothing twice; non-owning wrappers
   * only detach.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGPassPointInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGPassPointInfo() {
    this(swig_hawiinav_didiJNI.new_RGPassPointInfo(), true);
  }

  public void setGeoPoint(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.RGPassPointInfo_geoPoint_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  /**
   * The returned wrapper does not own the point, so it must not outlive this record.
   */
  public RGGeoPoint_t getGeoPoint() {
    long cPtr = swig_hawiinav_didiJNI.RGPassPointInfo_geoPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setPassed(boolean value) {
    swig_hawiinav_didiJNI.RGPassPointInfo_passed_set(swigCPtr, this, value);
  }

  public boolean getPassed() {
    return swig_hawiinav_didiJNI.RGPassPointInfo_passed_get(swigCPtr, this);
  }

}
