package com.didi.hawaii.mapsdkv2.jni;

/**
 * SWIG handle of a map engine struct: its fields are read and written through MapEngineJNIBridge.
 */
public class BlockInfo {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public BlockInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public BlockInfo() {
    this(MapEngineJNIBridge.new_BlockInfo(), true);
  }

  public static long getCPtr(BlockInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_BlockInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
