/*
 * Holds a single native slot that stores a pointer to a traffic-icon struct. assign writes a
 * struct's address into the slot, value reads it back as a handle, and cast and frompointer
 * convert between this holder and the opaque pointer-to-pointer type. The holder owns only the
 * slot, never the struct it points to.
 */
package com.didi.hawiinav.swig;

public class RGTrafficIconPoint_t_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGTrafficIconPoint_t_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGTrafficIconPoint_t_pp obj) {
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
        swig_hawiinav_didiJNI.delete_RGTrafficIconPoint_t_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates the native slot and takes ownership of it.
   */
  public RGTrafficIconPoint_t_pp() {
    this(swig_hawiinav_didiJNI.new_RGTrafficIconPoint_t_pp(), true);
  }

  /**
   * Stores only t's address, or 0 for null, so t remains the owner and must stay alive while the
   * slot is read.
   */
  public void assign(RGTrafficIconPoint_t t) {
    swig_hawiinav_didiJNI.RGTrafficIconPoint_t_pp_assign(swigCPtr, this, RGTrafficIconPoint_t.getCPtr(t), t);
  }

  /**
   * The handle does not own the struct, and the result is null when the slot reads as 0.
   */
  public RGTrafficIconPoint_t value() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficIconPoint_t_pp_value(swigCPtr, this);
    return (cPtr == 0) ? null : new RGTrafficIconPoint_t(cPtr, false);
  }

  public SWIGTYPE_p_p__RGTrafficIconPoint_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficIconPoint_t_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__RGTrafficIconPoint_t(cPtr, false);
  }

  /**
   * Unlike the other conversions, the JNI call receives only the pointer and not the Java object.
   * The result is a non-owning holder, or null for 0.
   */
  public static RGTrafficIconPoint_t_pp frompointer(SWIGTYPE_p_p__RGTrafficIconPoint_t t) {
    long cPtr = swig_hawiinav_didiJNI.RGTrafficIconPoint_t_pp_frompointer(SWIGTYPE_p_p__RGTrafficIconPoint_t.getCPtr(t));
    return (cPtr == 0) ? null : new RGTrafficIconPoint_t_pp(cPtr, false);
  }

}
