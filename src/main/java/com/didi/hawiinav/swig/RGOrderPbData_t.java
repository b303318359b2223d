/*
 * Read-write handle to a native order record. Numeric, boolean and string fields are read and
 * written through the native bridge. Byte buffers and lists appear as non-owning pointer wrappers
 * with a separate size field. The no-argument constructor allocates a record this handle owns.
 * Route ids and future ETA entries have getters only.
 */
package com.didi.hawiinav.swig;

public class RGOrderPbData_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGOrderPbData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGOrderPbData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Once the address is zeroed, repeat calls do nothing; a handle that does not own the record
   * only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGOrderPbData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public String getAvoidEventId() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_avoidEventId_get(swigCPtr, this);
  }

  public double getConfidence() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_confidence_get(swigCPtr, this);
  }

  /**
   * Non-owning wrapper over a raw byte pointer; its length is not carried with it but is read
   * through getExtendDataSize.
   */
  public SWIGTYPE_p_unsigned_char getExtendData() {
    long cPtr = swig_hawiinav_didiJNI.RGOrderPbData_t_extendData_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public int getExtendDataSize() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_extendDataSize_get(swigCPtr, this);
  }

  public int getMainSideYawType() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_mainSideYawType_get(swigCPtr, this);
  }

  public boolean getMandatory() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_mandatory_get(swigCPtr, this);
  }

  public int getRet_code() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_ret_code_get(swigCPtr, this);
  }

  public RGRouteFutureEta_t getRouteFutureEtaList() {
    long cPtr = swig_hawiinav_didiJNI.RGOrderPbData_t_routeFutureEtaList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGRouteFutureEta_t(cPtr, false);
  }

  public int getRouteFutureEtaListSize() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_routeFutureEtaListSize_get(swigCPtr, this);
  }

  public int getRouteIdSize() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_routeIdSize_get(swigCPtr, this);
  }

  /**
   * Returns an opaque pointer wrapper with no element access of its own, and getRouteIdSize is the
   * count stored beside it.
   */
  public SWIGTYPE_p_unsigned_long_long getRouteIds() {
    long cPtr = swig_hawiinav_didiJNI.RGOrderPbData_t_routeIds_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public SWIGTYPE_p_unsigned_char getTrafficEvent() {
    long cPtr = swig_hawiinav_didiJNI.RGOrderPbData_t_trafficEvent_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public int getTrafficEventSize() {
    return swig_hawiinav_didiJNI.RGOrderPbData_t_trafficEventSize_get(swigCPtr, this);
  }

  public void setAvoidEventId(String value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_avoidEventId_set(swigCPtr, this, value);
  }

  public void setConfidence(double value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_confidence_set(swigCPtr, this, value);
  }

  /**
   * Only the address is passed, so a null value stores 0. The buffer size is a separate field set
   * by setExtendDataSize, and nothing here keeps the two consistent.
   */
  public void setExtendData(SWIGTYPE_p_unsigned_char value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_extendData_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public void setExtendDataSize(int value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_extendDataSize_set(swigCPtr, this, value);
  }

  public void setMainSideYawType(int value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_mainSideYawType_set(swigCPtr, this, value);
  }

  public void setMandatory(boolean value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_mandatory_set(swigCPtr, this, value);
  }

  public void setRet_code(int value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_ret_code_set(swigCPtr, this, value);
  }

  /**
   * As with setExtendData, the pointer and setTrafficEventSize are separate calls, so update both
   * together.
   */
  public void setTrafficEvent(SWIGTYPE_p_unsigned_char value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_trafficEvent_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public void setTrafficEventSize(int value) {
    swig_hawiinav_didiJNI.RGOrderPbData_t_trafficEventSize_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native record owned by this handle and freed by delete() or finalization.
   */
  public RGOrderPbData_t() {
    this(swig_hawiinav_didiJNI.new_RGOrderPbData_t(), true);
  }

}
