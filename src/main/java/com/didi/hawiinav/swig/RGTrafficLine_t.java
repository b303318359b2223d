/*
 * Read-only handle to a native traffic line: begin and end route points, status, color and
 * begin/end shape offset ratios. Route points come back as non-owning RGMapRoutePoint_t wrappers,
 * null for address 0, and the status integer is mapped through RGTrafficLineStatusEnum. No
 * finalizer is defined, so owned native memory is freed only by delete().
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGTrafficLine_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTrafficLine_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGTrafficLine_t() {
    this(swig_hawiinav_didiJNI.new_RGTrafficLine_t(), true);
  }

  public static long getCPtr(RGTrafficLine_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Drops ownership before freeing and zeroes the address, so a second call is harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGTrafficLine_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public RGMapRoutePoint_t getTargetBeginPos() {
    // Ownership is false, so deleting the returned point frees nothing.
    long cPtr = swig_hawiinav_didiJNI.RGTrafficLine_t_targetBeginPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public RGMapRoutePoint_t getTargetEndPos() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficLine_t_targetEndPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public RGTrafficLineStatusEnum getStatus() {
    // Throws IllegalArgumentException if the native status has no matching constant.
    return RGTrafficLineStatusEnum.swigToEnum(swig_hawiinav_didiJNI.RGTrafficLine_t_status_get(swigCPtr, this));
  }

  public int getColor() {
    // A raw native int; no color conversion happens here.
    return swig_hawiinav_didiJNI.RGTrafficLine_t_color_get(swigCPtr, this);
  }

  public float getBeginShapeOffRatio() {
    return swig_hawiinav_didiJNI.RGTrafficLine_t_beginShapeOffRatio_get(swigCPtr, this);
  }

  public float getEndShapeOffRatio() {
    return swig_hawiinav_didiJNI.RGTrafficLine_t_endShapeOffRatio_get(swigCPtr, this);
  }
}
