/*
 * Wraps a native record carrying a long time, an int distance and an RGMapRoutePoint_t position,
 * with each field read and written through JNI on swigCPtr. The position getter returns a
 * non-owning view into the record. setPosition passes the argument's native pointer, or 0 when the
 * argument is null.
 */
package com.didi.hawiinav.swig;

public class RGRemainTime_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  /**
   * A false cMemoryOwn marks a borrowed pointer, such as those created by other wrappers' getters,
   * and delete then frees nothing.
   */
  public RGRemainTime_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRemainTime_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRemainTime_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGRemainTime_t() {
    this(swig_hawiinav_didiJNI.new_RGRemainTime_t(), true);
  }

  public void setTime(long value) {
    swig_hawiinav_didiJNI.RGRemainTime_t_time_set(swigCPtr, this, value);
  }

  public long getTime() {
    return swig_hawiinav_didiJNI.RGRemainTime_t_time_get(swigCPtr, this);
  }

  public void setDistance(int value) {
    swig_hawiinav_didiJNI.RGRemainTime_t_distance_set(swigCPtr, this, value);
  }

  public int getDistance() {
    return swig_hawiinav_didiJNI.RGRemainTime_t_distance_get(swigCPtr, this);
  }

  public void setPosition(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGRemainTime_t_position_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  /**
   * The result is valid only while this record is alive, and is null when the native side returns
   * pointer 0.
   */
  public RGMapRoutePoint_t getPosition() {
    long cPtr = swig_hawiinav_didiJNI.RGRemainTime_t_position_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

}
