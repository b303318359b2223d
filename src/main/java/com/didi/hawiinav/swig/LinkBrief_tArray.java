/*
 * Treats a native address as an indexable run of LinkBrief_t structs. The int constructor
 * allocates and owns the block, frompointer views an existing block without owning it, and
 * getitem, setitem and cast reach elements through the JNI layer.
 */
package com.didi.hawiinav.swig;

/** An array of LinkBrief_t items, held by address. */
public class LinkBrief_tArray {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public LinkBrief_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LinkBrief_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_LinkBrief_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets garbage collection free an owned block. Because delete is synchronized and idempotent, an
   * earlier explicit delete makes this call harmless.
   */
  @Override
  public void finalize() {
    delete();
  }

  public LinkBrief_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_LinkBrief_tArray(nelements), true);
  }

  /**
   * The Java side does no index check, and the returned wrapper does not own the element.
   */
  public LinkBrief_t getitem(int index) {
    long cPtr = swig_hawiinav_didiJNI.LinkBrief_tArray_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new LinkBrief_t(cPtr, false);
  }

  public void setitem(int index, LinkBrief_t value) {
    swig_hawiinav_didiJNI.LinkBrief_tArray_setitem(swigCPtr, this, index, LinkBrief_t.getCPtr(value), value);
  }

  public LinkBrief_t cast() {
    long cPtr = swig_hawiinav_didiJNI.LinkBrief_tArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new LinkBrief_t(cPtr, false);
  }

  public static LinkBrief_tArray frompointer(LinkBrief_t t) {
    long cPtr = swig_hawiinav_didiJNI.LinkBrief_tArray_frompointer(LinkBrief_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new LinkBrief_tArray(cPtr, false);
  }
}
