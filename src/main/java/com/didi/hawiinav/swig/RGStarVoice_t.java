/*
 * Read-only Java view of a native voice record: a raw data pointer, its length and offset, and a
 * modify mode. No finalizer is defined, so an owning instance from the no-argument constructor is
 * freed only by delete().
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGStarVoice_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGStarVoice_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGStarVoice_t() {
    this(swig_hawiinav_didiJNI.new_RGStarVoice_t(), true);
  }

  public static long getCPtr(RGStarVoice_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free, so a repeated call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGStarVoice_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_unsigned_char getPVoiceData() {
    // Wrapped without ownership, and null when the native pointer is 0.
    long cPtr = swig_hawiinav_didiJNI.RGStarVoice_t_pVoiceData_get(swigCPtr, this);
    return cPtr == 0 ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public long getVoiceDataLen() {
    return swig_hawiinav_didiJNI.RGStarVoice_t_voiceDataLen_get(swigCPtr, this);
  }

  public int getVoiceDataOff() {
    return swig_hawiinav_didiJNI.RGStarVoice_t_voiceDataOff_get(swigCPtr, this);
  }

  public RGVoiceModifyModeEnum getVoiceModifyMode() {
    // An unknown native mode value makes swigToEnum throw IllegalArgumentException.
    return RGVoiceModifyModeEnum.swigToEnum(swig_hawiinav_didiJNI.RGStarVoice_t_voiceModifyMode_get(swigCPtr, this));
  }
}
