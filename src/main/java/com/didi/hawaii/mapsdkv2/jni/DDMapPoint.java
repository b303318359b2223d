/*
 * Wraps a native point with three int coordinates: x, y and z. Every accessor reads or writes the
 * native fields through MapEngineJNIBridge, passing the stored address and this object. Ownership
 * decides whether delete frees the struct. Wrappers built with the no-argument constructor own it,
 * while those handed an address with the flag set to false only reference it.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DDMapPoint {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DDMapPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null becomes address 0, which bridge calls receive as an absent point.
   */
  public static long getCPtr(DDMapPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing the flag first means repeated calls or finalize after delete free nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_DDMapPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setX(int value) {
    MapEngineJNIBridge.DDMapPoint_x_set(swigCPtr, this, value);
  }

  public int getX() {
    return MapEngineJNIBridge.DDMapPoint_x_get(swigCPtr, this);
  }

  public void setY(int value) {
    MapEngineJNIBridge.DDMapPoint_y_set(swigCPtr, this, value);
  }

  public int getY() {
    return MapEngineJNIBridge.DDMapPoint_y_get(swigCPtr, this);
  }

  public void setZ(int value) {
    MapEngineJNIBridge.DDMapPoint_z_set(swigCPtr, this, value);
  }

  public int getZ() {
    return MapEngineJNIBridge.DDMapPoint_z_get(swigCPtr, this);
  }

  /**
   * Allocates and owns a new native point.
   */
  public DDMapPoint() {
    this(MapEngineJNIBridge.new_DDMapPoint(), true);
  }

}
