/*
 * Wraps a native route tag record with a string key, a geo position and two string values. Strings
 * cross the JNI bridge as Java Strings, while the position travels as a native pointer plus its
 * wrapper. The no-arg constructor owns its record and frees it once, through delete() or
 * finalization.
 */
package com.didi.hawiinav.swig;

public class RGRouteTag_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRouteTag_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRouteTag_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteTag_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setKey(String value) {
    swig_hawiinav_didiJNI.RGRouteTag_t_key_set(swigCPtr, this, value);
  }

  public String getKey() {
    return swig_hawiinav_didiJNI.RGRouteTag_t_key_get(swigCPtr, this);
  }

  public void setPos(RGGeoPoint_t value) {
    // A null position is sent as pointer 0; the wrapper object goes along with its address.
    swig_hawiinav_didiJNI.RGRouteTag_t_pos_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  public RGGeoPoint_t getPos() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteTag_t_pos_get(swigCPtr, this);
    // The position wrapper is non-owning: deleting it never frees native memory, and a zero
    // pointer yields null.
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setValue(String value) {
    // value and value2 are separate fields; setting one leaves the other unchanged on the Java
    // side.
    swig_hawiinav_didiJNI.RGRouteTag_t_value_set(swigCPtr, this, value);
  }

  public String getValue() {
    return swig_hawiinav_didiJNI.RGRouteTag_t_value_get(swigCPtr, this);
  }

  public void setValue2(String value) {
    swig_hawiinav_didiJNI.RGRouteTag_t_value2_set(swigCPtr, this, value);
  }

  public String getValue2() {
    return swig_hawiinav_didiJNI.RGRouteTag_t_value2_get(swigCPtr, this);
  }

  public RGRouteTag_t() {
    this(swig_hawiinav_didiJNI.new_RGRouteTag_t(), true);
  }

}
