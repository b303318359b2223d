/*
 * Wraps a native record for one traffic section segment. It holds start and end offset rates as
 * floats, a jam type held as a TrafficJamTypeEnum, several nested records for cause, accident,
 * image and POI, and start and end route points. Each accessor forwards the stored address to
 * swig_hawiinav_didiJNI. Nested records come back as non-owning wrappers, or as null for a zero
 * address. Only an instance from the no-argument constructor frees native memory in delete.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficSectionSegment_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public RGDITrafficSectionSegment_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(RGDITrafficSectionSegment_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITrafficSectionSegment_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The float is forwarded unchanged, so no range is enforced on the Java side.
   */
  public void setStartOffsetRate(float value) {
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_startOffsetRate_set(swigCPtr, this, value);
  }
  
  public float getStartOffsetRate() {
    return swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_startOffsetRate_get(swigCPtr, this);
  }
  
  public void setEndOffsetRate(float value) {
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_endOffsetRate_set(swigCPtr, this, value);
  }
  
  public float getEndOffsetRate() {
    return swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_endOffsetRate_get(swigCPtr, this);
  }
  
  public void setCurrentJamType(TrafficJamTypeEnum value) {
    // The enum is stored as its swigValue integer, so passing null throws NullPointerException
    // before the native setter runs.
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_currentJamType_set(swigCPtr, this, value.swigValue());
  }
  
  public TrafficJamTypeEnum getCurrentJamType() {
    // swigToEnum maps the stored integer back to a TrafficJamTypeEnum constant.
    return TrafficJamTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_currentJamType_get(swigCPtr, this));
  }
  
  public void setJamCauseContent(RGDITrafficJamCauseToSDK_t value) {
    // Both the address, which is 0 for null, and the object are passed, which keeps the argument
    // reachable during the call.
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_jamCauseContent_set(swigCPtr, this, RGDITrafficJamCauseToSDK_t.getCPtr(value), value);
  }
  
  public RGDITrafficJamCauseToSDK_t getJamCauseContent() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_jamCauseContent_get(swigCPtr, this);
    // The cause record is returned without ownership, so releasing the wrapper does not free
    // native memory; a zero address gives null.
    return (cPtr == 0) ? null : new RGDITrafficJamCauseToSDK_t(cPtr, false);
  }
  
  public void setAccidentInfo(RGTrafficIconPoint_t value) {
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_accidentInfo_set(swigCPtr, this, RGTrafficIconPoint_t.getCPtr(value), value);
  }
  
  public RGTrafficIconPoint_t getAccidentInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_accidentInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGTrafficIconPoint_t(cPtr, false);
  }
  
  public void setJamImageInfo(RGDITrafficImage_t value) {
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_jamImageInfo_set(swigCPtr, this, RGDITrafficImage_t.getCPtr(value), value);
  }
  
  public RGDITrafficImage_t getJamImageInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_jamImageInfo_get(swigCPtr, this);
    // The nested image wrapper is non-owning like the others, so only the owner of this segment
    // record controls when the memory goes away.
    return (cPtr == 0) ? null : new RGDITrafficImage_t(cPtr, false);
  }
  
  public void setPoiInfo(RGDITrafficJamPOI_t value) {
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_poiInfo_set(swigCPtr, this, RGDITrafficJamPOI_t.getCPtr(value), value);
  }
  
  public RGDITrafficJamPOI_t getPoiInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_poiInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDITrafficJamPOI_t(cPtr, false);
  }
  
  public void setStartPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_startPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }
  
  public RGMapRoutePoint_t getStartPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_startPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }
  
  public void setEndPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_endPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }
  
  public RGMapRoutePoint_t getEndPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegment_t_endPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }
  
  /**
   * Allocates a new native segment record and owns it, so this wrapper's delete or finalize frees
   * it.
   */
  public RGDITrafficSectionSegment_t() {
    this(swig_hawiinav_didiJNI.new_RGDITrafficSectionSegment_t(), true);
  }
  
}
