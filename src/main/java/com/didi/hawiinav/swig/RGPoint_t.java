/*
 * Wraps a native point with integer x and y fields; each getter and setter is a single JNI call on
 * swigCPtr and needs a wrapper that has not been deleted. An instance from the no-argument
 * constructor owns its point and frees it once, through delete or finalize.
 */
package com.didi.hawiinav.swig;

public class RGPoint_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  /**
   * Passing false leaves the point to its native owner, so delete only zeroes swigCPtr.
   */
  public RGPoint_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGPoint_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGPoint_t() {
    this(swig_hawiinav_didiJNI.new_RGPoint_t(), true);
  }

  public void setX(int value) {
    swig_hawiinav_didiJNI.RGPoint_t_x_set(swigCPtr, this, value);
  }

  public int getX() {
    return swig_hawiinav_didiJNI.RGPoint_t_x_get(swigCPtr, this);
  }

  public void setY(int value) {
    swig_hawiinav_didiJNI.RGPoint_t_y_set(swigCPtr, this, value);
  }

  public int getY() {
    return swig_hawiinav_didiJNI.RGPoint_t_y_get(swigCPtr, this);
  }

}
