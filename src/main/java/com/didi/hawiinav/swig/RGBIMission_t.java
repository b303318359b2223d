/*
 * Exposes one native mission struct through per-field JNI reads. Counts, ids and type come back as
 * numbers, the route id as a BigInteger, and the title and title-picture-URL fields as int arrays.
 * There is also a byte pointer with its size, plus non-owning wrappers for button and point data.
 * Nothing is cached, and the finalizer frees the struct only when this wrapper owns it.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

/** A mission (task dialog) the guidance engine hands to the app. */
public class RGBIMission_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGBIMission_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGBIMission_t() {
    this(swig_hawiinav_didiJNI.new_RGBIMission_t(), true);
  }

  public static long getCPtr(RGBIMission_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGBIMission_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public int getButtonCnt() {
    return swig_hawiinav_didiJNI.RGBIMission_t_buttonCnt_get(swigCPtr, this);
  }

  /**
   * Returns null when the native address is 0. The wrapper does not own the button data, and
   * getButtonCnt is a separate read that Java never checks against it.
   */
  public RGVBIButtonInfo_t getButtonInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGBIMission_t_buttonInfo_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGVBIButtonInfo_t(cPtr, false);
  }

  /**
   * This pointer and getMissionDisplayPbSize are read independently; copying the bytes out needs
   * both.
   */
  public SWIGTYPE_p_unsigned_char getMissionDisplayPb() {
    long cPtr = swig_hawiinav_didiJNI.RGBIMission_t_missionDisplayPb_get(swigCPtr, this);
    return cPtr == 0 ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public int getMissionDisplayPbSize() {
    return swig_hawiinav_didiJNI.RGBIMission_t_missionDisplayPbSize_get(swigCPtr, this);
  }

  public long getMissionId() {
    return swig_hawiinav_didiJNI.RGBIMission_t_missionId_get(swigCPtr, this);
  }

  /**
   * Each call returns the array the JNI layer produces for that read.
   */
  public int[] getMissionTitle() {
    return swig_hawiinav_didiJNI.RGBIMission_t_missionTitle_get(swigCPtr, this);
  }

  public int[] getMissionTitlePicUrl() {
    return swig_hawiinav_didiJNI.RGBIMission_t_missionTitlePicUrl_get(swigCPtr, this);
  }

  public long getMissionType() {
    return swig_hawiinav_didiJNI.RGBIMission_t_missionType_get(swigCPtr, this);
  }

  public BigInteger getRouteId() {
    return swig_hawiinav_didiJNI.RGBIMission_t_routeId_get(swigCPtr, this);
  }

  public RGGeoPoint_t getShowPoss() {
    long cPtr = swig_hawiinav_didiJNI.RGBIMission_t_showPoss_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGGeoPoint_t(cPtr, false);
  }
}
