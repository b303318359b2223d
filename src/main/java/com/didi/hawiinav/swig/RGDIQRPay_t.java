/*
 * Wraps a native record with a link id and a target route point, each field read or written
 * through swig_hawiinav_didiJNI using swigCPtr. The no-argument constructor allocates and owns it,
 * and delete() or finalize() frees it at most once.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGDIQRPay_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIQRPay_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIQRPay_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIQRPay_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDIQRPay_t() {
    this(swig_hawiinav_didiJNI.new_RGDIQRPay_t(), true);
  }

  /**
   * The link id crosses the bridge as a BigInteger in both directions.
   */
  public BigInteger getLinkId() {
    return swig_hawiinav_didiJNI.RGDIQRPay_t_linkId_get(swigCPtr, this);
  }

  public void setLinkId(BigInteger value) {
    swig_hawiinav_didiJNI.RGDIQRPay_t_linkId_set(swigCPtr, this, value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIQRPay_t_targetPos_get(swigCPtr, this);
    // Pointer 0 gives null; the returned wrapper does not own the point, so deleting it never
    // frees it.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIQRPay_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

}
