/*
 * Wraps a native struct holding one traffic icon point, exposed through a JNI getter and setter
 * keyed by swigCPtr. delete or finalize frees native memory only when this wrapper owns it.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficAccidentDialog_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDITrafficAccidentDialog_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDITrafficAccidentDialog_t obj) {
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
        swig_hawiinav_didiJNI.delete_RGDITrafficAccidentDialog_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccidentInfo(RGTrafficIconPoint_t value) {
    // Both the point's address, 0 for null, and the Java object itself are handed to the native
    // setter.
    swig_hawiinav_didiJNI.RGDITrafficAccidentDialog_t_accidentInfo_set(swigCPtr, this, RGTrafficIconPoint_t.getCPtr(value), value);
  }

  public RGTrafficIconPoint_t getAccidentInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficAccidentDialog_t_accidentInfo_get(swigCPtr, this);
    // Returns null for a 0 address; otherwise returns a borrowed wrapper that never frees the
    // point itself.
    return (cPtr == 0) ? null : new RGTrafficIconPoint_t(cPtr, false);
  }

  public RGDITrafficAccidentDialog_t() {
    this(swig_hawiinav_didiJNI.new_RGDITrafficAccidentDialog_t(), true);
  }

}
