/*
 * Java view of a native traffic-section record. It covers start, end and flexible end positions;
 * remaining and total distance; remaining and pass time; traffic status, jam type and road type; a
 * data flag and an event id. It also holds attached jam cause, jam image, POI, accident icon and
 * track data. Each accessor forwards one field through the JNI class with swigCPtr. Nested structs
 * come back as non-owning wrappers, enums are converted to and from their int values, and the
 * no-arg constructor allocates and owns a new record.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficSection_t {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    /**
     * Pass ownership true only for an address this wrapper alone may free. When it is set, delete
     * frees the record exactly once.
     */
    public RGDITrafficSection_t(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * A null section yields 0, which native code receives as a null pointer.
     */
    public static long getCPtr(RGDITrafficSection_t section) {
        return section == null ? 0 : section.swigCPtr;
    }

    /**
     * Clearing swigCMemOwn before the free and zeroing swigCPtr after it makes a second delete,
     * such as the one from finalize, a no-op.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGDITrafficSection_t(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public RGTrafficIconPoint_t getAccidentInfo() {
        // Address 0 gives null rather than a wrapper around 0. Otherwise the icon point is built
        // with ownership false, so deleting it never frees native memory.
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSection_t_accidentInfo_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGTrafficIconPoint_t(cPtr, false);
    }

    public TrafficJamTypeEnum getCurrentJamType() {
        // swigToEnum turns the stored int back into a TrafficJamTypeEnum. How an int that matches
        // no constant is treated is decided in that enum class.
        return TrafficJamTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGDITrafficSection_t_currentJamType_get(this.swigCPtr, this));
    }

    public int getDataFlag() {
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_dataFlag_get(this.swigCPtr, this);
    }

    public RGMapRoutePoint_t getEndPos() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSection_t_endPos_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGMapRoutePoint_t(cPtr, false);
    }

    public int getEventId() {
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_eventId_get(this.swigCPtr, this);
    }

    public RGMapRoutePoint_t getFlexibleEndPos() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSection_t_flexibleEndPos_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGMapRoutePoint_t(cPtr, false);
    }

    public boolean getHasJamCause() {
        // hasJamCause, hasJamImage and hasPoi are each their own native field, read independently
        // of jamCauseInfo, jamImageInfo and poiInfo.
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_hasJamCause_get(this.swigCPtr, this);
    }

    public boolean getHasJamImage() {
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_hasJamImage_get(this.swigCPtr, this);
    }

    public boolean getHasPoi() {
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_hasPoi_get(this.swigCPtr, this);
    }

    public RGDITrafficJamCause_t getJamCauseInfo() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSection_t_jamCauseInfo_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGDITrafficJamCause_t(cPtr, false);
    }

    public boolean getJamDialogState() {
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_jamDialogState_get(this.swigCPtr, this);
    }

    public RGDITrafficImage_t getJamImageInfo() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSection_t_jamImageInfo_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGDITrafficImage_t(cPtr, false);
    }

    public long getJamImageUrlHash() {
        // The URL hash is carried as long, so this wrapper reads and writes it as a 64-bit Java
        // value with no conversion.
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_jamImageUrlHash_get(this.swigCPtr, this);
    }

    public int getLeftDistance() {
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_leftDistance_get(this.swigCPtr, this);
    }

    public int getLeftTime() {
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_leftTime_get(this.swigCPtr, this);
    }

    public long getPassTime() {
        // passTime uses long while leftDistance, leftTime and totalDistance use int, so only
        // passTime accepts values beyond Integer.MAX_VALUE.
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_passTime_get(this.swigCPtr, this);
    }

    public RGDITrafficJamPOI_t getPoiInfo() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSection_t_poiInfo_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGDITrafficJamPOI_t(cPtr, false);
    }

    public SWIGTYPE_RGRoadTypeEnum getRoadType() {
        // The road type is rebuilt from the stored int by SWIGTYPE_RGRoadTypeEnum.swigToEnum.
        return SWIGTYPE_RGRoadTypeEnum.swigToEnum(swig_hawiinav_didiJNI.RGDITrafficSection_t_roadType_get(this.swigCPtr, this));
    }

    public RGMapRoutePoint_t getStartPos() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSection_t_startPos_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGMapRoutePoint_t(cPtr, false);
    }

    public int getTotalDistance() {
        return swig_hawiinav_didiJNI.RGDITrafficSection_t_totalDistance_get(this.swigCPtr, this);
    }

    public RGDITrafficSectionTrack getTrafficSectionTrackData() {
        // Example: the returned RGDITrafficSectionTrack has swigCMemOwn false, so its delete skips
        // the native free and only zeroes its own swigCPtr. The track data inside this section is
        // left in place.
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSection_t_trafficSectionTrackData_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new RGDITrafficSectionTrack(cPtr, false);
    }

    public RGTrafficLineStatusEnum getTrafficStatus() {
        return RGTrafficLineStatusEnum.swigToEnum(swig_hawiinav_didiJNI.RGDITrafficSection_t_trafficStatus_get(this.swigCPtr, this));
    }

    public void setAccidentInfo(RGTrafficIconPoint_t iconPoint) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_accidentInfo_set(this.swigCPtr, this, RGTrafficIconPoint_t.getCPtr(iconPoint), iconPoint);
    }

    public void setCurrentJamType(TrafficJamTypeEnum trafficJamTypeEnum) {
        // swigValue() is called on the argument, so a null enum throws NullPointerException before
        // anything reaches native code.
        swig_hawiinav_didiJNI.RGDITrafficSection_t_currentJamType_set(this.swigCPtr, this, trafficJamTypeEnum.swigValue());
    }

    public void setDataFlag(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_dataFlag_set(this.swigCPtr, this, i);
    }

    public void setEndPos(RGMapRoutePoint_t point) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_endPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(point), point);
    }

    public void setEventId(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_eventId_set(this.swigCPtr, this, i);
    }

    public void setFlexibleEndPos(RGMapRoutePoint_t point) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_flexibleEndPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(point), point);
    }

    public void setHasJamCause(boolean hasJamCause) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_hasJamCause_set(this.swigCPtr, this, hasJamCause);
    }

    public void setHasJamImage(boolean hasJamImage) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_hasJamImage_set(this.swigCPtr, this, hasJamImage);
    }

    public void setHasPoi(boolean hasPoi) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_hasPoi_set(this.swigCPtr, this, hasPoi);
    }

    public void setJamCauseInfo(RGDITrafficJamCause_t jamCause) {
        // The cause object is passed along with its address so it stays reachable for the native
        // call. A null cause sends address 0.
        swig_hawiinav_didiJNI.RGDITrafficSection_t_jamCauseInfo_set(this.swigCPtr, this, RGDITrafficJamCause_t.getCPtr(jamCause), jamCause);
    }

    public void setJamDialogState(boolean jamDialogState) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_jamDialogState_set(this.swigCPtr, this, jamDialogState);
    }

    public void setJamImageInfo(RGDITrafficImage_t image) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_jamImageInfo_set(this.swigCPtr, this, RGDITrafficImage_t.getCPtr(image), image);
    }

    public void setJamImageUrlHash(long urlHash) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_jamImageUrlHash_set(this.swigCPtr, this, urlHash);
    }

    public void setLeftDistance(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_leftDistance_set(this.swigCPtr, this, i);
    }

    public void setLeftTime(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_leftTime_set(this.swigCPtr, this, i);
    }

    public void setPassTime(long passTime) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_passTime_set(this.swigCPtr, this, passTime);
    }

    public void setPoiInfo(RGDITrafficJamPOI_t poi) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_poiInfo_set(this.swigCPtr, this, RGDITrafficJamPOI_t.getCPtr(poi), poi);
    }

    public void setRoadType(SWIGTYPE_RGRoadTypeEnum roadType) {
        // As in setCurrentJamType, a null road type fails in swigValue() before the native setter
        // runs.
        swig_hawiinav_didiJNI.RGDITrafficSection_t_roadType_set(this.swigCPtr, this, roadType.swigValue());
    }

    public void setStartPos(RGMapRoutePoint_t point) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_startPos_set(this.swigCPtr, this, RGMapRoutePoint_t.getCPtr(point), point);
    }

    public void setTotalDistance(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_totalDistance_set(this.swigCPtr, this, i);
    }

    public void setTrafficSectionTrackData(RGDITrafficSectionTrack track) {
        // The track's address comes from RGDITrafficSectionTrack.getCPtr, so a track that has
        // already been deleted passes address 0.
        swig_hawiinav_didiJNI.RGDITrafficSection_t_trafficSectionTrackData_set(this.swigCPtr, this, RGDITrafficSectionTrack.getCPtr(track), track);
    }

    public void setTrafficStatus(RGTrafficLineStatusEnum lineStatus) {
        swig_hawiinav_didiJNI.RGDITrafficSection_t_trafficStatus_set(this.swigCPtr, this, lineStatus.swigValue());
    }

    public RGDITrafficSection_t() {
        // Allocates a new native record and owns it, so this wrapper's delete or its finalize
        // frees it.
        this(swig_hawiinav_didiJNI.new_RGDITrafficSection_t(), true);
    }
}
