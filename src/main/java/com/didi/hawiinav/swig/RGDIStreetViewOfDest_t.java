/*
 * Wraps a native struct with a target point, an activate flag, a check-timing handle and an image
 * URL held as an int array. Each field is read and written through JNI on swigCPtr. Struct-typed
 * getters return non-owning wrappers, so only this object, when it owns its struct, frees native
 * memory through delete or finalize.
 */
package com.didi.hawiinav.swig;

public class RGDIStreetViewOfDest_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIStreetViewOfDest_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIStreetViewOfDest_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * The owner flag is dropped before the native free and the pointer is zeroed, so repeat calls
   * and finalize do nothing further.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIStreetViewOfDest_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIStreetViewOfDest_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIStreetViewOfDest_t_targetPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setActivate(boolean value) {
    swig_hawiinav_didiJNI.RGDIStreetViewOfDest_t_activate_set(swigCPtr, this, value);
  }

  public boolean getActivate() {
    return swig_hawiinav_didiJNI.RGDIStreetViewOfDest_t_activate_get(swigCPtr, this);
  }

  public void setCheckTimingOfShowingPic(SWIGTYPE_p__RGEventCheckTiming_t value) {
    // Unlike the point setter, only the handle's address is sent, which is 0 for a null argument.
    swig_hawiinav_didiJNI.RGDIStreetViewOfDest_t_checkTimingOfShowingPic_set(swigCPtr, this, SWIGTYPE_p__RGEventCheckTiming_t.getCPtr(value));
  }

  public SWIGTYPE_p__RGEventCheckTiming_t getCheckTimingOfShowingPic() {
    long cPtr = swig_hawiinav_didiJNI.RGDIStreetViewOfDest_t_checkTimingOfShowingPic_get(swigCPtr, this);
    // A zero address yields null; otherwise the handle wraps the address without ownership.
    return (cPtr == 0) ? null : new SWIGTYPE_p__RGEventCheckTiming_t(cPtr, false);
  }

  public void setImgUrl(int[] value) {
    swig_hawiinav_didiJNI.RGDIStreetViewOfDest_t_imgUrl_set(swigCPtr, this, value);
  }

  public int[] getImgUrl() {
    return swig_hawiinav_didiJNI.RGDIStreetViewOfDest_t_imgUrl_get(swigCPtr, this);
  }

  public RGDIStreetViewOfDest_t() {
    this(swig_hawiinav_didiJNI.new_RGDIStreetViewOfDest_t(), true);
  }

}
