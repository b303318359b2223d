/*
 * Fills a native parameter record that pairs a function type with an open flag. The no-argument
 * constructor allocates an owned struct, and the setters write straight into native memory.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGFunctionControlParams_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGFunctionControlParams_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGFunctionControlParams_t() {
    this(swig_hawiinav_didiJNI.new_RGFunctionControlParams_t(), true);
  }

  public static long getCPtr(RGFunctionControlParams_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the struct only when this handle owns it, then zeroes the address so later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGFunctionControlParams_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setOpen(boolean value) {
    swig_hawiinav_didiJNI.RGFunctionControlParams_t_open_set(swigCPtr, this, value);
  }

  public boolean getOpen() {
    return swig_hawiinav_didiJNI.RGFunctionControlParams_t_open_get(swigCPtr, this);
  }

  /**
   * Sends only value.swigValue(), so a null value throws NullPointerException before any native
   * call is made.
   */
  public void setType(RGFunctionConfigTypeEnum_t value) {
    swig_hawiinav_didiJNI.RGFunctionControlParams_t_type_set(swigCPtr, this, value.swigValue());
  }
}
