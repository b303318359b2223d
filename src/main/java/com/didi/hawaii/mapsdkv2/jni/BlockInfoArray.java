/*
 * Holds a native address for an array of BlockInfo elements, plus a flag saying whether this
 * wrapper frees it. Every accessor passes that address and this object to MapEngineJNIBridge.
 * Arrays built with a size own their memory and release it through delete or finalize, while
 * frompointer only borrows it.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class BlockInfoArray {
  /**
   * Zero means no native object, for example after delete.
   */
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public BlockInfoArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0 for bridge calls.
   */
  public static long getCPtr(BlockInfoArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Views an existing BlockInfo address as an array without taking ownership; returns null when
   * the bridge returns 0.
   */
  public static BlockInfoArray frompointer(BlockInfo value) {
    long cPtr = MapEngineJNIBridge.BlockInfoArray_frompointer(BlockInfo.getCPtr(value), value);
    return (cPtr == 0) ? null : new BlockInfoArray(cPtr, false);
  }

  /**
   * Clears the flag before freeing, under the lock, so repeated or concurrent calls free the array
   * at most once; non-owning wrappers only zero their address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_BlockInfoArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Returns a non-owning BlockInfo at the array's start address, or null for 0.
   */
  public BlockInfo cast() {
    long cPtr = MapEngineJNIBridge.BlockInfoArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new BlockInfo(cPtr, false);
  }

  public BlockInfoArray(int nelements) {
    this(MapEngineJNIBridge.new_BlockInfoArray(nelements), true);
  }

  /**
   * The result is marked as owning its native memory, and the index is not range-checked here.
   */
  public BlockInfo getitem(int index) {
    return new BlockInfo(MapEngineJNIBridge.BlockInfoArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, BlockInfo value) {
    MapEngineJNIBridge.BlockInfoArray_setitem(swigCPtr, this, index, BlockInfo.getCPtr(value), value);
  }

}
