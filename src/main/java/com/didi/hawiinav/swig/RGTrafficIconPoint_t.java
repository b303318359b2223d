/*
 * Holds a Java handle to a native traffic-icon struct: a geo position, integer attributes, an
 * event id, and several int-array fields. Each getter and setter forwards swigCPtr and this object
 * to the JNI layer, and ownership and freeing follow swigCMemOwn through delete and finalize.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGTrafficIconPoint_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTrafficIconPoint_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGTrafficIconPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees the struct only when this handle owns it, then zeroes the pointer. Repeated calls and
   * the later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGTrafficIconPoint_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes value's native pointer, or 0 for null, together with the Java object to the JNI setter.
   */
  public void setPos(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_pos_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  /**
   * Returns a non-owning RGGeoPoint_t, or null when the JNI layer returns 0. It holds no reference
   * to this object, so it must not be used after this handle's delete or finalize.
   */
  public RGGeoPoint_t getPos() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficIconPoint_t_pos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setMType(int value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_mType_set(swigCPtr, this, value);
  }

  public int getMType() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_mType_get(swigCPtr, this);
  }

  public void setMSubId(int value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_mSubId_set(swigCPtr, this, value);
  }

  public int getMSubId() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_mSubId_get(swigCPtr, this);
  }

  public void setMinShowLevel(int value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_minShowLevel_set(swigCPtr, this, value);
  }

  public int getMinShowLevel() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_minShowLevel_get(swigCPtr, this);
  }

  public void setPriority(int value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_priority_set(swigCPtr, this, value);
  }

  public int getPriority() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_priority_get(swigCPtr, this);
  }

  public void setCoorIdx(int value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_coorIdx_set(swigCPtr, this, value);
  }

  public int getCoorIdx() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_coorIdx_get(swigCPtr, this);
  }

  /**
   * The int array goes to the JNI layer unchanged; this class does no conversion or length
   * checking.
   */
  public void setText(int[] value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_text_set(swigCPtr, this, value);
  }

  public int[] getText() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_text_get(swigCPtr, this);
  }

  public void setShapeOffset(int value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_shapeOffset_set(swigCPtr, this, value);
  }

  public int getShapeOffset() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_shapeOffset_get(swigCPtr, this);
  }

  public void setImgUrl(int[] value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_imgUrl_set(swigCPtr, this, value);
  }

  public int[] getImgUrl() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_imgUrl_get(swigCPtr, this);
  }

  /**
   * The event id crosses JNI as a BigInteger, not a long, and is passed without any range check
   * here.
   */
  public void setEventId(BigInteger value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_eventId_set(swigCPtr, this, value);
  }

  public BigInteger getEventId() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_eventId_get(swigCPtr, this);
  }

  public void setVideoThumbUrl(int[] value) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_videoThumbUrl_set(swigCPtr, this, value);
  }

  public int[] getVideoThumbUrl() {
    return swig_hawiinav_didiJNI.RGTrafficIconPoint_t_videoThumbUrl_get(swigCPtr, this);
  }

  /**
   * Allocates a new native struct owned by this handle.
   */
  public RGTrafficIconPoint_t() {
    this(swig_hawiinav_didiJNI.new_RGTrafficIconPoint_t(), true);
  }

}
