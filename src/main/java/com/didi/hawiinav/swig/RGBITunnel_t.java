/*
 * Wraps a native tunnel record whose single field, its kind, is stored natively as an int and
 * converted through RGBITunnelKindEnum. Ownership and freeing follow the constructor flag and
 * delete.
 */
package com.didi.hawiinav.swig;

public class RGBITunnel_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGBITunnel_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGBITunnel_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGBITunnel_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setKind(RGBITunnelKindEnum value) {
    swig_hawiinav_didiJNI.RGBITunnel_t_kind_set(swigCPtr, this, value.swigValue());
  }

  public RGBITunnelKindEnum getKind() {
    // Throws IllegalArgumentException if the native int matches no RGBITunnelKindEnum constant.
    return RGBITunnelKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGBITunnel_t_kind_get(swigCPtr, this));
  }

  public RGBITunnel_t() {
    this(swig_hawiinav_didiJNI.new_RGBITunnel_t(), true);
  }

}
