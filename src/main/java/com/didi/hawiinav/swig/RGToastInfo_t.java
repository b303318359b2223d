/*
 * Read-only handle to a native toast record holding text and a kind. It has no finalizer, so an
 * instance owning native memory keeps it until delete() runs.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGToastInfo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGToastInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGToastInfo_t() {
    this(swig_hawiinav_didiJNI.new_RGToastInfo_t(), true);
  }

  public static long getCPtr(RGToastInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGToastInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public int[] getText() {
    // Text arrives as an int array from native code, not a String; any conversion is left to
    // callers.
    return swig_hawiinav_didiJNI.RGToastInfo_t_text_get(swigCPtr, this);
  }

  public RGToastKindEnum_t getKind() {
    // Unknown kind values make swigToEnum throw IllegalArgumentException.
    return RGToastKindEnum_t.swigToEnum(swig_hawiinav_didiJNI.RGToastInfo_t_kind_get(swigCPtr, this));
  }
}
