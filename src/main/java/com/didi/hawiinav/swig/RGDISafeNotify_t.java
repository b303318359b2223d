/*
 * Wraps a native struct with a notify type and two integer speeds, and passes every access through
 * JNI with swigCPtr. An instance frees the native struct only if it was made by the no-argument
 * constructor or adopted with ownership true.
 */
package com.didi.hawiinav.swig;

public class RGDISafeNotify_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDISafeNotify_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDISafeNotify_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free and the pointer is zeroed, so a second call or a
   * later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDISafeNotify_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(RGSafeNotifyTypeEnum value) {
    // A null value throws NullPointerException from swigValue() before any native call; otherwise
    // the enum's integer code is stored.
    swig_hawiinav_didiJNI.RGDISafeNotify_t_type_set(swigCPtr, this, value.swigValue());
  }

  public RGSafeNotifyTypeEnum getType() {
    return RGSafeNotifyTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGDISafeNotify_t_type_get(swigCPtr, this));
  }

  public void setMinSpeed(int value) {
    swig_hawiinav_didiJNI.RGDISafeNotify_t_minSpeed_set(swigCPtr, this, value);
  }

  public int getMinSpeed() {
    return swig_hawiinav_didiJNI.RGDISafeNotify_t_minSpeed_get(swigCPtr, this);
  }

  public void setTriggerSpeed(int value) {
    swig_hawiinav_didiJNI.RGDISafeNotify_t_triggerSpeed_set(swigCPtr, this, value);
  }

  public int getTriggerSpeed() {
    return swig_hawiinav_didiJNI.RGDISafeNotify_t_triggerSpeed_get(swigCPtr, this);
  }

  public RGDISafeNotify_t() {
    this(swig_hawiinav_didiJNI.new_RGDISafeNotify_t(), true);
  }

}
