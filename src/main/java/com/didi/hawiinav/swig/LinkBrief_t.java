/*
 * Wraps the native address of one struct and reads its road-name field. The two-argument
 * constructor adopts an existing address, while the no-argument one allocates a struct that this
 * wrapper owns and frees in delete.
 */
package com.didi.hawiinav.swig;

/**
 * SWIG handle of a guidance library struct: its fields are read and written through swig_hawiinav_didiJNI.
 */
public class LinkBrief_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public LinkBrief_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public LinkBrief_t() {
    this(swig_hawiinav_didiJNI.new_LinkBrief_t(), true);
  }

  public static long getCPtr(LinkBrief_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing the ownership flag before freeing, and then zeroing the address, makes any second
   * call do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_LinkBrief_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public SWIGTYPE_p_unsigned_short getRoadName() {
    long cPtr = swig_hawiinav_didiJNI.LinkBrief_t_roadName_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_short(cPtr, false);
  }
}
