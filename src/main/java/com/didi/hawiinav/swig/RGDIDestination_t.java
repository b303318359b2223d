/*
 * Reads three fields of a native destination record through swig_hawiinav_didiJNI, passing the
 * stored address and the handle on each call. Nothing is cached on the Java side, so every getter
 * returns the native value at the time of the call.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGDIDestination_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIDestination_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDIDestination_t() {
    this(swig_hawiinav_didiJNI.new_RGDIDestination_t(), true);
  }

  public static long getCPtr(RGDIDestination_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIDestination_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Converts the raw native value with RGEtaCalTypeEnum.swigToEnum, which throws
   * IllegalArgumentException when the value matches neither of that enum's two constants.
   */
  public RGEtaCalTypeEnum getCalEtaType() {
    return RGEtaCalTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGDIDestination_t_calEtaType_get(swigCPtr, this));
  }

  public boolean getNeedAccount() {
    return swig_hawiinav_didiJNI.RGDIDestination_t_needAccount_get(swigCPtr, this);
  }

  public int getIndex() {
    return swig_hawiinav_didiJNI.RGDIDestination_t_index_get(swigCPtr, this);
  }
}
