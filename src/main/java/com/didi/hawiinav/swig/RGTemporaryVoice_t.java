/*
 * Mutable handle to a native temporary voice prompt with type, TTS text and duration. Each setter
 * writes straight into native memory and each getter reads it back, so nothing is kept on the Java
 * side. Without a finalizer, native memory owned by an instance is released only by delete().
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGTemporaryVoice_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTemporaryVoice_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGTemporaryVoice_t() {
    this(swig_hawiinav_didiJNI.new_RGTemporaryVoice_t(), true);
  }

  public static long getCPtr(RGTemporaryVoice_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Safe to repeat: ownership is cleared and the address zeroed after the first call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGTemporaryVoice_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(RGTemporaryVoiceTypeEnum value) {
    // value must not be null; value.swigValue() throws NullPointerException before any native
    // call.
    swig_hawiinav_didiJNI.RGTemporaryVoice_t_type_set(swigCPtr, this, value.swigValue());
  }

  public RGTemporaryVoiceTypeEnum getType() {
    // Throws IllegalArgumentException if the stored integer matches neither constant.
    return RGTemporaryVoiceTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGTemporaryVoice_t_type_get(swigCPtr, this));
  }

  public void setTtsContent(String value) {
    // The string goes to native code on each call; reading back with getTtsContent makes a fresh
    // JNI call.
    swig_hawiinav_didiJNI.RGTemporaryVoice_t_ttsContent_set(swigCPtr, this, value);
  }

  public String getTtsContent() {
    return swig_hawiinav_didiJNI.RGTemporaryVoice_t_ttsContent_get(swigCPtr, this);
  }

  public void setDuration(int value) {
    swig_hawiinav_didiJNI.RGTemporaryVoice_t_duration_set(swigCPtr, this, value);
  }

  public int getDuration() {
    return swig_hawiinav_didiJNI.RGTemporaryVoice_t_duration_get(swigCPtr, this);
  }
}
