/*
 * Java handle over a native safe-notification record. Each getter and setter forwards the stored
 * native pointer to a matching accessor in the JNI class, so no field value is cached on the Java
 * side. Enum fields cross the boundary as integers: they are converted with swigValue() on the way
 * in and swigToEnum on the way out. A handle either owns its native memory, when made by the
 * no-argument constructor, or only borrows it. delete() or finalization frees owned memory at most
 * once.
 */
package com.didi.hawiinav.swig;

public class RGSafeNotifyInfo_t {
  /**
   * Address of the native record; it becomes 0 after delete().
   */
  public transient long swigCPtr;
  /**
   * True only when this handle must free the native record. It is cleared before the free so a
   * second delete() or the finalizer cannot free again.
   */
  public transient boolean swigCMemOwn;

  public RGSafeNotifyInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so setGeoPoint can pass a null argument through without a Java-side
   * NullPointerException.
   */
  public static long getCPtr(RGSafeNotifyInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that user code and the finalizer cannot both see ownership set. A borrowed
   * handle only drops its pointer and leaves the memory with its owner.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGSafeNotifyInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public float getAiUsedSpeed() {
    return swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_aiUsedSpeed_get(swigCPtr, this);
  }

  public int getDuration() {
    return swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_duration_get(swigCPtr, this);
  }

  public RGGeoPoint_LonLat_t getGeoPoint() {
    // The wrapper is built with ownership false, so it never frees the point it refers to. A 0
    // pointer yields null.
    long cPtr = swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_geoPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_LonLat_t(cPtr, false);
  }

  public RGSafeNotifyTypeEnum getInterveneType() {
    // swigToEnum throws IllegalArgumentException if the native integer matches none of the enum's
    // instances.
    return RGSafeNotifyTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_interveneType_get(swigCPtr, this));
  }

  public int getLimitSpeed() {
    return swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_limitSpeed_get(swigCPtr, this);
  }

  public java.math.BigInteger getLinkId() {
    return swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_linkId_get(swigCPtr, this);
  }

  public String getMapVersion() {
    return swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_mapVersion_get(swigCPtr, this);
  }

  public RGVIPrefixKindEnum getPreFix() {
    return RGVIPrefixKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_preFix_get(swigCPtr, this));
  }

  public int getTimestamp() {
    return swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_timestamp_get(swigCPtr, this);
  }

  public String getTtsContent() {
    return swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_ttsContent_get(swigCPtr, this);
  }

  public RGSafeVoiceFlag getVoiceFlag() {
    return RGSafeVoiceFlag.swigToEnum(swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_voiceFlag_get(swigCPtr, this));
  }

  public void setAiUsedSpeed(float value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_aiUsedSpeed_set(swigCPtr, this, value);
  }

  public void setDuration(int value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_duration_set(swigCPtr, this, value);
  }

  public void setGeoPoint(RGGeoPoint_LonLat_t value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_geoPoint_set(swigCPtr, this, RGGeoPoint_LonLat_t.getCPtr(value), value);
  }

  public void setInterveneType(RGSafeNotifyTypeEnum value) {
    // A null value throws NullPointerException at value.swigValue(), before any native call is
    // made.
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_interveneType_set(swigCPtr, this, value.swigValue());
  }

  public void setLimitSpeed(int value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_limitSpeed_set(swigCPtr, this, value);
  }

  public void setLinkId(java.math.BigInteger value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_linkId_set(swigCPtr, this, value);
  }

  public void setMapVersion(String value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_mapVersion_set(swigCPtr, this, value);
  }

  public void setPreFix(RGVIPrefixKindEnum value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_preFix_set(swigCPtr, this, value.swigValue());
  }

  public void setTimestamp(int value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_timestamp_set(swigCPtr, this, value);
  }

  public void setTtsContent(String value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_ttsContent_set(swigCPtr, this, value);
  }

  public void setVoiceFlag(RGSafeVoiceFlag value) {
    swig_hawiinav_didiJNI.RGSafeNotifyInfo_t_voiceFlag_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Allocates a new native record and takes ownership, so delete() or finalization frees it.
   */
  public RGSafeNotifyInfo_t() {
    this(swig_hawiinav_didiJNI.new_RGSafeNotifyInfo_t(), true);
  }

}
