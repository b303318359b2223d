/*
 * Reads a guidance attribute and a serial number from a native record, turning the attribute's raw
 * value into an RGGuideAttrEnum.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGGuideAttrInfo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGGuideAttrInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGGuideAttrInfo_t() {
    this(swig_hawiinav_didiJNI.new_RGGuideAttrInfo_t(), true);
  }

  public static long getCPtr(RGGuideAttrInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector finalizes the handle, so an owned record is freed even
   * without an explicit delete. Calling both frees the record only once.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGGuideAttrInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Throws IllegalArgumentException if the native value is not one of RGGuideAttrEnum's three
   * constants.
   */
  public RGGuideAttrEnum getGuideAttr() {
    return RGGuideAttrEnum.swigToEnum(swig_hawiinav_didiJNI.RGGuideAttrInfo_t_guideAttr_get(swigCPtr, this));
  }

  public long getSerialNumber() {
    return swig_hawiinav_didiJNI.RGGuideAttrInfo_t_serialNumber_get(swigCPtr, this);
  }
}
