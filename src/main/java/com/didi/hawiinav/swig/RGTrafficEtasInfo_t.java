/*
 * Holds a Java handle to a native route-ETA struct, keeping its address in swigCPtr and reading
 * and writing each field through the JNI layer. The swigCMemOwn flag decides whether delete, or
 * finalize through delete, frees the native struct. Accessors pass both the pointer and this
 * object to the JNI layer, so they must not be called after delete has zeroed the pointer.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGTrafficEtasInfo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTrafficEtasInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGTrafficEtasInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent. It frees the struct only when this handle owns it, clears
   * ownership before the free, and zeroes the pointer so later calls and finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGTrafficEtasInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRouteId(BigInteger value) {
    swig_hawiinav_didiJNI.RGTrafficEtasInfo_t_routeId_set(swigCPtr, this, value);
  }

  public BigInteger getRouteId() {
    return swig_hawiinav_didiJNI.RGTrafficEtasInfo_t_routeId_get(swigCPtr, this);
  }

  public void setRemainTimeCnt(int value) {
    swig_hawiinav_didiJNI.RGTrafficEtasInfo_t_remainTimeCnt_set(swigCPtr, this, value);
  }

  public int getRemainTimeCnt() {
    return swig_hawiinav_didiJNI.RGTrafficEtasInfo_t_remainTimeCnt_get(swigCPtr, this);
  }

  public void setRemainTimes(int[] value) {
    swig_hawiinav_didiJNI.RGTrafficEtasInfo_t_remainTimes_set(swigCPtr, this, value);
  }

  public int[] getRemainTimes() {
    return swig_hawiinav_didiJNI.RGTrafficEtasInfo_t_remainTimes_get(swigCPtr, this);
  }

  /**
   * Allocates a new native struct and takes ownership of it.
   */
  public RGTrafficEtasInfo_t() {
    this(swig_hawiinav_didiJNI.new_RGTrafficEtasInfo_t(), true);
  }

}
