/*
 * Wraps a native struct of three long fields: a start time, a stop time and a weekday value. Each
 * is read and written through JNI on swigCPtr with no Java-side copy, so the native struct is the
 * only store.
 */
package com.didi.hawiinav.swig;

public class RGDITimeCond_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDITimeCond_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDITimeCond_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees the struct only when this wrapper owns it, dropping ownership first and zeroing the
   * pointer so later calls, including finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITimeCond_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStartTime(long value) {
    swig_hawiinav_didiJNI.RGDITimeCond_t_startTime_set(swigCPtr, this, value);
  }

  public long getStartTime() {
    return swig_hawiinav_didiJNI.RGDITimeCond_t_startTime_get(swigCPtr, this);
  }

  public void setStopTime(long value) {
    swig_hawiinav_didiJNI.RGDITimeCond_t_stopTime_set(swigCPtr, this, value);
  }

  public long getStopTime() {
    return swig_hawiinav_didiJNI.RGDITimeCond_t_stopTime_get(swigCPtr, this);
  }

  public void setWeekday(long value) {
    swig_hawiinav_didiJNI.RGDITimeCond_t_weekday_set(swigCPtr, this, value);
  }

  public long getWeekday() {
    return swig_hawiinav_didiJNI.RGDITimeCond_t_weekday_get(swigCPtr, this);
  }

  public RGDITimeCond_t() {
    this(swig_hawiinav_didiJNI.new_RGDITimeCond_t(), true);
  }

}
