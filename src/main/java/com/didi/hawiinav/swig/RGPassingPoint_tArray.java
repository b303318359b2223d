/*
 * Exposes a native array of passing-point records to Java. The int constructor allocates nelements
 * entries natively and owns them, getitem and setitem move single elements by index, and cast and
 * frompointer convert between the array and a pointer to its element type without taking
 * ownership.
 */
package com.didi.hawiinav.swig;

public class RGPassingPoint_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGPassingPoint_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGPassingPoint_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGPassingPoint_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGPassingPoint_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGPassingPoint_tArray(nelements), true);
  }

  /**
   * The element wrapper is marked as owner, so its own delete or finalize releases the returned
   * pointer through the element's native delete.
   */
  public RGPassingPoint_t getitem(int index) {
    return new RGPassingPoint_t(swig_hawiinav_didiJNI.RGPassingPoint_tArray_getitem(swigCPtr, this, index), true);
  }

  /**
   * The index is not checked on the Java side, so it must lie within the allocated element count.
   */
  public void setitem(int index, RGPassingPoint_t value) {
    swig_hawiinav_didiJNI.RGPassingPoint_tArray_setitem(swigCPtr, this, index, RGPassingPoint_t.getCPtr(value), value);
  }

  public RGPassingPoint_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGPassingPoint_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGPassingPoint_t(cPtr, false);
  }

  /**
   * Wraps t's pointer as an array without owning it, so t's memory must stay alive while the
   * result is used.
   */
  public static RGPassingPoint_tArray frompointer(RGPassingPoint_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGPassingPoint_tArray_frompointer(RGPassingPoint_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGPassingPoint_tArray(cPtr, false);
  }

}
