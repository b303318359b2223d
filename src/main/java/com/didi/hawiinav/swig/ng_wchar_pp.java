/*
 * Holds the address of a native cell that stores a pointer to 16-bit characters. The no-argument
 * constructor allocates and owns the cell, value reads the stored pointer, cast gives the cell's
 * address for native calls to fill, and delete frees only an owned cell.
 */
package com.didi.hawiinav.swig;

/** A pointer to a SWIGTYPE_p_unsigned_short pointer: the engine writes the address it answers with. */
public class ng_wchar_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ng_wchar_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ng_wchar_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, so that a call from user code and a call from finalize free the cell at most
   * once between them.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_ng_wchar_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public ng_wchar_pp() {
    this(swig_hawiinav_didiJNI.new_ng_wchar_pp(), true);
  }

  public SWIGTYPE_p_unsigned_short value() {
    long cPtr = swig_hawiinav_didiJNI.ng_wchar_pp_value(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_short(cPtr, false);
  }

  public SWIGTYPE_p_p_unsigned_short cast() {
    long cPtr = swig_hawiinav_didiJNI.ng_wchar_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_short(cPtr, false);
  }
}
