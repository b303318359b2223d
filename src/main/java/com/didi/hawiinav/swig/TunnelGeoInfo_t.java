/*
 * Java handle for a native tunnel record holding a geo point, a default speed, a coordinate index
 * and an end value. Every accessor forwards the stored address to swig_hawiinav_didiJNI. The
 * no-argument constructor allocates a record this handle owns. delete, called directly or from
 * finalize, frees it at most once and then zeroes the address.
 */
package com.didi.hawiinav.swig;

public class TunnelGeoInfo_t {
  /**
   * Native address of the record; 0 after delete.
   */
  public transient long swigCPtr;
  /**
   * True only when this handle must free the record itself.
   */
  public transient boolean swigCMemOwn;

  public TunnelGeoInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TunnelGeoInfo_t obj) {
    // A null handle maps to address 0, which lets setters pass an absent value.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a second delete or a later finalize won't
        // free again. synchronized stops two threads from both passing the checks.
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_TunnelGeoInfo_t(swigCPtr);
      }
      // Zeroed even for non-owning handles, so the handle no longer points at memory it doesn't
      // control.
      swigCPtr = 0;
    }
  }

  public RGGeoPoint_t getGeoPoint() {
    long cPtr = swig_hawiinav_didiJNI.TunnelGeoInfo_t_geoPoint_get(swigCPtr, this);
    // The returned point doesn't own its memory and is valid only while this record is alive.
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setGeoPoint(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.TunnelGeoInfo_t_geoPoint_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  public long getDefaultSpeed() {
    return swig_hawiinav_didiJNI.TunnelGeoInfo_t_defaultSpeed_get(swigCPtr, this);
  }

  public void setDefaultSpeed(long value) {
    swig_hawiinav_didiJNI.TunnelGeoInfo_t_defaultSpeed_set(swigCPtr, this, value);
  }

  public int getCoor_index() {
    return swig_hawiinav_didiJNI.TunnelGeoInfo_t_coor_index_get(swigCPtr, this);
  }

  public void setCoor_index(int value) {
    swig_hawiinav_didiJNI.TunnelGeoInfo_t_coor_index_set(swigCPtr, this, value);
  }

  public int getEnd() {
    return swig_hawiinav_didiJNI.TunnelGeoInfo_t_end_get(swigCPtr, this);
  }

  public void setEnd(int value) {
    swig_hawiinav_didiJNI.TunnelGeoInfo_t_end_set(swigCPtr, this, value);
  }

  public TunnelGeoInfo_t() {
    this(swig_hawiinav_didiJNI.new_TunnelGeoInfo_t(), true);
  }

}
