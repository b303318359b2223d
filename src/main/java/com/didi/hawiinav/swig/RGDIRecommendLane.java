/*
 * Wraps the native recommended-lane record that RGDILane_t returns from getRecommendInfo, holding
 * begin and end route points and a string flag. Wrappers from that getter do not own their
 * pointer, while the no-argument constructor allocates one that delete() or finalize() frees once.
 */
package com.didi.hawiinav.swig;

public class RGDIRecommendLane {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIRecommendLane(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIRecommendLane obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only owned records; the flag is cleared first and the pointer zeroed afterwards, so
   * later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIRecommendLane(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDIRecommendLane() {
    this(swig_hawiinav_didiJNI.new_RGDIRecommendLane(), true);
  }

  public RGMapRoutePoint_t getBeginPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIRecommendLane_beginPos_get(swigCPtr, this);
    // Pointer 0 gives null; otherwise a non-owning wrapper whose delete() leaves the point in
    // place.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setBeginPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIRecommendLane_beginPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getEndPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIRecommendLane_endPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setEndPos(RGMapRoutePoint_t value) {
    // A null end point is passed as pointer 0.
    swig_hawiinav_didiJNI.RGDIRecommendLane_endPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  /**
   * The flag crosses the bridge as a Java String in both directions.
   */
  public String getRecflag() {
    return swig_hawiinav_didiJNI.RGDIRecommendLane_recflag_get(swigCPtr, this);
  }

  public void setRecflag(String value) {
    swig_hawiinav_didiJNI.RGDIRecommendLane_recflag_set(swigCPtr, this, value);
  }

}
