/*
 * Java handle to a native compass low-pass filter. The constructor allocates it with a smoothing
 * factor and interface type, update passes it a speed, and getValue reads the filtered result.
 */
package com.didi.hawiinav.swig;

public class CompassLowPassFilter {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public CompassLowPassFilter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CompassLowPassFilter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees the native object only if this handle owns it, then zeroes the pointer so a later call
   * or the finalizer frees nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_CompassLowPassFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public CompassLowPassFilter(float factor, int interface_type) {
    this(swig_hawiinav_didiJNI.new_CompassLowPassFilter(factor, interface_type), true);
  }
  
  public void setSmoothFactor(float factor) {
    swig_hawiinav_didiJNI.CompassLowPassFilter_setSmoothFactor(swigCPtr, this, factor);
  }
  
  public void update(float speed) {
    swig_hawiinav_didiJNI.CompassLowPassFilter_update(swigCPtr, this, speed);
  }
  
  public float getValue() {
    return swig_hawiinav_didiJNI.CompassLowPassFilter_getValue(swigCPtr, this);
  }
  
}
