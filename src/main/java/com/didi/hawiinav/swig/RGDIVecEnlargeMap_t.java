/*
 * Wraps a native record that holds five link-id arrays, each with its own count field, three route
 * positions, one nested info record and four boolean flags. Every accessor passes the stored
 * address to the native bridge, and struct getters hand back wrappers that do not own what they
 * point at. Only a wrapper from the no-argument constructor, or one given ownership, frees the
 * record, once, in delete or finalize. An array pointer and its count are separate fields: writing
 * one never changes the other, so callers keep them in step.
 */
package com.didi.hawiinav.swig;

public class RGDIVecEnlargeMap_t {
    /**
     * Native address of the record. It is 0 after delete, and no accessor checks it before calling
     * the native bridge.
     */
    public transient long swigCPtr;
    /**
     * True only when this wrapper must free the record; delete sets it false before freeing.
     */
    public transient boolean swigCMemOwn;

    /**
     * Stores the address and ownership as given. Getters here pass false, so their results never
     * free memory.
     */
    public RGDIVecEnlargeMap_t(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Gives 0 for null, which is how setters send an empty value to the native side.
     */
    public static long getCPtr(RGDIVecEnlargeMap_t obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Synchronized so two threads cannot both see ownership set and free the record twice; zeroing
     * the address makes later calls no-ops.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGDIVecEnlargeMap_t(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Lets garbage collection free an owning wrapper's record; an earlier explicit delete leaves
     * nothing for this call to do.
     */
    @Override
    public void finalize() {
        this.delete();
    }

    /**
     * Returns a non-owning pointer to unsigned 64-bit ids, or null when the native pointer is
     * zero. The pointer carries no length, so getConfusingInterLinkIdsCnt gives the number of
     * entries.
     */
    public SWIGTYPE_p_unsigned_long_long getConfusingInterLinkIds() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_confusingInterLinkIds_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
    }

    /**
     * Entry count for the confusing-inter array, returned as a long.
     */
    public long getConfusingInterLinkIdsCnt() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_confusingInterLinkIdsCnt_get(this.swigCPtr, this);
    }

    /**
     * Non-owning wrapper; null when the native field's address is zero.
     */
    public RGMapRoutePoint_t getFollowingInterPos() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_followingInterPos_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new RGMapRoutePoint_t(cPtr, false);
    }

    public boolean getHasNew() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_hasNew_get(this.swigCPtr, this);
    }

    /**
     * Same pattern as the other id arrays: a bare pointer with its length in getInLinkIdsCnt.
     */
    public SWIGTYPE_p_unsigned_long_long getInLinkIds() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_inLinkIds_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
    }

    public long getInLinkIdsCnt() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_inLinkIdsCnt_get(this.swigCPtr, this);
    }

    public boolean getIsAnimationPlayed() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_isAnimationPlayed_get(this.swigCPtr, this);
    }

    public boolean getIsContinuousPic() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_isContinuousPic_get(this.swigCPtr, this);
    }

    public boolean getIsStartAnimation() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_isStartAnimation_get(this.swigCPtr, this);
    }

    /**
     * The nested record comes back as a non-owning wrapper, or null for a zero address.
     */
    public NewVecEnlargeInfo_t getNewVecEnlargeMap() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_newVecEnlargeMap_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new NewVecEnlargeInfo_t(cPtr, false);
    }

    /**
     * Length is read separately through getNextInterInLinkIdsCnt.
     */
    public SWIGTYPE_p_unsigned_long_long getNextInterInLinkIds() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_nextInterInLinkIds_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
    }

    public long getNextInterInLinkIdsCnt() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_nextInterInLinkIdsCnt_get(this.swigCPtr, this);
    }

    /**
     * Length is read separately through getOutLinkIdsCnt.
     */
    public SWIGTYPE_p_unsigned_long_long getOutLinkIds() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_outLinkIds_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
    }

    public long getOutLinkIdsCnt() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_outLinkIdsCnt_get(this.swigCPtr, this);
    }

    /**
     * Length is read separately through getPassLinkIdsCnt.
     */
    public SWIGTYPE_p_unsigned_long_long getPassLinkIds() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_passLinkIds_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
    }

    public long getPassLinkIdsCnt() {
        return swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_passLinkIdsCnt_get(this.swigCPtr, this);
    }

    public RGMapRoutePoint_t getTargetPos() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_targetPos_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new RGMapRoutePoint_t(cPtr, false);
    }

    public RGMapRoutePoint_t getTransformPos() {
        long cPtr = swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_transformPos_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new RGMapRoutePoint_t(cPtr, false);
    }

    /**
     * Only the address is passed, with no Java object beside it. A null value stores address 0,
     * and the count field stays unchanged until its own setter runs.
     */
    public void setConfusingInterLinkIds(SWIGTYPE_p_unsigned_long_long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_confusingInterLinkIds_set(this.swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
    }

    /**
     * Sets only the count; it must match the number of ids behind the array pointer.
     */
    public void setConfusingInterLinkIdsCnt(long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_confusingInterLinkIdsCnt_set(this.swigCPtr, this, value);
    }

    /**
     * Struct setters pass both the address and the Java wrapper to the native call; a null value
     * passes address 0.
     */
    public void setFollowingInterPos(RGMapRoutePoint_t value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_followingInterPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
    }

    public void setHasNew(boolean value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_hasNew_set(this.swigCPtr, this, value);
    }

    /**
     * Writing a new pointer leaves inLinkIdsCnt as it was.
     */
    public void setInLinkIds(SWIGTYPE_p_unsigned_long_long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_inLinkIds_set(this.swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
    }

    public void setInLinkIdsCnt(long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_inLinkIdsCnt_set(this.swigCPtr, this, value);
    }

    public void setIsAnimationPlayed(boolean value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_isAnimationPlayed_set(this.swigCPtr, this, value);
    }

    public void setIsContinuousPic(boolean value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_isContinuousPic_set(this.swigCPtr, this, value);
    }

    public void setIsStartAnimation(boolean value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_isStartAnimation_set(this.swigCPtr, this, value);
    }

    /**
     * Passes the nested record's address plus its wrapper, as the position setters do.
     */
    public void setNewVecEnlargeMap(NewVecEnlargeInfo_t value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_newVecEnlargeMap_set(this.swigCPtr, this, NewVecEnlargeInfo_t.getCPtr(value), value);
    }

    public void setNextInterInLinkIds(SWIGTYPE_p_unsigned_long_long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_nextInterInLinkIds_set(this.swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
    }

    public void setNextInterInLinkIdsCnt(long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_nextInterInLinkIdsCnt_set(this.swigCPtr, this, value);
    }

    public void setOutLinkIds(SWIGTYPE_p_unsigned_long_long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_outLinkIds_set(this.swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
    }

    public void setOutLinkIdsCnt(long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_outLinkIdsCnt_set(this.swigCPtr, this, value);
    }

    public void setPassLinkIds(SWIGTYPE_p_unsigned_long_long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_passLinkIds_set(this.swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(value));
    }

    public void setPassLinkIdsCnt(long value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_passLinkIdsCnt_set(this.swigCPtr, this, value);
    }

    public void setTargetPos(RGMapRoutePoint_t value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_targetPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
    }

    public void setTransformPos(RGMapRoutePoint_t value) {
        swig_hawiinav_didiJNI.RGDIVecEnlargeMap_t_transformPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
    }

    /**
     * Allocates a fresh native record and owns it, so delete or finalize will free it.
     */
    public RGDIVecEnlargeMap_t() {
        this(swig_hawiinav_didiJNI.new_RGDIVecEnlargeMap_t(), true);
    }
}
