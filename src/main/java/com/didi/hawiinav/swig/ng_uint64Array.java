/*
 * Wraps a native array of unsigned 64-bit values. The int constructor allocates nelements slots
 * and owns them, while frompointer and the (cPtr, false) constructor view memory owned elsewhere.
 * getitem reads one slot, cast exposes the array's start as a plain pointer, and delete frees only
 * owned arrays.
 */
package com.didi.hawiinav.swig;

import java.math.BigInteger;

/** An array of BigInteger values, held by address. */
public class ng_uint64Array {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ng_uint64Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ng_uint64Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_ng_uint64Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public ng_uint64Array(int nelements) {
    this(swig_hawiinav_didiJNI.new_ng_uint64Array(nelements), true);
  }

  public BigInteger getitem(int index) {
    // Returns BigInteger because it holds the full unsigned 64-bit range, which a Java long
    // cannot. The index must be within the count the array was allocated with.
    return (BigInteger) swig_hawiinav_didiJNI.ng_uint64Array_getitem(swigCPtr, this, index);
  }

  public SWIGTYPE_p_unsigned_long_long cast() {
    long cPtr = swig_hawiinav_didiJNI.ng_uint64Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public static ng_uint64Array frompointer(SWIGTYPE_p_unsigned_long_long t) {
    long cPtr = swig_hawiinav_didiJNI.ng_uint64Array_frompointer(SWIGTYPE_p_unsigned_long_long.getCPtr(t));
    return (cPtr == 0) ? null : new ng_uint64Array(cPtr, false);
  }
}
