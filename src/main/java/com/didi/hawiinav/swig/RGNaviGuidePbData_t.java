/*
 * Read-only handle to a native guide-data record with many fields. Scalar, string and BigInteger
 * getters return values straight from the native bridge. Pointer fields come back as non-owning
 * wrappers, or null when the native address is 0. Several pointer getters pair with an int getter
 * of matching name, such as map points, road names, pass points and traffic lines, which the
 * native record stores beside them.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGNaviGuidePbData_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGNaviGuidePbData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGNaviGuidePbData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before the native free and the address is zeroed, so a second call or
   * finalize does nothing; a non-owning handle only zeroes its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGNaviGuidePbData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public int getEda() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_eda_get(swigCPtr, this);
  }

  public int getEta() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_eta_get(swigCPtr, this);
  }

  /**
   * The RGGeoPoint_t returned here, and by getMapPoints and getTollPos, is created with ownership
   * false, so deleting it never frees the native point.
   */
  public RGGeoPoint_t getFutureTrafficPos() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_t_futureTrafficPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public String getFutureTrafficTag() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_futureTrafficTag_get(swigCPtr, this);
  }

  public String getFutureTrafficTagETA() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_futureTrafficTagETA_get(swigCPtr, this);
  }

  public String getFutureTrafficUniqueId() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_futureTrafficUniqueId_get(swigCPtr, this);
  }

  public String getHitRestrictType() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_hitRestrictType_get(swigCPtr, this);
  }

  public boolean getIsCharge() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_isCharge_get(swigCPtr, this);
  }

  public int getJamImageCnt() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_jamImageCnt_get(swigCPtr, this);
  }

  /**
   * Returns a non-owning wrapper or null, and getJamImageCnt is the matching count read from the
   * same record.
   */
  public RGDITrafficImage_t getJamImageInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_t_jamImageInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDITrafficImage_t(cPtr, false);
  }

  public int getLightCnt() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_lightCnt_get(swigCPtr, this);
  }

  /**
   * The wrapper carries no length; getMapPointsCnt is the matching count read from the same
   * record.
   */
  public RGGeoPoint_t getMapPoints() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_t_mapPoints_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public int getMapPointsCnt() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_mapPointsCnt_get(swigCPtr, this);
  }

  public String getMapVersion() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_mapVersion_get(swigCPtr, this);
  }

  public RGPassingPoint_t getPassPoints() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_t_passPoints_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGPassingPoint_t(cPtr, false);
  }

  public int getPassPointsCnt() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_passPointsCnt_get(swigCPtr, this);
  }

  public RGRoadName_t getRoadName() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_t_roadName_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGRoadName_t(cPtr, false);
  }

  public int getRoadNameCnt() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_roadNameCnt_get(swigCPtr, this);
  }

  /**
   * BigInteger carries the full value even where it exceeds the signed range of a Java long.
   */
  public BigInteger getRouteId() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_routeId_get(swigCPtr, this);
  }

  public String getRouteTraitNameTag() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_routeTraitNameTag_get(swigCPtr, this);
  }

  /**
   * Reads a toast pointer and its separate getToastSize count, like the pair on
   * RGNaviGuideInfos_t.
   */
  public RGToastInfo_t getToastInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_t_toastInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGToastInfo_t(cPtr, false);
  }

  public int getToastSize() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_toastSize_get(swigCPtr, this);
  }

  public String getTollChargePrice() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_tollChargePrice_get(swigCPtr, this);
  }

  public RGGeoPoint_t getTollPos() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_t_tollPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public RGTrafficLine_t getTrafficLine() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuidePbData_t_trafficLine_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGTrafficLine_t(cPtr, false);
  }

  public int getTrafficLineCnt() {
    return swig_hawiinav_didiJNI.RGNaviGuidePbData_t_trafficLineCnt_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership, so this handle, not the caller, frees it
   * in delete() or finalize.
   */
  public RGNaviGuidePbData_t() {
    this(swig_hawiinav_didiJNI.new_RGNaviGuidePbData_t(), true);
  }

}
