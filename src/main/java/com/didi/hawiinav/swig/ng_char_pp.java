/*
 * Holds the address of a native cell that stores an unsigned char pointer. The no-argument
 * constructor allocates the cell and owns it, value reads the pointer stored in it, cast gives the
 * cell's own address as a pointer-to-pointer, and delete frees the cell.
 */
package com.didi.hawiinav.swig;

/** A pointer to a SWIGTYPE_p_unsigned_char pointer: the engine writes the address it answers with. */
public class ng_char_pp {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ng_char_pp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ng_char_pp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only when this object owns the cell, and zeroes swigCPtr so that a second call or
   * finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_ng_char_pp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public ng_char_pp() {
    this(swig_hawiinav_didiJNI.new_ng_char_pp(), true);
  }

  public SWIGTYPE_p_unsigned_char value() {
    long cPtr = swig_hawiinav_didiJNI.ng_char_pp_value(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public SWIGTYPE_p_p_unsigned_char cast() {
    long cPtr = swig_hawiinav_didiJNI.ng_char_pp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_char(cPtr, false);
  }
}
