/*
 * Wraps a native struct that holds a target point, a name, a flag, a next point and a next name.
 * Each field is read and written through a JNI call keyed by swigCPtr. The no-argument constructor
 * allocates and owns the struct, while the two-argument one adopts an existing pointer with the
 * ownership it is given. delete and finalize free native memory only for owners.
 */
package com.didi.hawiinav.swig;

public class RGDISA_t {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RGDISA_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGDISA_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the pointer is zeroed afterwards, so repeat
   * calls do nothing and the memory is never freed twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDISA_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDISA_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDISA_t_targetPos_get(swigCPtr, this);
    // Returns null when the native side returns 0; otherwise returns a non-owning wrapper, whose
    // delete never frees the point.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setName(int[] value) {
    swig_hawiinav_didiJNI.RGDISA_t_name_set(swigCPtr, this, value);
  }

  public int[] getName() {
    return swig_hawiinav_didiJNI.RGDISA_t_name_get(swigCPtr, this);
  }

  public void setHasNextSA(boolean value) {
    swig_hawiinav_didiJNI.RGDISA_t_hasNextSA_set(swigCPtr, this, value);
  }

  public boolean getHasNextSA() {
    return swig_hawiinav_didiJNI.RGDISA_t_hasNextSA_get(swigCPtr, this);
  }

  public void setNextTargetPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.RGDISA_t_nextTargetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getNextTargetPos() {
    long cPtr = swig_hawiinav_didiJNI.RGDISA_t_nextTargetPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setNextName(int[] value) {
    swig_hawiinav_didiJNI.RGDISA_t_nextName_set(swigCPtr, this, value);
  }

  public int[] getNextName() {
    return swig_hawiinav_didiJNI.RGDISA_t_nextName_get(swigCPtr, this);
  }

  public RGDISA_t() {
    this(swig_hawiinav_didiJNI.new_RGDISA_t(), true);
  }

}
