/*
 * Java handle for a native link record with a planned direction, a projected point, a link id and
 * a coordinate index. Getters and setters forward to swig_hawiinav_didiJNI with the stored
 * address. Handles from the no-argument constructor own their record and free it through delete or
 * finalize. Handles built with cMemoryOwn false only drop the address.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class VDRLinkInfo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public VDRLinkInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VDRLinkInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is checked and cleared before the native delete, so repeated calls, or a call
      // followed by finalize, free the record at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_VDRLinkInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getPlan_direction() {
    return swig_hawiinav_didiJNI.VDRLinkInfo_t_plan_direction_get(swigCPtr, this);
  }

  public void setPlan_direction(float value) {
    swig_hawiinav_didiJNI.VDRLinkInfo_t_plan_direction_set(swigCPtr, this, value);
  }

  public RGGeoPoint_t getPlan_proj() {
    long cPtr = swig_hawiinav_didiJNI.VDRLinkInfo_t_plan_proj_get(swigCPtr, this);
    // The point view doesn't own memory. Keep this handle reachable while using it, because
    // freeing the record invalidates the view.
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setPlan_proj(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.VDRLinkInfo_t_plan_proj_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  /**
   * The id is exchanged as a BigInteger, so compare ids with equals rather than ==.
   */
  public BigInteger getPlan_linkId() {
    return swig_hawiinav_didiJNI.VDRLinkInfo_t_plan_linkId_get(swigCPtr, this);
  }

  /**
   * The value is forwarded unchanged; no range check happens on the Java side.
   */
  public void setPlan_linkId(BigInteger value) {
    swig_hawiinav_didiJNI.VDRLinkInfo_t_plan_linkId_set(swigCPtr, this, value);
  }

  public int getPlan_geo_coor_index() {
    return swig_hawiinav_didiJNI.VDRLinkInfo_t_plan_geo_coor_index_get(swigCPtr, this);
  }

  public void setPlan_geo_coor_index(int value) {
    // The index is forwarded unchanged to the native setter.
    swig_hawiinav_didiJNI.VDRLinkInfo_t_plan_geo_coor_index_set(swigCPtr, this, value);
  }

  public VDRLinkInfo_t() {
    this(swig_hawiinav_didiJNI.new_VDRLinkInfo_t(), true);
  }

}
