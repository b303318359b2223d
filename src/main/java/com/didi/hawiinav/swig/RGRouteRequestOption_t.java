/*
 * Wraps a native route-request option record whose one field, route_scene_type, is exchanged with
 * Java as RGRouteRequestOptionEnum. The setter sends the constant's int value and the getter maps
 * the stored int back through swigToEnum.
 */
package com.didi.hawiinav.swig;

public class RGRouteRequestOption_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRouteRequestOption_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRouteRequestOption_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteRequestOption_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRoute_scene_type(RGRouteRequestOptionEnum value) {
    // A null value throws NullPointerException here before any native call is made.
    swig_hawiinav_didiJNI.RGRouteRequestOption_t_route_scene_type_set(swigCPtr, this, value.swigValue());
  }

  public RGRouteRequestOptionEnum getRoute_scene_type() {
    // If the native field holds an int matching no constant, swigToEnum throws
    // IllegalArgumentException.
    return RGRouteRequestOptionEnum.swigToEnum(swig_hawiinav_didiJNI.RGRouteRequestOption_t_route_scene_type_get(swigCPtr, this));
  }

  public RGRouteRequestOption_t() {
    this(swig_hawiinav_didiJNI.new_RGRouteRequestOption_t(), true);
  }

}
