/*
 * Wraps a native dialog record that holds two integer fields and one nested traffic-image record,
 * reading and writing each through swig_hawiinav_didiJNI with the stored address. Ownership and
 * release follow the flag-and-delete pattern, in which only instances from the no-argument
 * constructor free native memory.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficJamDialog_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public RGDITrafficJamDialog_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(RGDITrafficJamDialog_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITrafficJamDialog_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setEventId(int value) {
    swig_hawiinav_didiJNI.RGDITrafficJamDialog_t_eventId_set(swigCPtr, this, value);
  }
  
  public int getEventId() {
    return swig_hawiinav_didiJNI.RGDITrafficJamDialog_t_eventId_get(swigCPtr, this);
  }
  
  public void setAction(int value) {
    swig_hawiinav_didiJNI.RGDITrafficJamDialog_t_action_set(swigCPtr, this, value);
  }
  
  public int getAction() {
    return swig_hawiinav_didiJNI.RGDITrafficJamDialog_t_action_get(swigCPtr, this);
  }
  
  public void setInfo(RGDITrafficImage_t value) {
    // Passes the image's address, which is 0 for null, together with the image object, so the
    // argument cannot be finalized while the native setter runs.
    swig_hawiinav_didiJNI.RGDITrafficJamDialog_t_info_set(swigCPtr, this, RGDITrafficImage_t.getCPtr(value), value);
  }
  
  public RGDITrafficImage_t getInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficJamDialog_t_info_get(swigCPtr, this);
    // The nested image comes back as a non-owning wrapper, so its delete frees nothing; a zero
    // address gives null.
    return (cPtr == 0) ? null : new RGDITrafficImage_t(cPtr, false);
  }
  
  /**
   * Creates and owns a new native dialog record.
   */
  public RGDITrafficJamDialog_t() {
    this(swig_hawiinav_didiJNI.new_RGDITrafficJamDialog_t(), true);
  }
  
}
