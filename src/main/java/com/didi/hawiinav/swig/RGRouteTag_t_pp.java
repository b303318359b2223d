/*
 * Wraps a native slot that stores one pointer to a route tag record. The constructor allocates the
 * slot, assign writes a record address and value reads it back without ownership. cast and
 * frompointer convert to and from the opaque pointer-to-pointer type. delete() frees only the slot
 * via delete_RGRouteTag_t_pp, never the referenced tag.
 */
package com.didi.hawiinav.swig;

public class RGRouteTag_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRouteTag_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRouteTag_t_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteTag_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RGRouteTag_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGRouteTag_t_pp(), true);
  }

  public RGRouteTag_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteTag_t_pp_value(swigCPtr, this);
    // A zero stored pointer gives null; a non-zero one gives a record wrapper that never frees the
    // record.
    return (cPtr == 0) ? null : new RGRouteTag_t(cPtr, false);
  }

  public void assign(RGRouteTag_t value) {
    // Only the address is kept, so the tag must stay alive while the slot refers to it.
    swig_hawiinav_didiJNI.RGRouteTag_t_pp_assign(swigCPtr, this, RGRouteTag_t.getCPtr(value), value);
  }

  public SWIGTYPE_p_p__RGRouteTag_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteTag_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGRouteTag_t(cPtr, false);
  }

  public static RGRouteTag_t_pp frompointer(SWIGTYPE_p_p__RGRouteTag_t t) {
    // Only the raw address is sent; the new wrapper borrows that memory and will not free it.
    long cPtr = swig_hawiinav_didiJNI.RGRouteTag_t_pp_frompointer(SWIGTYPE_p_p__RGRouteTag_t.getCPtr(t));
    return (cPtr == 0) ? null : new RGRouteTag_t_pp(cPtr, false);
  }

}
