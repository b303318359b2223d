/*
 * Wraps a native record that holds a hasNew flag, five link-id arrays each paired with its own
 * count field, a nested NewVecEnlargeInfo_t, and an isUnload flag that Java can only read. Every
 * accessor passes the record pointer to JNI. The arrays cross as opaque
 * SWIGTYPE_p_unsigned_long_long pointers, and getters wrap the returned address without ownership.
 * The no-argument constructor allocates and owns a new record, and delete frees it at most once.
 */
package com.didi.hawiinav.swig;

public class RGBIVecEnlargeMap_t {
  /**
   * Native record address; it is 0 after delete.
   */
  public transient long swigCPtr;
  /**
   * Set only for records that this wrapper allocated or was handed with ownership; it is cleared
   * before the native free.
   */
  public transient boolean swigCMemOwn;

  public RGBIVecEnlargeMap_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGBIVecEnlargeMap_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // The ownership flag is cleared before the native free and the pointer is zeroed after it, so
    // a second delete, including the one from finalize, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGBIVecEnlargeMap_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setHasNew(boolean value) {
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_hasNew_set(swigCPtr, this, value);
  }

  public boolean getHasNew() {
    return swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_hasNew_get(swigCPtr, this);
  }

  public void setInLinkIds(SWIGTYPE_p_unsigned_long_long value) {
    // Only the raw address is passed, unlike the struct setter below, which also passes the
    // wrapper; getCPtr turns a null argument into 0.
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_inLinkIds_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getInLinkIds() {
    long cPtr = swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_inLinkIds_get(swigCPtr, this);
    // Wrapped with ownership false, so deleting the returned object leaves the array alone; a 0
    // address gives null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setInLinkIdsCnt(long value) {
    // The count is its own field: setting inLinkIds leaves it unchanged, so the pointer and its
    // count are written by separate calls.
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_inLinkIdsCnt_set(swigCPtr, this, value);
  }

  public long getInLinkIdsCnt() {
    return swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_inLinkIdsCnt_get(swigCPtr, this);
  }

  public void setOutLinkIds(SWIGTYPE_p_unsigned_long_long value) {
    // Same pattern as inLinkIds: the pointer and outLinkIdsCnt are written independently.
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_outLinkIds_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getOutLinkIds() {
    long cPtr = swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_outLinkIds_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setOutLinkIdsCnt(long value) {
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_outLinkIdsCnt_set(swigCPtr, this, value);
  }

  public long getOutLinkIdsCnt() {
    return swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_outLinkIdsCnt_get(swigCPtr, this);
  }

  public void setPassLinkIds(SWIGTYPE_p_unsigned_long_long value) {
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_passLinkIds_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getPassLinkIds() {
    long cPtr = swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_passLinkIds_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setPassLinkIdsCnt(long value) {
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_passLinkIdsCnt_set(swigCPtr, this, value);
  }

  public long getPassLinkIdsCnt() {
    return swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_passLinkIdsCnt_get(swigCPtr, this);
  }

  public void setNextInterInLinkIds(SWIGTYPE_p_unsigned_long_long value) {
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_nextInterInLinkIds_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getNextInterInLinkIds() {
    long cPtr = swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_nextInterInLinkIds_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setNextInterInLinkIdsCnt(long value) {
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_nextInterInLinkIdsCnt_set(swigCPtr, this, value);
  }

  public long getNextInterInLinkIdsCnt() {
    return swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_nextInterInLinkIdsCnt_get(swigCPtr, this);
  }

  public void setConfusingInterLinkIds(SWIGTYPE_p_unsigned_long_long value) {
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_confusingInterLinkIds_set(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_long_long getConfusingInterLinkIds() {
    long cPtr = swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_confusingInterLinkIds_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  public void setConfusingInterLinkIdsCnt(long value) {
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_confusingInterLinkIdsCnt_set(swigCPtr, this, value);
  }

  public long getConfusingInterLinkIdsCnt() {
    return swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_confusingInterLinkIdsCnt_get(swigCPtr, this);
  }

  public void setNewVecEnlargeMap(NewVecEnlargeInfo_t value) {
    // Passes both the nested record's address and its wrapper; a null value sends address 0.
    swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_newVecEnlargeMap_set(swigCPtr, this, NewVecEnlargeInfo_t.getCPtr(value), value);
  }

  public NewVecEnlargeInfo_t getNewVecEnlargeMap() {
    long cPtr = swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_newVecEnlargeMap_get(swigCPtr, this);
    // Borrowed wrapper of the nested record; deleting it does not free the record.
    return (cPtr == 0) ? null : new NewVecEnlargeInfo_t(cPtr, false);
  }

  /**
   * There is no matching setter, so isUnload can only be read from Java.
   */
  public boolean getIsUnload() {
    return swig_hawiinav_didiJNI.RGBIVecEnlargeMap_t_isUnload_get(swigCPtr, this);
  }

  public RGBIVecEnlargeMap_t() {
    // Allocates and owns a new native record.
    this(swig_hawiinav_didiJNI.new_RGBIVecEnlargeMap_t(), true);
  }

}
