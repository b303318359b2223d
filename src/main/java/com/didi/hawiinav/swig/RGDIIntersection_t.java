/*
 * Gives Java code read and write access to a native intersection record through the address held
 * in swigCPtr. Every accessor passes that address and the wrapper itself to a static method in
 * swig_hawiinav_didiJNI, so no field value is stored on the Java side. Nested records come back as
 * new wrappers that do not own their address, while the no-argument constructor allocates a record
 * this wrapper owns. delete() and finalize() share the ownership flag, so an owned record is
 * released at most once. After delete() every accessor passes an address of zero.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGDIIntersection_t {
  /**
   * Native address of the wrapped record; zero means there is none, which is also the value
   * delete() leaves behind.
   */
  public transient long swigCPtr;
  /**
   * True only when this wrapper must free the record; delete() clears it before calling the native
   * free, so a repeated call cannot free twice.
   */
  public transient boolean swigCMemOwn;

  /**
   * Wraps an existing address without allocating anything; pass true only if this object should
   * release it, since delete() frees memory only when this flag is set.
   */
  public RGDIIntersection_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null wrapper can be passed: null maps to address 0 instead of throwing.
   */
  public static long getCPtr(RGDIIntersection_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both see the flag set; an unowned
   * wrapper only drops its address, and a second call finds zero and does nothing.
   */
  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIIntersection_t(swigCPtr);
      }
      // Zeroed whether or not memory was freed, so later accessor calls pass 0 rather than a stale
      // address.
      swigCPtr = 0;
    }
  }

  /**
   * Lets garbage collection release an owned record that was never deleted explicitly; if delete()
   * ran first, this call finds zero and does nothing.
   */
  @Override
  public void finalize() {
    delete();
  }

  public void setIntersection(long value) {
    // Like every accessor here, this passes the wrapper along with its address, which keeps the
    // wrapper reachable for the whole native call, so finalize cannot free the record partway
    // through.
    swig_hawiinav_didiJNI.RGDIIntersection_t_intersection_set(swigCPtr, this, value);
  }

  public long getIntersection() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_intersection_get(swigCPtr, this);
  }

  public void setShowNextIntersection(boolean value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_showNextIntersection_set(swigCPtr, this, value);
  }

  public boolean getShowNextIntersection() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_showNextIntersection_get(swigCPtr, this);
  }

  public void setRoadName(int[] value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_roadName_set(swigCPtr, this, value);
  }

  public int[] getRoadName() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_roadName_get(swigCPtr, this);
  }

  public void setOutRoadName(int[] value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_outRoadName_set(swigCPtr, this, value);
  }

  public int[] getOutRoadName() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_outRoadName_get(swigCPtr, this);
  }

  public void setNewTargetPos(RGMapRoutePoint_t value) {
    // Both the point's address and the point object are passed, so the point also stays reachable
    // while its address is in use.
    swig_hawiinav_didiJNI.RGDIIntersection_t_newTargetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getNewTargetPos() {
    // A zero address yields null. Otherwise the point is wrapped with false as the ownership
    // argument, the same argument that in this class's constructor makes delete() drop the address
    // without freeing it.
    long cPtr = swig_hawiinav_didiJNI.RGDIIntersection_t_newTargetPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setNewTargetOffsetRate(float value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_newTargetOffsetRate_set(swigCPtr, this, value);
  }

  public float getNewTargetOffsetRate() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_newTargetOffsetRate_get(swigCPtr, this);
  }

  public void setIsReplaced(boolean value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_isReplaced_set(swigCPtr, this, value);
  }

  public boolean getIsReplaced() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_isReplaced_get(swigCPtr, this);
  }

  public void setIsCreateNewTarget(boolean value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_isCreateNewTarget_set(swigCPtr, this, value);
  }

  public boolean getIsCreateNewTarget() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_isCreateNewTarget_get(swigCPtr, this);
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIIntersection_t_targetPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setNextIntersection(long value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_nextIntersection_set(swigCPtr, this, value);
  }

  public long getNextIntersection() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_nextIntersection_get(swigCPtr, this);
  }

  public void setNextSegOutRoadName(int[] value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_nextSegOutRoadName_set(swigCPtr, this, value);
  }

  public int[] getNextSegOutRoadName() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_nextSegOutRoadName_get(swigCPtr, this);
  }

  public void setToCurIntersectionDist(long value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_toCurIntersectionDist_set(swigCPtr, this, value);
  }

  public long getToCurIntersectionDist() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_toCurIntersectionDist_get(swigCPtr, this);
  }

  public void setNewIntersectionCnt(long value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_newIntersectionCnt_set(swigCPtr, this, value);
  }

  public long getNewIntersectionCnt() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_newIntersectionCnt_get(swigCPtr, this);
  }

  /**
   * newIntersectionCnt is a separate field; nothing in this class keeps it equal to the length of
   * this array.
   */
  public void setNewIntersections(long[] value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_newIntersections_set(swigCPtr, this, value);
  }

  public long[] getNewIntersections() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_newIntersections_get(swigCPtr, this);
  }

  public void setActionLength(long value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_actionLength_set(swigCPtr, this, value);
  }

  public long getActionLength() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_actionLength_get(swigCPtr, this);
  }

  public void setHasArrowTurnLink(boolean value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_hasArrowTurnLink_set(swigCPtr, this, value);
  }

  public boolean getHasArrowTurnLink() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_hasArrowTurnLink_get(swigCPtr, this);
  }

  /**
   * Carried as BigInteger, which can hold values outside the signed 64-bit range of long.
   */
  public void setArrowTurnInLink(BigInteger value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_arrowTurnInLink_set(swigCPtr, this, value);
  }

  public BigInteger getArrowTurnInLink() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_arrowTurnInLink_get(swigCPtr, this);
  }

  public void setArrowTurnOutLink(BigInteger value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_arrowTurnOutLink_set(swigCPtr, this, value);
  }

  public BigInteger getArrowTurnOutLink() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_arrowTurnOutLink_get(swigCPtr, this);
  }

  public void setMaxActionLength(int value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_maxActionLength_set(swigCPtr, this, value);
  }

  public int getMaxActionLength() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_maxActionLength_get(swigCPtr, this);
  }

  public void setTailMaxActionLength(int value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_tailMaxActionLength_set(swigCPtr, this, value);
  }

  public int getTailMaxActionLength() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_tailMaxActionLength_get(swigCPtr, this);
  }

  public void setConnectLength(long value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_connectLength_set(swigCPtr, this, value);
  }

  public long getConnectLength() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_connectLength_get(swigCPtr, this);
  }

  public void setArrowPosCnt(long value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_arrowPosCnt_set(swigCPtr, this, value);
  }

  public long getArrowPosCnt() {
    return swig_hawiinav_didiJNI.RGDIIntersection_t_arrowPosCnt_get(swigCPtr, this);
  }

  public void setArrowPoss(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_arrowPoss_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  public RGGeoPoint_t getArrowPoss() {
    long cPtr = swig_hawiinav_didiJNI.RGDIIntersection_t_arrowPoss_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setGuideAttrInfo(RGGuideAttrInfo_t value) {
    swig_hawiinav_didiJNI.RGDIIntersection_t_guideAttrInfo_set(swigCPtr, this, RGGuideAttrInfo_t.getCPtr(value), value);
  }

  public RGGuideAttrInfo_t getGuideAttrInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDIIntersection_t_guideAttrInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGuideAttrInfo_t(cPtr, false);
  }

  /**
   * Allocates a fresh native record and takes ownership, so delete() or finalize() will free it.
   */
  public RGDIIntersection_t() {
    this(swig_hawiinav_didiJNI.new_RGDIIntersection_t(), true);
  }

}
