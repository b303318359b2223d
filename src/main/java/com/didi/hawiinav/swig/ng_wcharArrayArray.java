/*
 * Wraps a native array of pointers to 16-bit character arrays. The int constructor allocates and
 * owns nelements pointer slots, and getitem reads the pointer in one slot. frompointer views an
 * existing pointer-to-pointer without owning it, and cast returns the array's start.
 */
package com.didi.hawiinav.swig;

/** An array of SWIGTYPE_p_unsigned_short values, held by address. */
public class ng_wcharArrayArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ng_wcharArrayArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ng_wcharArrayArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_ng_wcharArrayArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public ng_wcharArrayArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_ng_wcharArrayArray(nelements), true);
  }

  public SWIGTYPE_p_unsigned_short getitem(int index) {
    // The slot's address arrives as a boxed Number and is widened to long. A null slot maps to
    // Java null; any other address becomes a non-owning wrapper, so this wrapper never frees the
    // row.
    long cPtr = ((Number) swig_hawiinav_didiJNI.ng_wcharArrayArray_getitem(swigCPtr, this, index)).longValue();
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_short(cPtr, false);
  }

  public SWIGTYPE_p_p_unsigned_short cast() {
    long cPtr = swig_hawiinav_didiJNI.ng_wcharArrayArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_unsigned_short(cPtr, false);
  }

  public static ng_wcharArrayArray frompointer(SWIGTYPE_p_p_unsigned_short t) {
    long cPtr = swig_hawiinav_didiJNI.ng_wcharArrayArray_frompointer(SWIGTYPE_p_p_unsigned_short.getCPtr(t));
    return (cPtr == 0) ? null : new ng_wcharArrayArray(cPtr, false);
  }
}
