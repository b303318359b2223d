/*
 * Reads a native camera group: a count, a group id, a style value, and the address of camera
 * records. That address is returned as an RGDICamera_t that does not own its memory.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGDICamera_V2_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDICamera_V2_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDICamera_V2_t() {
    this(swig_hawiinav_didiJNI.new_RGDICamera_V2_t(), true);
  }

  public static long getCPtr(RGDICamera_V2_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the free and the address zeroed, so repeated calls free only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDICamera_V2_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getCameraCount() {
    return swig_hawiinav_didiJNI.RGDICamera_V2_t_cameraCount_get(swigCPtr, this);
  }

  /**
   * Returns null when the address is 0. Otherwise it returns one wrapper for that address;
   * getCameraCount is a separate read, and nothing here bounds-checks against it.
   */
  public RGDICamera_t getCamerasArray() {
    long cPtr = swig_hawiinav_didiJNI.RGDICamera_V2_t_camerasArray_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGDICamera_t(cPtr, false);
  }

  public long getGroupId() {
    return swig_hawiinav_didiJNI.RGDICamera_V2_t_groupId_get(swigCPtr, this);
  }

  public int getStyle() {
    return swig_hawiinav_didiJNI.RGDICamera_V2_t_style_get(swigCPtr, this);
  }
}
