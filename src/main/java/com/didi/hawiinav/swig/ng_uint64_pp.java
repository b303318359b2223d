/*
 * Holds the address of a native cell that stores an unsigned 64-bit pointer. The no-argument
 * constructor allocates and owns the cell, native code writes into it through the address that
 * cast returns, and value then reads the stored pointer back.
 */
package com.didi.hawiinav.swig;

/** A pointer to a SWIGTYPE_p_unsigned_long_long pointer: the engine writes the address it answers with. */
public class ng_uint64_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ng_uint64_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ng_uint64_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_ng_uint64_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public ng_uint64_pp() {
    this(swig_hawiinav_didiJNI.new_ng_uint64_pp(), true);
  }

  public SWIGTYPE_p_unsigned_long_long value() {
    long cPtr = swig_hawiinav_didiJNI.ng_uint64_pp_value(swigCPtr, this);
    // A stored null pointer comes back as Java null. Any other pointer is wrapped without
    // ownership, so this object's delete never frees it.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public SWIGTYPE_p_p_unsigned_long_long cast() {
    long cPtr = swig_hawiinav_didiJNI.ng_uint64_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_long_long(cPtr, false);
  }
}
