/*
 * Mutable record of one arrival event: a route id, a destination index, spoken text, destination,
 * matched and original coordinates, and an audio byte array with offset and length values. Fields
 * are public and mirrored by plain getters and setters, none of which check values or keep fields
 * consistent with one another.
 */
package com.didi.navi.core.model;

import androidx.annotation.Keep;

import com.didi.map.outer.model.LatLng;

@Keep
public class NavArrivedEventBackInfo {
    /**
     * Candidate values for callBackType; nothing in this class restricts the field to them.
     */
    public static final int TYPE_SDK = 0;
    public static final int TYPE_MANUAL = 1;
    public int modifyMode;
    public int callBackType;
    public int destNo;
    public String routeId;
    public String arriveDestionTts;
    public LatLng destPoint;
    public LatLng matchedPoint;
    public LatLng originalPoint;
    /**
     * Offset and length are stored apart from mp3Data and are not checked against its size.
     */
    public long voiceDataOff;
    public long voiceDataLen;
    public byte[] mp3Data;

    public String getArriveDestionTts() {
        return arriveDestionTts;
    }

    public int getCallBackType() {
        return callBackType;
    }

    public int getDestNo() {
        return destNo;
    }

    public LatLng getDestPoint() {
        return destPoint;
    }

    public LatLng getMatchedPoint() {
        return matchedPoint;
    }

    public int getModifyMode() {
        return modifyMode;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this object.
     */
    public byte[] getMp3Data() {
        return mp3Data;
    }

    public LatLng getOriginalPoint() {
        return originalPoint;
    }

    public String getRouteId() {
        return routeId;
    }

    public long getVoiceDataLen() {
        return voiceDataLen;
    }

    public long getVoiceDataOff() {
        return voiceDataOff;
    }

    public void setArriveDestionTts(String arriveDestionTts) {
        this.arriveDestionTts = arriveDestionTts;
    }

    public void setCallBackType(int callBackType) {
        this.callBackType = callBackType;
    }

    public void setDestNo(int destNo) {
        this.destNo = destNo;
    }

    public void setDestPoint(LatLng destPoint) {
        this.destPoint = destPoint;
    }

    public void setMatchedPoint(LatLng matchedPoint) {
        this.matchedPoint = matchedPoint;
    }

    public void setModifyMode(int modifyMode) {
        this.modifyMode = modifyMode;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setMp3Data(byte[] mp3Data) {
        this.mp3Data = mp3Data;
    }

    public void setOriginalPoint(LatLng originalPoint) {
        this.originalPoint = originalPoint;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setVoiceDataLen(long voiceDataLen) {
        this.voiceDataLen = voiceDataLen;
    }

    public void setVoiceDataOff(long voiceDataOff) {
        this.voiceDataOff = voiceDataOff;
    }
}
