package com.didi.hawaii.mapsdkv2.jni;

/**
 * SWIG handle of a map engine struct: its fields are read and written through MapEngineJNIBridge.
 */
public class MapPointSection {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public MapPointSection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public MapPointSection() {
    this(MapEngineJNIBridge.new_MapPointSection(), true);
  }

  public static long getCPtr(MapPointSection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_MapPointSection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
