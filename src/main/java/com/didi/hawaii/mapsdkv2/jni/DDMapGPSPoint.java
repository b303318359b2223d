package com.didi.hawaii.mapsdkv2.jni;

/**
 * SWIG handle of a map engine struct: its fields are read and written through MapEngineJNIBridge.
 */
public class DDMapGPSPoint {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DDMapGPSPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public DDMapGPSPoint() {
    this(MapEngineJNIBridge.new_DDMapGPSPoint(), true);
  }

  public static long getCPtr(DDMapGPSPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_DDMapGPSPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
