/*
 * Reads two int-array fields of a native struct, fetching each one through swig_hawiinav_didiJNI
 * by the stored address on every call.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGDIEnlargeMap_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIEnlargeMap_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDIEnlargeMap_t() {
    this(swig_hawiinav_didiJNI.new_RGDIEnlargeMap_t(), true);
  }

  public static long getCPtr(RGDIEnlargeMap_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only an owning handle, such as one made by the no-argument constructor, frees the struct here.
   * A handle built with cMemoryOwn false just forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIEnlargeMap_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int[] getArrowPicUrl() {
    return swig_hawiinav_didiJNI.RGDIEnlargeMap_t_arrowPicUrl_get(swigCPtr, this);
  }

  public int[] getBkPicUrl() {
    return swig_hawiinav_didiJNI.RGDIEnlargeMap_t_bkPicUrl_get(swigCPtr, this);
  }
}
