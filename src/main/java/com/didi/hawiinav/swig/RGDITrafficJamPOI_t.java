/*
 * Wraps a native record that holds a name as an int array, an integer type and two route points,
 * start and end. Every accessor forwards the stored address to swig_hawiinav_didiJNI. Route points
 * are read back as non-owning wrappers, and the native record is freed by delete only when this
 * wrapper owns it.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficJamPOI_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public RGDITrafficJamPOI_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(RGDITrafficJamPOI_t obj) {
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
        swig_hawiinav_didiJNI.delete_RGDITrafficJamPOI_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The array is handed to the native setter as it is; the Java side neither checks its length nor
   * interprets its contents.
   */
  public void setPoiName(int[] value) {
    swig_hawiinav_didiJNI.RGDITrafficJamPOI_t_poiName_set(swigCPtr, this, value);
  }
  
  public int[] getPoiName() {
    return swig_hawiinav_didiJNI.RGDITrafficJamPOI_t_poiName_get(swigCPtr, this);
  }
  
  public void setPoiType(int value) {
    swig_hawiinav_didiJNI.RGDITrafficJamPOI_t_poiType_set(swigCPtr, this, value);
  }
  
  public int getPoiType() {
    return swig_hawiinav_didiJNI.RGDITrafficJamPOI_t_poiType_get(swigCPtr, this);
  }
  
  public void setStartPos(RGMapRoutePoint_t value) {
    // The point's address and object are both passed; a null point becomes address 0.
    swig_hawiinav_didiJNI.RGDITrafficJamPOI_t_startPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }
  
  public RGMapRoutePoint_t getStartPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficJamPOI_t_startPos_get(swigCPtr, this);
    // The returned point does not own its memory, so calling delete on it only zeroes its own
    // pointer.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }
  
  public void setEndPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDITrafficJamPOI_t_endPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }
  
  public RGMapRoutePoint_t getEndPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficJamPOI_t_endPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }
  
  /**
   * Allocates a native record owned by this wrapper, so it is freed on delete or finalization.
   */
  public RGDITrafficJamPOI_t() {
    this(swig_hawiinav_didiJNI.new_RGDITrafficJamPOI_t(), true);
  }
  
}
