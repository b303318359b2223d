/*
 * Read-only handle to a native dialog button record: picture URL and title as int arrays, plus
 * type and value as long. finalize() calls delete(), which frees native memory only when this
 * wrapper owns it.
 */
package com.didi.hawiinav.swig;

/** A button of a mission dialog. */
public class RGVBIButtonInfo_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGVBIButtonInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RGVBIButtonInfo_t() {
    this(swig_hawiinav_didiJNI.new_RGVBIButtonInfo_t(), true);
  }

  public static long getCPtr(RGVBIButtonInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free, so finalize after an explicit delete frees
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGVBIButtonInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public int[] getButtonPicUrl() {
    // Both text fields arrive as int arrays; turning them into Strings is left to the caller.
    return swig_hawiinav_didiJNI.RGVBIButtonInfo_t_buttonPicUrl_get(swigCPtr, this);
  }

  public int[] getButtonTitle() {
    return swig_hawiinav_didiJNI.RGVBIButtonInfo_t_buttonTitle_get(swigCPtr, this);
  }

  public long getButtonType() {
    // Returned as long rather than int.
    return swig_hawiinav_didiJNI.RGVBIButtonInfo_t_buttonType_get(swigCPtr, this);
  }

  public long getButtonValue() {
    return swig_hawiinav_didiJNI.RGVBIButtonInfo_t_buttonValue_get(swigCPtr, this);
  }
}
