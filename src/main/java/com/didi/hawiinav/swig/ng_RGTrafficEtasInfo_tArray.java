/*
 * Handle for a native int array. The int constructor allocates nelements slots owned by this
 * handle. getitem and setitem read and write ints by index through swig_hawiinav_didiJNI. cast
 * exposes the array as a raw int-pointer handle, and frompointer wraps such a pointer as an array;
 * neither takes ownership.
 */
package com.didi.hawiinav.swig;

public class ng_RGTrafficEtasInfo_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ng_RGTrafficEtasInfo_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ng_RGTrafficEtasInfo_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Skipped for handles from frompointer, which never own the array. They only have their
      // address zeroed.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_ng_RGTrafficEtasInfo_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ng_RGTrafficEtasInfo_tArray(int nelements) {
    // The element count lives only on the native side; callers must track it to keep indices in
    // range.
    this(swig_hawiinav_didiJNI.new_ng_RGTrafficEtasInfo_tArray(nelements), true);
  }

  public int getitem(int index) {
    return swig_hawiinav_didiJNI.ng_RGTrafficEtasInfo_tArray_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, int value) {
    swig_hawiinav_didiJNI.ng_RGTrafficEtasInfo_tArray_setitem(swigCPtr, this, index, value);
  }

  public SWIGTYPE_p_int cast() {
    long cPtr = swig_hawiinav_didiJNI.ng_RGTrafficEtasInfo_tArray_cast(swigCPtr, this);
    // The pointer view shares this array's memory and becomes invalid once an owning handle
    // deletes it.
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public static ng_RGTrafficEtasInfo_tArray frompointer(SWIGTYPE_p_int t) {
    long cPtr = swig_hawiinav_didiJNI.ng_RGTrafficEtasInfo_tArray_frompointer(SWIGTYPE_p_int.getCPtr(t));
    // The returned array doesn't own the ints, so its delete frees nothing.
    return (cPtr == 0) ? null : new ng_RGTrafficEtasInfo_tArray(cPtr, false);
  }

}
