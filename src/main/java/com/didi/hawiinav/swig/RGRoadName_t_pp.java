/*
 * Wraps a native slot holding one pointer to a road-name record. The constructor allocates the
 * slot, assign stores a record pointer in it, and value reads it back. cast and frompointer
 * convert between this slot and the opaque pointer-to-pointer type. delete() frees only the slot
 * through delete_RGRoadName_t_pp; the record it points to is never freed here.
 */
package com.didi.hawiinav.swig;

public class RGRoadName_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGRoadName_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGRoadName_t_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRoadName_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RGRoadName_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGRoadName_t_pp(), true);
  }

  public RGRoadName_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGRoadName_t_pp_value(swigCPtr, this);
    // A zero pointer stored in the slot comes back as null; otherwise the record wrapper does not
    // own the memory.
    return (cPtr == 0) ? null : new RGRoadName_t(cPtr, false);
  }

  public void assign(RGRoadName_t value) {
    // Only the record's address is stored, so the record must outlive every read through value().
    swig_hawiinav_didiJNI.RGRoadName_t_pp_assign(swigCPtr, this, RGRoadName_t.getCPtr(value), value);
  }

  public SWIGTYPE_p_p__RGRoadName_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGRoadName_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGRoadName_t(cPtr, false);
  }

  public static RGRoadName_t_pp frompointer(SWIGTYPE_p_p__RGRoadName_t t) {
    // Only the raw pointer is passed here, not the Java object. The result is non-owning, so
    // whoever owns t's memory must keep it alive.
    long cPtr = swig_hawiinav_didiJNI.RGRoadName_t_pp_frompointer(SWIGTYPE_p_p__RGRoadName_t.getCPtr(t));
    return (cPtr == 0) ? null : new RGRoadName_t_pp(cPtr, false);
  }

}
