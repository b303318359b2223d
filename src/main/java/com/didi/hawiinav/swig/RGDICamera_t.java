/*
 * Reads one native camera record field by field. Distance, id, speed-limit value and priority come
 * back as numbers, the kind through RGCameraKindEnum, and the target position as a non-owning
 * RGMapRoutePoint_t wrapper.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGDICamera_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDICamera_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDICamera_t() {
    this(swig_hawiinav_didiJNI.new_RGDICamera_t(), true);
  }

  public static long getCPtr(RGDICamera_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After delete the address is 0, and any later getter passes 0 to the JNI layer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDICamera_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getDistance() {
    return swig_hawiinav_didiJNI.RGDICamera_t_distance_get(swigCPtr, this);
  }

  public long getId() {
    return swig_hawiinav_didiJNI.RGDICamera_t_id_get(swigCPtr, this);
  }

  /**
   * Throws IllegalArgumentException when the stored int matches none of the five RGCameraKindEnum
   * constants.
   */
  public RGCameraKindEnum getKind() {
    return RGCameraKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGDICamera_t_kind_get(swigCPtr, this));
  }

  public long getLimitSpeedValue() {
    return swig_hawiinav_didiJNI.RGDICamera_t_limitSpeedValue_get(swigCPtr, this);
  }

  public long getPriority() {
    return swig_hawiinav_didiJNI.RGDICamera_t_priority_get(swigCPtr, this);
  }

  /**
   * Returns null when the address is 0. The wrapper is created without ownership, so deleting it
   * never frees the point.
   */
  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDICamera_t_targetPos_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGMapRoutePoint_t(cPtr, false);
  }
}
