/*
 * Wraps one native hint record behind a raw pointer and forwards each field read and write,
 * together with that pointer and this wrapper, to static methods of swig_hawiinav_didiJNI. The
 * no-argument constructor asks the native side for a new record and owns it. The two-argument
 * constructor adopts an existing pointer with the ownership the caller states. delete, also
 * reached from finalize, releases an owned record at most once and then zeroes the pointer.
 */
package com.didi.hawiinav.swig;

public class RGDIHint_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIHint_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets native calls accept a null wrapper by mapping it to pointer 0.
   */
  public static long getCPtr(RGDIHint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag is cleared before the native delete, so a second delete or a later finalize
   * never repeats it. The pointer is zeroed even for a borrowed record, so later accessors pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIHint_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGMapRoutePoint_t getBeginLonLatPos() {
    long cPtr =
        swig_hawiinav_didiJNI.RGDIHint_t_beginLonLatPos_get(swigCPtr, this);
    // Pointer 0 maps to null instead of to a wrapper around pointer 0.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public RGMapRoutePoint_t getEndLonLatPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDIHint_t_endLonLatPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public RGHintKindEnum getSegHintType() {
    return RGHintKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGDIHint_t_segHintType_get(swigCPtr, this));
  }

  public int[] getSeg_desc() {
    return swig_hawiinav_didiJNI.RGDIHint_t_seg_desc_get(swigCPtr, this);
  }

  public int[] getSeghint() {
    return swig_hawiinav_didiJNI.RGDIHint_t_seghint_get(swigCPtr, this);
  }

  public long getSeghintLength() {
    return swig_hawiinav_didiJNI.RGDIHint_t_seghintLength_get(swigCPtr, this);
  }

  public void setBeginLonLatPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIHint_t_beginLonLatPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public void setEndLonLatPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDIHint_t_endLonLatPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public void setSegHintType(RGHintKindEnum value) {
    // A null value throws NullPointerException at swigValue() before any native call.
    swig_hawiinav_didiJNI.RGDIHint_t_segHintType_set(swigCPtr, this, value.swigValue());
  }

  public void setSeg_desc(int[] value) {
    swig_hawiinav_didiJNI.RGDIHint_t_seg_desc_set(swigCPtr, this, value);
  }

  public void setSeghint(int[] value) {
    swig_hawiinav_didiJNI.RGDIHint_t_seghint_set(swigCPtr, this, value);
  }

  public void setSeghintLength(long value) {
    swig_hawiinav_didiJNI.RGDIHint_t_seghintLength_set(swigCPtr, this, value);
  }

  public RGDIHint_t() {
    this(swig_hawiinav_didiJNI.new_RGDIHint_t(), true);
  }

}
