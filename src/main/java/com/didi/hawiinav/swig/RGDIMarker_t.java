/*
 * Wraps a native marker record with an int-array message and a target route point; the no-argument
 * constructor allocates and owns it, and delete() or finalize() frees it once.
 */
package com.didi.hawiinav.swig;

public class RGDIMarker_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIMarker_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIMarker_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIMarker_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDIMarker_t() {
    this(swig_hawiinav_didiJNI.new_RGDIMarker_t(), true);
  }

  /**
   * The message crosses the bridge as a Java int[] in both directions.
   */
  public int[] getMsg() {
    return swig_hawiinav_didiJNI.RGDIMarker_t_msg_get(swigCPtr, this);
  }

  public void setMsg(int[] value) {
    swig_hawiinav_didiJNI.RGDIMarker_t_msg_set(swigCPtr, this, value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIMarker_t_targetPos_get(swigCPtr, this);
    // Pointer 0 gives null; otherwise the wrapper does not own the point, so its delete() never
    // frees it.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIMarker_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

}
