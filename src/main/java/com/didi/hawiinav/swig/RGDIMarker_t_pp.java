/*
 * Wraps a native slot holding one marker pointer: value() reads the stored pointer, assign()
 * stores one, cast() exposes the slot's address as SWIGTYPE_p_p__RGDIMarker_t, and frompointer()
 * wraps such an address back. Only the no-argument constructor yields an owning wrapper, so only
 * it makes delete() call delete_RGDIMarker_t_pp.
 */
package com.didi.hawiinav.swig;

public class RGDIMarker_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDIMarker_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDIMarker_t_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIMarker_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGDIMarker_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGDIMarker_t_pp(), true);
  }

  public RGDIMarker_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGDIMarker_t_pp_value(swigCPtr, this);
    // A stored pointer of 0 gives null; any other gives a non-owning marker wrapper.
    return (cPtr == 0) ? null : new RGDIMarker_t(cPtr, false);
  }

  public void assign(RGDIMarker_t value) {
    // A null marker is stored as pointer 0 through getCPtr.
    swig_hawiinav_didiJNI.RGDIMarker_t_pp_assign(swigCPtr, this, RGDIMarker_t.getCPtr(value), value);
  }

  public SWIGTYPE_p_p__RGDIMarker_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGDIMarker_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGDIMarker_t(cPtr, false);
  }

  public static RGDIMarker_t_pp frompointer(SWIGTYPE_p_p__RGDIMarker_t t) {
    // Only the raw pointer is passed here, not the Java object as well; the result does not own
    // the slot.
    long cPtr = swig_hawiinav_didiJNI.RGDIMarker_t_pp_frompointer(SWIGTYPE_p_p__RGDIMarker_t.getCPtr(t));
    return (cPtr == 0) ? null : new RGDIMarker_t_pp(cPtr, false);
  }

}
