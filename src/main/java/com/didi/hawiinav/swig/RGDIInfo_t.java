/*
 * Mirrors one native struct in Java by holding its address in swigCPtr and forwarding every field
 * read and write to a like-named static method on swig_hawiinav_didiJNI, passing both the address
 * and the wrapper itself. Int fields pass straight through. Enum fields are converted with
 * swigToEnum on reads and swigValue on writes. Struct-typed fields come back as new non-owning
 * wrappers, or as null when native code returns address 0. The no-argument constructor allocates
 * native memory and owns it, while the two-argument constructor wraps an address created
 * elsewhere; owned memory is released once by delete, which finalize also calls, after which the
 * address is zero.
 */
package com.didi.hawiinav.swig;

/**
 * Only delete is synchronized; the accessors read swigCPtr without locking, so callers that share
 * an instance across threads must order their calls against delete themselves.
 */
public class RGDIInfo_t {
    /**
     * True only while this wrapper is responsible for freeing the native memory; delete clears it
     * so a second pass through delete cannot free the same memory again. Being transient, Java
     * serialization skips it and a deserialized copy would start with false.
     */
    public transient boolean swigCMemOwn;
    /**
     * Native address of the struct, or 0 once delete has run; transient, so Java serialization
     * does not write it and a deserialized instance would hold 0.
     */
    public transient long swigCPtr;

    /**
     * Adopts an existing native address without allocating; pass cMemoryOwn true only when this
     * wrapper alone should free it, because delete will then call the native destructor on that
     * address.
     */
    public RGDIInfo_t(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Null-tolerant unwrapping used by the setters: a null wrapper yields 0, a live one its stored
     * address, and a deleted one also 0 because delete zeroes swigCPtr.
     */
    public static long getCPtr(RGDIInfo_t obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Idempotent release. For an instance from the no-argument constructor, the first call sees a
     * nonzero address and ownership true, clears ownership, frees the native struct and zeroes the
     * address; a second call or a later finalize sees 0 and does nothing. For a non-owning wrapper
     * such as one returned by getDiCond, the call only zeroes the address and frees nothing.
     */
    public synchronized void delete() {
        // A zero address means either nothing was wrapped or the wrapper was already released, and
        // in both cases there is nothing to free.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Ownership is dropped before the native call so that, even if that call throws, a
                // later delete only zeroes the address instead of freeing the same memory again.
                swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGDIInfo_t(swigCPtr);
            }
            // Zeroed whether or not the memory was owned, so later accessor calls pass 0 as the
            // address instead of a stale one.
            this.swigCPtr = 0;
        }
    }

    /**
     * Runs when the collector finds the wrapper unreachable; it frees native memory only if
     * ownership is still held, so calling delete explicitly releases the memory earlier and turns
     * this into a no-op.
     */
    @Override
    public void finalize() {
        delete();
    }

    /**
     * Each accessor passes this alongside swigCPtr; holding the wrapper as an argument keeps it
     * reachable during the native call, so finalize cannot free the struct while that call runs.
     */
    public int getCondCnt() {
        return swig_hawiinav_didiJNI.RGDIInfo_t_condCnt_get(swigCPtr, this);
    }

