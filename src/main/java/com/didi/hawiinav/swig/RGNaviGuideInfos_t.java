/*
 * Read-only Java handle to a native guide record. Each getter hands the stored address to the
 * native bridge and returns either a value or a new non-owning wrapper for a nested object, which
 * is null when the native address is 0. The no-argument constructor allocates the record and owns
 * it.
 */
package com.didi.hawiinav.swig;

public class RGNaviGuideInfos_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGNaviGuideInfos_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGNaviGuideInfos_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory only when this handle owns it, then zeroes the address, so repeated calls
   * and a later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGNaviGuideInfos_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public int getNgPackageStrategy() {
    return swig_hawiinav_didiJNI.RGNaviGuideInfos_t_ngPackageStrategy_get(swigCPtr, this);
  }

  public int getNgPbCnt() {
    return swig_hawiinav_didiJNI.RGNaviGuideInfos_t_ngPbCnt_get(swigCPtr, this);
  }

  /**
   * Returns a non-owning wrapper, and RGNaviGuidePbData_tArray.frompointer can wrap this address
   * for indexed access.
   */
  public RGNaviGuidePbData_t getNgPbData() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuideInfos_t_NgPbData_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGNaviGuidePbData_t(cPtr, false);
  }

  public String getRecommendInfo() {
    return swig_hawiinav_didiJNI.RGNaviGuideInfos_t_recommendInfo_get(swigCPtr, this);
  }

  public RGToastInfo_t getToastInfos() {
    long cPtr = swig_hawiinav_didiJNI.RGNaviGuideInfos_t_toastInfos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGToastInfo_t(cPtr, false);
  }

  public int getToastSize() {
    return swig_hawiinav_didiJNI.RGNaviGuideInfos_t_toastSize_get(swigCPtr, this);
  }

  public RGNaviGuideInfos_t() {
    this(swig_hawiinav_didiJNI.new_RGNaviGuideInfos_t(), true);
  }

}
