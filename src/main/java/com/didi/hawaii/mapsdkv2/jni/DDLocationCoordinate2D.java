/*
 * Wraps a native latitude/longitude pair of doubles. Each getter and setter goes straight through
 * MapEngineJNIBridge, so there is no Java-side copy to fall out of sync. The no-argument
 * constructor allocates and owns the native struct. The pointer constructor can wrap one owned
 * elsewhere, in which case delete and finalize leave that memory alone.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DDLocationCoordinate2D {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DDLocationCoordinate2D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DDLocationCoordinate2D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is cleared before the native free, so the struct is released at most once; the
   * address is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_DDLocationCoordinate2D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setLatitude(double value) {
    MapEngineJNIBridge.DDLocationCoordinate2D_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return MapEngineJNIBridge.DDLocationCoordinate2D_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    MapEngineJNIBridge.DDLocationCoordinate2D_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return MapEngineJNIBridge.DDLocationCoordinate2D_longitude_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native struct that this wrapper owns.
   */
  public DDLocationCoordinate2D() {
    this(MapEngineJNIBridge.new_DDLocationCoordinate2D(), true);
  }

}
