/*
 * Holds a native address for an array of DDMapPoint elements, plus an ownership flag. Element
 * access, casting and freeing all go through MapEngineJNIBridge using that address. Arrays made
 * with a size own their storage, while frompointer wraps existing points without owning them.
 * After delete the address is zero, and later element calls hand zero to the bridge.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DDMapPointArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DDMapPointArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DDMapPointArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Reinterprets a point's address as an array start; the result never frees it, and a 0 result
   * gives null.
   */
  public static DDMapPointArray frompointer(DDMapPoint value) {
    long cPtr = MapEngineJNIBridge.DDMapPointArray_frompointer(DDMapPoint.getCPtr(value), value);
    return (cPtr == 0) ? null : new DDMapPointArray(cPtr, false);
  }

  /**
   * Clears the flag under the lock before the native free, so the array is released at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_DDMapPointArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Returns a non-owning DDMapPoint at the start address, or null for 0.
   */
  public DDMapPoint cast() {
    long cPtr = MapEngineJNIBridge.DDMapPointArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new DDMapPoint(cPtr, false);
  }

  public DDMapPointArray(int nelements) {
    this(MapEngineJNIBridge.new_DDMapPointArray(nelements), true);
  }

  /**
   * The returned point is marked as owning its native memory, and the index is not bounds-checked
   * here.
   */
  public DDMapPoint getitem(int index) {
    return new DDMapPoint(MapEngineJNIBridge.DDMapPointArray_getitem(swigCPtr, this, index), true);
  }

  /**
   * A null value is passed as address 0.
   */
  public void setitem(int index, DDMapPoint value) {
    MapEngineJNIBridge.DDMapPointArray_setitem(swigCPtr, this, index, DDMapPoint.getCPtr(value), value);
  }

}
