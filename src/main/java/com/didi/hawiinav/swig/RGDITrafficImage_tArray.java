/*
 * Wraps a native array of traffic-image records. An array made with an element count is owned and
 * freed by delete, while frompointer gives a non-owning view over an existing record's address.
 * getitem and setitem reach elements through native calls by index, and cast turns the array
 * address back into a non-owning record wrapper.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficImage_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public RGDITrafficImage_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(RGDITrafficImage_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITrafficImage_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public RGDITrafficImage_t getitem(int index) {
    // Unlike the other getters, the result is marked as owner, so its delete or finalize passes
    // the returned address to delete_RGDITrafficImage_t; the index is not bounds-checked in Java.
    return new RGDITrafficImage_t(swig_hawiinav_didiJNI.RGDITrafficImage_tArray_getitem(swigCPtr, this, index), true);
  }
  
  public void setitem(int index, RGDITrafficImage_t value) {
    swig_hawiinav_didiJNI.RGDITrafficImage_tArray_setitem(swigCPtr, this, index, RGDITrafficImage_t.getCPtr(value), value);
  }
  
  /**
   * Allocates room for nelements records natively and owns that block.
   */
  public RGDITrafficImage_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGDITrafficImage_tArray(nelements), true);
  }
  
  public static RGDITrafficImage_tArray frompointer(RGDITrafficImage_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficImage_tArray_frompointer(RGDITrafficImage_t.getCPtr(t), t);
    // A null record becomes address 0 through getCPtr, and a zero result gives null instead of a
    // wrapper.
    return (cPtr == 0) ? null : new RGDITrafficImage_tArray(cPtr, false);
  }
  
  public RGDITrafficImage_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficImage_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDITrafficImage_t(cPtr, false);
  }
  
}
