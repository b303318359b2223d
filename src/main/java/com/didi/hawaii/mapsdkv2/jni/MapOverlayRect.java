package com.didi.hawaii.mapsdkv2.jni;

/**
 * SWIG handle of a map engine struct: its fields are read and written through MapEngineJNIBridge.
 */
public class MapOverlayRect {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public MapOverlayRect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public MapOverlayRect() {
    this(MapEngineJNIBridge.new_MapOverlayRect(), true);
  }

  public static long getCPtr(MapOverlayRect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_MapOverlayRect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
