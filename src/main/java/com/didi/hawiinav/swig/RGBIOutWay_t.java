/*
 * Wraps a native out-way record that is reached through a pointer, and gives each of its fields a
 * get/set pair that passes that pointer and this object to JNI. The no-argument constructor
 * allocates a new native record and owns it, while the two-argument constructor adopts an existing
 * pointer with the ownership it is given. delete, called directly or from finalize, frees owned
 * memory at most once and then zeroes the pointer. Getters for struct-valued fields return
 * wrappers that do not own what they point to.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGBIOutWay_t {
  /**
   * Address of the native record; it is 0 once delete has run.
   */
  public transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record; it is cleared before the native free
   * so that a later delete cannot free the record again.
   */
  public transient boolean swigCMemOwn;

  public RGBIOutWay_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGBIOutWay_t obj) {
    // A null wrapper maps to pointer 0, which is what the struct setters below send for a null
    // argument.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // An unowned pointer is just dropped without a native call; either way the pointer becomes 0,
    // so repeated calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGBIOutWay_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setOutwayType(RGOutWayType_t value) {
    // A null value throws NullPointerException here, before any native code runs.
    swig_hawiinav_didiJNI.RGBIOutWay_t_outwayType_set(swigCPtr, this, value.swigValue());
  }

  public RGOutWayType_t getOutwayType() {
    // The native int goes back through swigToEnum, which throws IllegalArgumentException for a
    // value that no constant holds.
    return RGOutWayType_t.swigToEnum(swig_hawiinav_didiJNI.RGBIOutWay_t_outwayType_get(swigCPtr, this));
  }

  public void setMainSideYaw(int value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_mainSideYaw_set(swigCPtr, this, value);
  }

  public int getMainSideYaw() {
    return swig_hawiinav_didiJNI.RGBIOutWay_t_mainSideYaw_get(swigCPtr, this);
  }

  public void setForce_yaw(int value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_force_yaw_set(swigCPtr, this, value);
  }

  public int getForce_yaw() {
    return swig_hawiinav_didiJNI.RGBIOutWay_t_force_yaw_get(swigCPtr, this);
  }

  public void setMsYawFromLinkId(BigInteger value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_msYawFromLinkId_set(swigCPtr, this, value);
  }

  public BigInteger getMsYawFromLinkId() {
    return swig_hawiinav_didiJNI.RGBIOutWay_t_msYawFromLinkId_get(swigCPtr, this);
  }

  public void setMsYawToLinkId(BigInteger value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_msYawToLinkId_set(swigCPtr, this, value);
  }

  public BigInteger getMsYawToLinkId() {
    return swig_hawiinav_didiJNI.RGBIOutWay_t_msYawToLinkId_get(swigCPtr, this);
  }

  public void setToastBehavior(int value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_toastBehavior_set(swigCPtr, this, value);
  }

  public int getToastBehavior() {
    return swig_hawiinav_didiJNI.RGBIOutWay_t_toastBehavior_get(swigCPtr, this);
  }

  public void setDelFirstPassPoint(boolean value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_delFirstPassPoint_set(swigCPtr, this, value);
  }

  public boolean getDelFirstPassPoint() {
    return swig_hawiinav_didiJNI.RGBIOutWay_t_delFirstPassPoint_get(swigCPtr, this);
  }

  public void setDestNo(int value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_destNo_set(swigCPtr, this, value);
  }

  public int getDestNo() {
    return swig_hawiinav_didiJNI.RGBIOutWay_t_destNo_get(swigCPtr, this);
  }

  public void setDestGeoPoint(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_destGeoPoint_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  public RGGeoPoint_t getDestGeoPoint() {
    long cPtr = swig_hawiinav_didiJNI.RGBIOutWay_t_destGeoPoint_get(swigCPtr, this);
    // The result borrows the pointer with ownership false, so deleting it frees nothing; a 0
    // pointer gives null.
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setLastBindPos(RGGPSPoint_t value) {
    swig_hawiinav_didiJNI.RGBIOutWay_t_lastBindPos_set(swigCPtr, this, RGGPSPoint_t.getCPtr(value), value);
  }

  public RGGPSPoint_t getLastBindPos() {
    long cPtr = swig_hawiinav_didiJNI.RGBIOutWay_t_lastBindPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGPSPoint_t(cPtr, false);
  }

  public RGBIOutWay_t() {
    // Allocates a fresh native record and takes ownership, so delete or finalize will free it.
    this(swig_hawiinav_didiJNI.new_RGBIOutWay_t(), true);
  }

}
