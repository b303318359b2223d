/*
 * Exposes a native record that combines a flag with two nested structs, a jam cause and an image.
 * Each part is read through swig_hawiinav_didiJNI by the stored address.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class RGDITrafficJamCauseToSDK_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDITrafficJamCauseToSDK_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGDITrafficJamCauseToSDK_t() {
    this(swig_hawiinav_didiJNI.new_RGDITrafficJamCauseToSDK_t(), true);
  }

  public static long getCPtr(RGDITrafficJamCauseToSDK_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITrafficJamCauseToSDK_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean getHasJamImage() {
    return swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_hasJamImage_get(swigCPtr, this);
  }

  /**
   * The returned RGDITrafficJamCause_t is created with cMemoryOwn false, so its delete only zeroes
   * its own address and never frees the nested struct. An address of 0 yields null.
   */
  public RGDITrafficJamCause_t getJamCauseInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_jamCauseInfo_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGDITrafficJamCause_t(cPtr, false);
  }

  /**
   * Wraps the image struct the same way, without ownership and with null for an address of 0.
   */
  public RGDITrafficImage_t getJamImageInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_jamImageInfo_get(swigCPtr, this);
    return cPtr == 0 ? null : new RGDITrafficImage_t(cPtr, false);
  }
}
