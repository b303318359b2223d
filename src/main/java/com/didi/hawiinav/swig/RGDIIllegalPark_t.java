/*
 * Wraps one native illegal-parking display record by pointer and forwards each field read and
 * write, together with the pointer and this wrapper, to static JNI methods. Fields come in several
 * shapes: int arrays, scalar distances and rates, route points returned as wrappers with ownership
 * false, enum fields converted with each enum's swigToEnum and swigValue, and BigInteger ids. The
 * no-argument constructor creates and owns a native record, and the pointer constructor adopts
 * one. delete, or finalize, releases an owned record at most once.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGDIIllegalPark_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  /**
   * Borrows or adopts cPtr as cMemoryOwn states; with false, delete only zeroes the pointer and
   * never calls the native delete.
   */
  public RGDIIllegalPark_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIIllegalPark_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, so two threads cannot both see the ownership flag set. Because the pointer is
   * zeroed here, a finalize after an explicit delete finds swigCPtr 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIIllegalPark_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public int[] getBottomContent() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_bottomContent_get(swigCPtr, this);
  }

  public int getCountDistance() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_countDistance_get(swigCPtr, this);
  }

  /**
   * Start and end offset rates are plain floats read on their own; nothing here consults
   * getHaveOffsetRate before returning a rate.
   */
  public float getEndOffsetRate() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_endOffsetRate_get(swigCPtr, this);
  }

  public RGMapRoutePoint_t getEndPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIIllegalPark_t_endPos_get(swigCPtr, this);
    // Pointer 0 becomes null; otherwise the point is wrapped with ownership false, the same way
    // getStartPos and getIconPoint do it.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public int getEventId() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_eventId_get(swigCPtr, this);
  }

  public RGDIFlashStateEnum getFlashState() {
    // The native int goes through RGDIFlashStateEnum.swigToEnum; getKind and getInduceHappendKind
    // use the same conversion pattern with RGDisplayItemHappenKind.
    return RGDIFlashStateEnum.swigToEnum(swig_hawiinav_didiJNI.RGDIIllegalPark_t_flashState_get(swigCPtr, this));
  }

  public boolean getForceUpdate() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_forceUpdate_get(swigCPtr, this);
  }

  public boolean getHaveOffsetRate() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_haveOffsetRate_get(swigCPtr, this);
  }

  public RGMapRoutePoint_t getIconPoint() {
    long cPtr = swig_hawiinav_didiJNI.RGDIIllegalPark_t_iconPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public RGDisplayItemHappenKind getInduceHappendKind() {
    return RGDisplayItemHappenKind.swigToEnum(swig_hawiinav_didiJNI.RGDIIllegalPark_t_induceHappendKind_get(swigCPtr, this));
  }

  public int getInduceStatus() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_induceStatus_get(swigCPtr, this);
  }

  public boolean getIsAdditional() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_isAdditional_get(swigCPtr, this);
  }

  public RGDisplayItemHappenKind getKind() {
    return RGDisplayItemHappenKind.swigToEnum(swig_hawiinav_didiJNI.RGDIIllegalPark_t_kind_get(swigCPtr, this));
  }

  public int getLeftDistance() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_leftDistance_get(swigCPtr, this);
  }

  public BigInteger getLinkId() {
    // Both ids cross JNI as BigInteger rather than long, which matches the parameters of setLinkId
    // and setRouteId.
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_linkId_get(swigCPtr, this);
  }

  public BigInteger getRouteId() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_routeId_get(swigCPtr, this);
  }

  public float getStartOffsetRate() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_startOffsetRate_get(swigCPtr, this);
  }

  public RGMapRoutePoint_t getStartPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIIllegalPark_t_startPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public RGDIIllegalParkStatusEnum getStatus() {
    // Throws IllegalArgumentException if the native status number matches none of the three
    // RGDIIllegalParkStatusEnum constants.
    return RGDIIllegalParkStatusEnum.swigToEnum(swig_hawiinav_didiJNI.RGDIIllegalPark_t_status_get(swigCPtr, this));
  }

  public int[] getTopContent() {
    return swig_hawiinav_didiJNI.RGDIIllegalPark_t_topContent_get(swigCPtr, this);
  }

  public void setBottomContent(int[] value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_bottomContent_set(swigCPtr, this, value);
  }

  public void setCountDistance(int value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_countDistance_set(swigCPtr, this, value);
  }

  public void setEndOffsetRate(float value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_endOffsetRate_set(swigCPtr, this, value);
  }

  public void setEndPos(RGMapRoutePoint_t value) {
    // RGMapRoutePoint_t.getCPtr turns a null value into pointer 0. The wrapper itself is passed
    // too, which keeps it reachable, so its finalizer cannot run during the call.
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_endPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public void setEventId(int value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_eventId_set(swigCPtr, this, value);
  }

  public void setFlashState(RGDIFlashStateEnum value) {
    // value must not be null, since swigValue() is called before the native call and a null value
    // throws NullPointerException. setInduceHappendKind, setKind and setStatus share this
    // precondition.
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_flashState_set(swigCPtr, this, value.swigValue());
  }

  public void setForceUpdate(boolean value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_forceUpdate_set(swigCPtr, this, value);
  }

  public void setHaveOffsetRate(boolean value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_haveOffsetRate_set(swigCPtr, this, value);
  }

  public void setIconPoint(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_iconPoint_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public void setInduceHappendKind(RGDisplayItemHappenKind value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_induceHappendKind_set(swigCPtr, this, value.swigValue());
  }

  public void setInduceStatus(int value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_induceStatus_set(swigCPtr, this, value);
  }

  public void setIsAdditional(boolean value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_isAdditional_set(swigCPtr, this, value);
  }

  public void setKind(RGDisplayItemHappenKind value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_kind_set(swigCPtr, this, value.swigValue());
  }

  public void setLeftDistance(int value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_leftDistance_set(swigCPtr, this, value);
  }

  public void setLinkId(BigInteger value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_linkId_set(swigCPtr, this, value);
  }

  public void setRouteId(BigInteger value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_routeId_set(swigCPtr, this, value);
  }

  public void setStartOffsetRate(float value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_startOffsetRate_set(swigCPtr, this, value);
  }

  public void setStartPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_startPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public void setStatus(RGDIIllegalParkStatusEnum value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_status_set(swigCPtr, this, value.swigValue());
  }

  public void setTopContent(int[] value) {
    swig_hawiinav_didiJNI.RGDIIllegalPark_t_topContent_set(swigCPtr, this, value);
  }

  /**
   * Takes ownership of a freshly created native record, so delete or finalize passes its pointer
   * to delete_RGDIIllegalPark_t at most once.
   */
  public RGDIIllegalPark_t() {
    this(swig_hawiinav_didiJNI.new_RGDIIllegalPark_t(), true);
  }

}
