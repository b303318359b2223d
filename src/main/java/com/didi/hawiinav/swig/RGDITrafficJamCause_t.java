/*
 * Reads a native jam-cause record field by field through swig_hawiinav_didiJNI: three int fields,
 * a long count and a nested route point. Each value is fetched fresh on every call, with no
 * Java-side copy.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGDITrafficJamCause_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDITrafficJamCause_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDITrafficJamCause_t() {
    this(swig_hawiinav_didiJNI.new_RGDITrafficJamCause_t(), true);
  }

  public static long getCPtr(RGDITrafficJamCause_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After this runs, the stored address is 0 and the getters would pass 0 to native code, so do
   * not read a deleted handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITrafficJamCause_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getCauseType() {
    return swig_hawiinav_didiJNI.RGDITrafficJamCause_t_causeType_get(swigCPtr, this);
  }

  public int getDurationTime() {
    return swig_hawiinav_didiJNI.RGDITrafficJamCause_t_durationTime_get(swigCPtr, this);
  }

  public int getJamUpdateTime() {
    return swig_hawiinav_didiJNI.RGDITrafficJamCause_t_jamUpdateTime_get(swigCPtr, this);
  }

  /**
   * The nested point comes back as a non-owning wrapper, or as null for an address of 0.
   */
  public RGMapRoutePoint_t getPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficJamCause_t_pos_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public long getWaitTrafficLightCount() {
    return swig_hawiinav_didiJNI.RGDITrafficJamCause_t_waitTrafficLightCount_get(swigCPtr, this);
  }
}
