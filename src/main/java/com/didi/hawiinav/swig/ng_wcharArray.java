/*
 * Wraps a native array of 16-bit characters, and getitem returns each slot as an int. The int
 * constructor allocates and owns nelements slots, frompointer wraps an existing array without
 * owning it, and cast gives the array's start as an unsigned short pointer.
 */
package com.didi.hawiinav.swig;

/** An array of int values, held by address. */
public class ng_wcharArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ng_wcharArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ng_wcharArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_ng_wcharArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public ng_wcharArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_ng_wcharArray(nelements), true);
  }

  public int getitem(int index) {
    // The native getter returns a boxed Number, which is unboxed here to int. An unsigned 16-bit
    // value such as 65535 fits in an int without turning negative.
    return ((Number) swig_hawiinav_didiJNI.ng_wcharArray_getitem(swigCPtr, this, index)).intValue();
  }

  public SWIGTYPE_p_unsigned_short cast() {
    long cPtr = swig_hawiinav_didiJNI.ng_wcharArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_short(cPtr, false);
  }

  public static ng_wcharArray frompointer(SWIGTYPE_p_unsigned_short t) {
    long cPtr = swig_hawiinav_didiJNI.ng_wcharArray_frompointer(SWIGTYPE_p_unsigned_short.getCPtr(t));
    return (cPtr == 0) ? null : new ng_wcharArray(cPtr, false);
  }
}
