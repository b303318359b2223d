/*
 * Wraps a native speed-limit section record holding begin and end route points, an overspeed flag,
 * an enter time and a limit value, each read or written through swig_hawiinav_didiJNI using
 * swigCPtr. The no-argument constructor allocates and owns the record, delete() frees it only when
 * owned and zeroes the pointer, and finalize() calls delete().
 */
package com.didi.hawiinav.swig;

public class RGDILimitSpeedSection_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDILimitSpeedSection_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDILimitSpeedSection_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees at most once: the ownership flag is cleared before the native delete, and a zero pointer
   * skips the whole block.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDILimitSpeedSection_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDILimitSpeedSection_t() {
    this(swig_hawiinav_didiJNI.new_RGDILimitSpeedSection_t(), true);
  }

  public RGMapRoutePoint_t getBeginPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_beginPos_get(swigCPtr, this);
    // Gives null for pointer 0, else a non-owning wrapper whose delete() leaves the native point
    // alone.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setBeginPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_beginPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getEndPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_endPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setEndPos(RGMapRoutePoint_t value) {
    // A null end point is passed as pointer 0 through getCPtr.
    swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_endPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public boolean getIsOverspeed() {
    return swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_isOverspeed_get(swigCPtr, this);
  }

  public void setIsOverspeed(boolean value) {
    swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_isOverspeed_set(swigCPtr, this, value);
  }

  public int getEnterTime() {
    return swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_enterTime_get(swigCPtr, this);
  }

  public void setEnterTime(int value) {
    swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_enterTime_set(swigCPtr, this, value);
  }

  /**
   * The limit value is carried as a Java long in both directions.
   */
  public long getLimitSpeedValue() {
    return swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_limitSpeedValue_get(swigCPtr, this);
  }

  public void setLimitSpeedValue(long value) {
    swig_hawiinav_didiJNI.RGDILimitSpeedSection_t_limitSpeedValue_set(swigCPtr, this, value);
  }

}
