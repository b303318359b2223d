/*
 * Wraps a native record that pairs an RGNaviGuideInfos_t with an RGOrderPbData_t, both reached
 * through JNI calls on swigCPtr. The getters return non-owning wrappers into this record, which
 * stay valid only until this instance is deleted. The setters pass the argument's native pointer,
 * or 0 for null.
 */
package com.didi.hawiinav.swig;

public class RGPbData_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGPbData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGPbData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGPbData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Allocates the record natively and takes ownership, so delete or finalize releases it.
   */
  public RGPbData_t() {
    this(swig_hawiinav_didiJNI.new_RGPbData_t(), true);
  }

  public void setNgInfos(RGNaviGuideInfos_t value) {
    swig_hawiinav_didiJNI.RGPbData_t_ngInfos_set(swigCPtr, this, RGNaviGuideInfos_t.getCPtr(value), value);
  }

  public RGNaviGuideInfos_t getNgInfos() {
    long cPtr = swig_hawiinav_didiJNI.RGPbData_t_ngInfos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGNaviGuideInfos_t(cPtr, false);
  }

  public void setOrderPbData(RGOrderPbData_t value) {
    swig_hawiinav_didiJNI.RGPbData_t_orderPbData_set(swigCPtr, this, RGOrderPbData_t.getCPtr(value), value);
  }

  public RGOrderPbData_t getOrderPbData() {
    long cPtr = swig_hawiinav_didiJNI.RGPbData_t_orderPbData_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGOrderPbData_t(cPtr, false);
  }

}
