/*
 * Wraps a native route-arrow record held by a pointer, with getters and setters that read and
 * write each of its fields through MapEngineJNIBridge. The no-argument constructor allocates the
 * record and owns it. delete() frees it at most once, and finalize() calls delete() as a fallback.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DMapRouteArrowInfo {
  /**
   * When true, delete() frees the native record; it is cleared before freeing so a repeated call
   * cannot free it twice.
   */
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  /**
   * Pass false for cMemoryOwn when something else frees the pointer.
   */
  public DMapRouteArrowInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DMapRouteArrowInfo obj) {
    // A null wrapper maps to 0, so native code receives a null pointer.
    return obj == null ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer makes later delete() calls no-ops, even for non-owned records.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_DMapRouteArrowInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getActionLength() {
    return MapEngineJNIBridge.DMapRouteArrowInfo_actionLength_get(swigCPtr, this);
  }

  public int getMaxActionLength() {
    return MapEngineJNIBridge.DMapRouteArrowInfo_maxActionLength_get(swigCPtr, this);
  }

  public int getMaxPreActionLength() {
    return MapEngineJNIBridge.DMapRouteArrowInfo_maxPreActionLength_get(swigCPtr, this);
  }

  public int getOffsetRatio() {
    return MapEngineJNIBridge.DMapRouteArrowInfo_offsetRatio_get(swigCPtr, this);
  }

  public int getSegIndex() {
    return MapEngineJNIBridge.DMapRouteArrowInfo_segIndex_get(swigCPtr, this);
  }

  public DMapRouteArrowType getType() {
    // The native field is an int, mapped to DMapRouteArrowType through swigToEnum.
    return DMapRouteArrowType.swigToEnum(MapEngineJNIBridge.DMapRouteArrowInfo_type_get(swigCPtr, this));
  }

  public int getUseNewLen() {
    return MapEngineJNIBridge.DMapRouteArrowInfo_useNewLen_get(swigCPtr, this);
  }

  public void setActionLength(int value) {
    MapEngineJNIBridge.DMapRouteArrowInfo_actionLength_set(swigCPtr, this, value);
  }

  public void setMaxActionLength(int value) {
    MapEngineJNIBridge.DMapRouteArrowInfo_maxActionLength_set(swigCPtr, this, value);
  }

  public void setMaxPreActionLength(int value) {
    MapEngineJNIBridge.DMapRouteArrowInfo_maxPreActionLength_set(swigCPtr, this, value);
  }

  public void setOffsetRatio(int value) {
    MapEngineJNIBridge.DMapRouteArrowInfo_offsetRatio_set(swigCPtr, this, value);
  }

  public void setSegIndex(int value) {
    MapEngineJNIBridge.DMapRouteArrowInfo_segIndex_set(swigCPtr, this, value);
  }

  public void setType(DMapRouteArrowType value) {
    // A null value throws NullPointerException here, before any native call.
    MapEngineJNIBridge.DMapRouteArrowInfo_type_set(swigCPtr, this, value.swigValue());
  }

  public void setUseNewLen(int value) {
    MapEngineJNIBridge.DMapRouteArrowInfo_useNewLen_set(swigCPtr, this, value);
  }

  public DMapRouteArrowInfo() {
    // Allocates a fresh native record and takes ownership, so delete() frees it.
    this(MapEngineJNIBridge.new_DMapRouteArrowInfo(), true);
  }

}
