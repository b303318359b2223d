/*
 * Java handle to a native pair of start and end coordinate indices. Each getter and setter reads
 * or writes the native struct directly, and no copy is kept in Java.
 */
package com.didi.hawiinav.swig;

public class DuplicateCoorIdx_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public DuplicateCoorIdx_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DuplicateCoorIdx_t obj) {
    // Returns 0 for a null handle, so native calls get a null pointer rather than a
    // NullPointerException here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_DuplicateCoorIdx_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public void setStartCoorIdx(int value) {
    swig_hawiinav_didiJNI.DuplicateCoorIdx_t_startCoorIdx_set(swigCPtr, this, value);
  }
  
  public int getStartCoorIdx() {
    return swig_hawiinav_didiJNI.DuplicateCoorIdx_t_startCoorIdx_get(swigCPtr, this);
  }
  
  public void setEndCoorIdx(int value) {
    swig_hawiinav_didiJNI.DuplicateCoorIdx_t_endCoorIdx_set(swigCPtr, this, value);
  }
  
  public int getEndCoorIdx() {
    return swig_hawiinav_didiJNI.DuplicateCoorIdx_t_endCoorIdx_get(swigCPtr, this);
  }
  
  /**
   * Allocates a new native struct and takes ownership of it, so delete or the finalizer will free
   * it.
   */
  public DuplicateCoorIdx_t() {
    this(swig_hawiinav_didiJNI.new_DuplicateCoorIdx_t(), true);
  }
  
}
