/*
 * Wraps a native struct of speed-icon state and reads and writes each field with a JNI call on
 * swigCPtr. The fields are a GPS speed, link speed, link id, average and limit speeds, two icon
 * kinds, two status-changed flags and a float distance. Nothing is cached in Java, so each getter
 * reflects the native struct at call time and each setter writes straight into it. delete or
 * finalize frees native memory only when this wrapper owns it.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGDISpeedIcon_t {
  /**
   * Native struct address; it is 0 once delete has run, after which accessors pass 0 to the native
   * side.
   */
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDISpeedIcon_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDISpeedIcon_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the owner flag is dropped before the native free, and the pointer
   * is cleared even when not owned, so a later finalize skips the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDISpeedIcon_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGpsSpeed(int value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_gpsSpeed_set(swigCPtr, this, value);
  }

  public int getGpsSpeed() {
    return swig_hawiinav_didiJNI.RGDISpeedIcon_t_gpsSpeed_get(swigCPtr, this);
  }

  public void setLinkSpeed(long value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_linkSpeed_set(swigCPtr, this, value);
  }

  public long getLinkSpeed() {
    return swig_hawiinav_didiJNI.RGDISpeedIcon_t_linkSpeed_get(swigCPtr, this);
  }

  public void setLinkId(BigInteger value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_linkId_set(swigCPtr, this, value);
  }

  public BigInteger getLinkId() {
    return swig_hawiinav_didiJNI.RGDISpeedIcon_t_linkId_get(swigCPtr, this);
  }

  public void setAverageSpeed(long value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_averageSpeed_set(swigCPtr, this, value);
  }

  public long getAverageSpeed() {
    return swig_hawiinav_didiJNI.RGDISpeedIcon_t_averageSpeed_get(swigCPtr, this);
  }

  public void setStatusChanged(boolean value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_statusChanged_set(swigCPtr, this, value);
  }

  public boolean getStatusChanged() {
    return swig_hawiinav_didiJNI.RGDISpeedIcon_t_statusChanged_get(swigCPtr, this);
  }

  public void setLimitSpeed(long value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_limitSpeed_set(swigCPtr, this, value);
  }

  public long getLimitSpeed() {
    return swig_hawiinav_didiJNI.RGDISpeedIcon_t_limitSpeed_get(swigCPtr, this);
  }

  public void setSpeedIconKind(RGDISpeedKindEnum value) {
    // swigValue() is read first, so a null kind throws NullPointerException in Java and nothing is
    // written.
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_speedIconKind_set(swigCPtr, this, value.swigValue());
  }

  public RGDISpeedKindEnum getSpeedIconKind() {
    // The native integer is mapped back through RGDISpeedKindEnum.swigToEnum, which throws
    // IllegalArgumentException for a code that no constant carries.
    return RGDISpeedKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGDISpeedIcon_t_speedIconKind_get(swigCPtr, this));
  }

  public void setAverSpeedIconKind(RGDISpeedKindEnum value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_averSpeedIconKind_set(swigCPtr, this, value.swigValue());
  }

  public RGDISpeedKindEnum getAverSpeedIconKind() {
    return RGDISpeedKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGDISpeedIcon_t_averSpeedIconKind_get(swigCPtr, this));
  }

  public void setAverSpeedStatusChanged(boolean value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_averSpeedStatusChanged_set(swigCPtr, this, value);
  }

  public boolean getAverSpeedStatusChanged() {
    return swig_hawiinav_didiJNI.RGDISpeedIcon_t_averSpeedStatusChanged_get(swigCPtr, this);
  }

  public void setRemanentDistance(float value) {
    swig_hawiinav_didiJNI.RGDISpeedIcon_t_remanentDistance_set(swigCPtr, this, value);
  }

  public float getRemanentDistance() {
    return swig_hawiinav_didiJNI.RGDISpeedIcon_t_remanentDistance_get(swigCPtr, this);
  }

  public RGDISpeedIcon_t() {
    // Allocates a fresh native struct and owns it, so this instance must be deleted or finalized
    // to free it.
    this(swig_hawiinav_didiJNI.new_RGDISpeedIcon_t(), true);
  }

}
