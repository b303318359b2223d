/*
 * Manages a native array of link records. The int constructor allocates nelements entries and owns
 * them, whereas frompointer views an existing record address as an array without owning it.
 * getitem and cast hand out non-owning RGMJOLinkModel_t wrappers, so native freeing happens only
 * through this array's delete or finalize while swigCMemOwn is true.
 */
package com.didi.hawiinav.swig;

/** An array of RGMJOLinkModel_t items, held by address. */
public class RGMJOLinkModel_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGMJOLinkModel_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGMJOLinkModel_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before the native free, and the address is zeroed even for non-owning
   * views, so repeated calls are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGMJOLinkModel_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public RGMJOLinkModel_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_RGMJOLinkModel_tArray(nelements), true);
  }

  public RGMJOLinkModel_t getitem(int index) {
    // The index is passed to native code unchecked; stay within the element count.
    long cPtr = swig_hawiinav_didiJNI.RGMJOLinkModel_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new RGMJOLinkModel_t(cPtr, false);
  }

  public void setitem(int index, RGMJOLinkModel_t value) {
    // getCPtr sends address 0 for a null value.
    swig_hawiinav_didiJNI.RGMJOLinkModel_tArray_setitem(swigCPtr, this, index, RGMJOLinkModel_t.getCPtr(value), value);
  }

  public RGMJOLinkModel_t cast() {
    long cPtr = swig_hawiinav_didiJNI.RGMJOLinkModel_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMJOLinkModel_t(cPtr, false);
  }

  public static RGMJOLinkModel_tArray frompointer(RGMJOLinkModel_t t) {
    // A zero address from native code yields null.
    long cPtr = swig_hawiinav_didiJNI.RGMJOLinkModel_tArray_frompointer(RGMJOLinkModel_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new RGMJOLinkModel_tArray(cPtr, false);
  }
}