    /**
     * Struct-valued getters follow one pattern: a native address of 0 becomes null, anything else
     * a fresh wrapper built with ownership false, so deleting or collecting the returned object
     * never frees native memory.
     */
    public RGDICond_t getDiCond() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_diCond_get(swigCPtr, this);
        // A new wrapper is made on every call, so two calls return distinct Java objects for the
        // same address and identity comparison between them is false.
        return cPtr == 0 ? null : new RGDICond_t(cPtr, false);
    }

    public int getDistanceOfVehicleToEndTarget() {
        return swig_hawiinav_didiJNI.RGDIInfo_t_distanceOfVehicleToEndTarget_get(swigCPtr, this);
    }

    public int getDistanceOfVehicleToTarget() {
        return swig_hawiinav_didiJNI.RGDIInfo_t_distanceOfVehicleToTarget_get(swigCPtr, this);
    }

    /**
     * The raw int read from native code is mapped through RGDIHideTypeEnum.swigToEnum; how values
     * outside the enum are handled is decided there, not here.
     */
    public RGDIHideTypeEnum getHideTypeEnum() {
        return RGDIHideTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGDIInfo_t_hideTypeEnum_get(swigCPtr, this));
    }

    public RGDICamera_t getInfoDICamera() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDICamera_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDICamera_t(cPtr, false);
    }

    public RGDICamera_V2_t getInfoDICamera_V2() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDICamera_V2_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDICamera_V2_t(cPtr, false);
    }

    public RGDIDestination_t getInfoDIDest() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIDest_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIDestination_t(cPtr, false);
    }

    public RGDIEnlargeMap_t getInfoDIEnlargeMap() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIEnlargeMap_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIEnlargeMap_t(cPtr, false);
    }

    public RGDIHighWayFacilityInfo_t getInfoDIHighWayFacilityInfo() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIHighWayFacilityInfo_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIHighWayFacilityInfo_t(cPtr, false);
    }

    public RGDIHint_t getInfoDIHint() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIHint_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIHint_t(cPtr, false);
    }

    public RGDIIllegalPark_t getInfoDIIllegalPark() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIIllegalPark_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIIllegalPark_t(cPtr, false);
    }

    public RGDIIntersection_t getInfoDIIntersection() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIIntersection_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIIntersection_t(cPtr, false);
    }

    public RGDIJunction_t getInfoDIJunction() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIJunction_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIJunction_t(cPtr, false);
    }

    public RGDILane_t getInfoDILane() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDILane_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDILane_t(cPtr, false);
    }

    public RGDILimitSpeedSection_t getInfoDILimitSpeedSection() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDILimitSpeedSection_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDILimitSpeedSection_t(cPtr, false);
    }

    public RGDIMarker_t getInfoDIMarker() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIMarker_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIMarker_t(cPtr, false);
    }

    public RGDIMjo_t getInfoDIMjo() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIMjo_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIMjo_t(cPtr, false);
    }

    public RGDIPassPointVerify_t getInfoDIPassPointVerify() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIPassPointVerify_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIPassPointVerify_t(cPtr, false);
    }

    public RGDISA_t getInfoDISA() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDISA_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDISA_t(cPtr, false);
    }

    public RGDISafeNotify_t getInfoDISafeNotify() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDISafeNotify_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDISafeNotify_t(cPtr, false);
    }

    public RGDITollgate_t getInfoDITollgate() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDITollgate_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDITollgate_t(cPtr, false);
    }

    public RGDITrafficAccidentDialog_t getInfoDITrafficAccidentDialog() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDITrafficAccidentDialog_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDITrafficAccidentDialog_t(cPtr, false);
    }

    public RGTrafficIconPoint_t getInfoDITrafficIconPoint() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDITrafficIconPoint_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGTrafficIconPoint_t(cPtr, false);
    }

    public RGDITrafficPoint_t getInfoDITrafficPoint() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDITrafficPoint_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDITrafficPoint_t(cPtr, false);
    }

    public RGDITrafficSection_t getInfoDITrafficSection() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDITrafficSection_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDITrafficSection_t(cPtr, false);
    }

    public RGDITunnel_t getInfoDITunnel() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDITunnel_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDITunnel_t(cPtr, false);
    }

    public RGDIVdrToast_t getInfoDIVdrToast() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIVdrToast_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIVdrToast_t(cPtr, false);
    }

    public RGDIVecEnlargeMap_t getInfoDIVecEnlargeMap() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIVecEnlargeMap_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIVecEnlargeMap_t(cPtr, false);
    }

    public RGDIWarningSign_t getInfoDIWarningSign() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoDIWarningSign_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIWarningSign_t(cPtr, false);
    }

    /**
     * Same int-to-enum conversion as getHideTypeEnum, through RGDIKindEnum.swigToEnum.
     */
    public RGDIKindEnum getInfoKind() {
        return RGDIKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGDIInfo_t_infoKind_get(swigCPtr, this));
    }

    public RGDIQRPay_t getInfoQRPay() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoQRPay_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIQRPay_t(cPtr, false);
    }

    public RGDISpeedIcon_t getInfoSpeedIcon() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoSpeedIcon_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDISpeedIcon_t(cPtr, false);
    }

    public RGDIStreetViewOfDest_t getInfoStreetViewOfDest() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoStreetViewOfDest_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDIStreetViewOfDest_t(cPtr, false);
    }

    public RGDITrafficJamDialog_t getInfoTrafficJamDialog() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_infoTrafficJamDialog_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDITrafficJamDialog_t(cPtr, false);
    }

    /**
     * Plain int fields are copied by value, so the returned number does not follow later changes
     * to the native field.
     */
    public int getTimeOfVehicleToEndTarget() {
        return swig_hawiinav_didiJNI.RGDIInfo_t_timeOfVehicleToEndTarget_get(swigCPtr, this);
    }

    public int getTimeOfVehicleToTarget() {
        return swig_hawiinav_didiJNI.RGDIInfo_t_timeOfVehicleToTarget_get(swigCPtr, this);
    }

    /**
     * The returned wrapper holds only the address read here and never frees it, whichever of the
     * two wrappers is deleted first.
     */
    public RGDITrafficSectionSegments_t getTrafficSectionSegments() {
        long cPtr = swig_hawiinav_didiJNI.RGDIInfo_t_trafficSectionSegments_get(swigCPtr, this);
        return cPtr == 0 ? null : new RGDITrafficSectionSegments_t(cPtr, false);
    }

    /**
     * Int setters forward the value unchanged; there is no range check on the Java side, so any
     * int, negatives included, reaches native code.
     */
    public void setCondCnt(int value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_condCnt_set(swigCPtr, this, value);
    }

    /**
     * Struct setters pass both the unwrapped address and the wrapper; a null value sends address
     * 0, and what that means is decided by the native setter. Ownership of value is not changed
     * here, and the wrapper argument keeps value reachable for the duration of the call.
     */
    public void setDiCond(RGDICond_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_diCond_set(swigCPtr, this, RGDICond_t.getCPtr(value), value);
    }

    public void setDistanceOfVehicleToEndTarget(int value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_distanceOfVehicleToEndTarget_set(swigCPtr, this, value);
    }

    public void setDistanceOfVehicleToTarget(int value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_distanceOfVehicleToTarget_set(swigCPtr, this, value);
    }

    /**
     * Enum setters send value.swigValue(), so a null value throws NullPointerException before any
     * native call is made.
     */
    public void setHideTypeEnum(RGDIHideTypeEnum value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_hideTypeEnum_set(swigCPtr, this, value.swigValue());
    }

    public void setInfoDICamera(RGDICamera_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDICamera_set(swigCPtr, this, RGDICamera_t.getCPtr(value), value);
    }

    public void setInfoDICamera_V2(RGDICamera_V2_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDICamera_V2_set(swigCPtr, this, RGDICamera_V2_t.getCPtr(value), value);
    }

    public void setInfoDIDest(RGDIDestination_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIDest_set(swigCPtr, this, RGDIDestination_t.getCPtr(value), value);
    }

    public void setInfoDIEnlargeMap(RGDIEnlargeMap_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIEnlargeMap_set(swigCPtr, this, RGDIEnlargeMap_t.getCPtr(value), value);
    }

    public void setInfoDIHighWayFacilityInfo(RGDIHighWayFacilityInfo_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIHighWayFacilityInfo_set(swigCPtr, this, RGDIHighWayFacilityInfo_t.getCPtr(value), value);
    }

    public void setInfoDIHint(RGDIHint_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIHint_set(swigCPtr, this, RGDIHint_t.getCPtr(value), value);
    }

    public void setInfoDIIllegalPark(RGDIIllegalPark_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIIllegalPark_set(swigCPtr, this, RGDIIllegalPark_t.getCPtr(value), value);
    }

    public void setInfoDIIntersection(RGDIIntersection_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIIntersection_set(swigCPtr, this, RGDIIntersection_t.getCPtr(value), value);
    }

    public void setInfoDIJunction(RGDIJunction_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIJunction_set(swigCPtr, this, RGDIJunction_t.getCPtr(value), value);
    }

    public void setInfoDILane(RGDILane_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDILane_set(swigCPtr, this, RGDILane_t.getCPtr(value), value);
    }

    public void setInfoDILimitSpeedSection(RGDILimitSpeedSection_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDILimitSpeedSection_set(swigCPtr, this, RGDILimitSpeedSection_t.getCPtr(value), value);
    }

    public void setInfoDIMarker(RGDIMarker_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIMarker_set(swigCPtr, this, RGDIMarker_t.getCPtr(value), value);
    }

    public void setInfoDIMjo(RGDIMjo_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIMjo_set(swigCPtr, this, RGDIMjo_t.getCPtr(value), value);
    }

    public void setInfoDIPassPointVerify(RGDIPassPointVerify_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIPassPointVerify_set(swigCPtr, this, RGDIPassPointVerify_t.getCPtr(value), value);
    }

    public void setInfoDISA(RGDISA_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDISA_set(swigCPtr, this, RGDISA_t.getCPtr(value), value);
    }

    public void setInfoDISafeNotify(RGDISafeNotify_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDISafeNotify_set(swigCPtr, this, RGDISafeNotify_t.getCPtr(value), value);
    }

    public void setInfoDITollgate(RGDITollgate_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDITollgate_set(swigCPtr, this, RGDITollgate_t.getCPtr(value), value);
    }

    public void setInfoDITrafficAccidentDialog(RGDITrafficAccidentDialog_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDITrafficAccidentDialog_set(swigCPtr, this, RGDITrafficAccidentDialog_t.getCPtr(value), value);
    }

    public void setInfoDITrafficIconPoint(RGTrafficIconPoint_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDITrafficIconPoint_set(swigCPtr, this, RGTrafficIconPoint_t.getCPtr(value), value);
    }

    public void setInfoDITrafficPoint(RGDITrafficPoint_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDITrafficPoint_set(swigCPtr, this, RGDITrafficPoint_t.getCPtr(value), value);
    }

    public void setInfoDITrafficSection(RGDITrafficSection_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDITrafficSection_set(swigCPtr, this, RGDITrafficSection_t.getCPtr(value), value);
    }

    public void setInfoDITunnel(RGDITunnel_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDITunnel_set(swigCPtr, this, RGDITunnel_t.getCPtr(value), value);
    }

    public void setInfoDIVdrToast(RGDIVdrToast_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIVdrToast_set(swigCPtr, this, RGDIVdrToast_t.getCPtr(value), value);
    }

    public void setInfoDIVecEnlargeMap(RGDIVecEnlargeMap_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIVecEnlargeMap_set(swigCPtr, this, RGDIVecEnlargeMap_t.getCPtr(value), value);
    }

    public void setInfoDIWarningSign(RGDIWarningSign_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoDIWarningSign_set(swigCPtr, this, RGDIWarningSign_t.getCPtr(value), value);
    }

    /**
     * Same conversion as setHideTypeEnum, including the NullPointerException on a null value.
     */
    public void setInfoKind(RGDIKindEnum value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoKind_set(swigCPtr, this, value.swigValue());
    }

    public void setInfoQRPay(RGDIQRPay_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoQRPay_set(swigCPtr, this, RGDIQRPay_t.getCPtr(value), value);
    }

    public void setInfoSpeedIcon(RGDISpeedIcon_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoSpeedIcon_set(swigCPtr, this, RGDISpeedIcon_t.getCPtr(value), value);
    }

    public void setInfoStreetViewOfDest(RGDIStreetViewOfDest_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoStreetViewOfDest_set(swigCPtr, this, RGDIStreetViewOfDest_t.getCPtr(value), value);
    }

    public void setInfoTrafficJamDialog(RGDITrafficJamDialog_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_infoTrafficJamDialog_set(swigCPtr, this, RGDITrafficJamDialog_t.getCPtr(value), value);
    }

    /**
     * Writes straight through like the other int setters; getTimeOfVehicleToEndTarget then reads
     * back whatever native code holds at that moment.
     */
    public void setTimeOfVehicleToEndTarget(int value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_timeOfVehicleToEndTarget_set(swigCPtr, this, value);
    }

    public void setTimeOfVehicleToTarget(int value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_timeOfVehicleToTarget_set(swigCPtr, this, value);
    }

    /**
     * Passing a wrapper that was already deleted sends address 0, because getCPtr reads its zeroed
     * swigCPtr.
     */
    public void setTrafficSectionSegments(RGDITrafficSectionSegments_t value) {
        swig_hawiinav_didiJNI.RGDIInfo_t_trafficSectionSegments_set(swigCPtr, this, RGDITrafficSectionSegments_t.getCPtr(value), value);
    }

    /**
     * Allocates a new native struct and takes ownership of it, so this instance, through delete or
     * finalize, is the one that frees it.
     */
    public RGDIInfo_t() {
        this(swig_hawiinav_didiJNI.new_RGDIInfo_t(), true);
    }
}
