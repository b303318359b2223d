/*
 * Java handle to a native GPS health struct with five long fields. Each accessor goes straight to
 * the struct through swig_hawiinav_didiJNI, so the values live only on the native side.
 */
package com.didi.hawiinav.swig;

public class GpsHealth_t {
  public transient long swigCPtr;
  /**
   * True only while this handle must free the struct. A handle built with false just borrows
   * memory held elsewhere.
   */
  public transient boolean swigCMemOwn;
  
  public GpsHealth_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GpsHealth_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Clears ownership before the native free and the pointer after it, so repeated delete or
   * finalize calls never free the struct twice. Because the method is synchronized, two threads
   * cannot both pass the checks.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_GpsHealth_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public void setAll_gps(long value) {
    swig_hawiinav_didiJNI.GpsHealth_t_all_gps_set(swigCPtr, this, value);
  }
  
  public long getAll_gps() {
    return swig_hawiinav_didiJNI.GpsHealth_t_all_gps_get(swigCPtr, this);
  }
  
  public void setAv_gps(long value) {
    swig_hawiinav_didiJNI.GpsHealth_t_av_gps_set(swigCPtr, this, value);
  }
  
  public long getAv_gps() {
    return swig_hawiinav_didiJNI.GpsHealth_t_av_gps_get(swigCPtr, this);
  }
  
  public void setBack_gps(long value) {
    swig_hawiinav_didiJNI.GpsHealth_t_back_gps_set(swigCPtr, this, value);
  }
  
  public long getBack_gps() {
    return swig_hawiinav_didiJNI.GpsHealth_t_back_gps_get(swigCPtr, this);
  }
  
  public void setAngle_gps(long value) {
    swig_hawiinav_didiJNI.GpsHealth_t_angle_gps_set(swigCPtr, this, value);
  }
  
  public long getAngle_gps() {
    return swig_hawiinav_didiJNI.GpsHealth_t_angle_gps_get(swigCPtr, this);
  }
  
  public void setNo_gps(long value) {
    swig_hawiinav_didiJNI.GpsHealth_t_no_gps_set(swigCPtr, this, value);
  }
  
  public long getNo_gps() {
    return swig_hawiinav_didiJNI.GpsHealth_t_no_gps_get(swigCPtr, this);
  }
  
  public GpsHealth_t() {
    this(swig_hawiinav_didiJNI.new_GpsHealth_t(), true);
  }
  
}
