/*
 * Wraps a native lane record reached through the pointer in swigCPtr; each getter and setter
 * passes swigCPtr and this to a static method of swig_hawiinav_didiJNI that reads or writes one
 * field. The no-argument constructor allocates a new record and owns it, while the two-argument
 * constructor adopts an existing pointer with the ownership flag given. delete() frees the record
 * only when owned and then zeroes the pointer, and finalize() calls delete(). Nested records come
 * back as non-owning wrappers, and RGDIRecommendLane is one of them.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGDILane_t {
  /**
   * Native address of the record; 0 means there is none or it was already released.
   */
  public transient long swigCPtr;
  /**
   * True only when this wrapper must free the record; it is cleared before the native delete, so a
   * second delete() never frees it again.
   */
  public transient boolean swigCMemOwn;

  public RGDILane_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass an absent object as pointer 0.
   */
  public static long getCPtr(RGDILane_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that an explicit call and the call from finalize() update the flag and pointer
   * one after the other; the later call finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDILane_t(swigCPtr);
      }
      // Zeroed even when not owned, so a borrowed wrapper also stops using the pointer after
      // delete().
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDILane_t() {
    this(swig_hawiinav_didiJNI.new_RGDILane_t(), true);
  }

  public String getFlag() {
    return swig_hawiinav_didiJNI.RGDILane_t_flag_get(swigCPtr, this);
  }

  public void setFlag(String value) {
    swig_hawiinav_didiJNI.RGDILane_t_flag_set(swigCPtr, this, value);
  }

  public String getArrow() {
    return swig_hawiinav_didiJNI.RGDILane_t_arrow_get(swigCPtr, this);
  }

  public void setArrow(String value) {
    swig_hawiinav_didiJNI.RGDILane_t_arrow_set(swigCPtr, this, value);
  }

  public int getEmptyCount() {
    return swig_hawiinav_didiJNI.RGDILane_t_emptyCount_get(swigCPtr, this);
  }

  public void setEmptyCount(int value) {
    swig_hawiinav_didiJNI.RGDILane_t_emptyCount_set(swigCPtr, this, value);
  }

  public int getTotalCount() {
    return swig_hawiinav_didiJNI.RGDILane_t_totalCount_get(swigCPtr, this);
  }

  public void setTotalCount(int value) {
    swig_hawiinav_didiJNI.RGDILane_t_totalCount_set(swigCPtr, this, value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDILane_t_targetPos_get(swigCPtr, this);
    // A returned pointer of 0 gives null; otherwise the wrapper is built with ownership false, so
    // its delete() never calls the native delete.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    // getCPtr turns a null argument into pointer 0; the Java object is passed along with its
    // pointer.
    swig_hawiinav_didiJNI.RGDILane_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public int getEventId() {
    return swig_hawiinav_didiJNI.RGDILane_t_eventId_get(swigCPtr, this);
  }

  public void setEventId(int value) {
    swig_hawiinav_didiJNI.RGDILane_t_eventId_set(swigCPtr, this, value);
  }

  public String getProperty() {
    return swig_hawiinav_didiJNI.RGDILane_t_property_get(swigCPtr, this);
  }

  public void setProperty(String value) {
    swig_hawiinav_didiJNI.RGDILane_t_property_set(swigCPtr, this, value);
  }

  public String getRecflag() {
    return swig_hawiinav_didiJNI.RGDILane_t_recflag_get(swigCPtr, this);
  }

  public void setRecflag(String value) {
    swig_hawiinav_didiJNI.RGDILane_t_recflag_set(swigCPtr, this, value);
  }

  public boolean getHasRecommend() {
    return swig_hawiinav_didiJNI.RGDILane_t_hasRecommend_get(swigCPtr, this);
  }

  public void setHasRecommend(boolean value) {
    swig_hawiinav_didiJNI.RGDILane_t_hasRecommend_set(swigCPtr, this, value);
  }

  public RGDIRecommendLane getRecommendInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDILane_t_recommendInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDIRecommendLane(cPtr, false);
  }

  public void setRecommendInfo(RGDIRecommendLane value) {
    swig_hawiinav_didiJNI.RGDILane_t_recommendInfo_set(swigCPtr, this, RGDIRecommendLane.getCPtr(value), value);
  }

  public RGDIFlashStateEnum getRecommendState() {
    // The field is read as an int and mapped to an enum constant by swigToEnum.
    return RGDIFlashStateEnum.swigToEnum(swig_hawiinav_didiJNI.RGDILane_t_recommendState_get(swigCPtr, this));
  }

  public void setRecommendState(RGDIFlashStateEnum value) {
    // value.swigValue() throws NullPointerException for null before any native call is made.
    swig_hawiinav_didiJNI.RGDILane_t_recommendState_set(swigCPtr, this, value.swigValue());
  }

  public BigInteger getLinkId() {
    return swig_hawiinav_didiJNI.RGDILane_t_linkId_get(swigCPtr, this);
  }

  public void setLinkId(BigInteger value) {
    swig_hawiinav_didiJNI.RGDILane_t_linkId_set(swigCPtr, this, value);
  }

}
