/*
 * Mutable record of one traffic section along a route: start and end index numbers, start and end
 * positions held twice (as LatLng objects and as separate integer longitude and latitude pairs),
 * offset rates and shape offsets, distance, time, a type code, and attached detail objects for the
 * accident text, jam cause, block bubble and map icon. Each field is public and has a plain getter
 * and setter; no setter checks its value or updates any related field.
 */
package com.didi.navi.core.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.TrafficJamCauseParam;
import com.didi.map.outer.model.LatLng;

import app.map.traffic.TrafficEventPoint;

@Keep
public class NavTrafficSection {
    public long eventId;
    /**
     * Nothing here requires startNum to be at most endNum.
     */
    public int startNum;
    public int endNum;
    /**
     * The LatLng points and the integer lon and lat fields are independent: setting one leaves the
     * others unchanged, so a caller that needs both forms has to set each.
     */
    public LatLng startPoint;
    public LatLng endPoint;
    /**
     * Explicitly null until set; readers have to handle null, as the annotation says.
     */
    @Nullable
    public LatLng flexibleStartPoint = null;
    public int startLon;
    public int startLat;
    public int endLon;
    public int endLat;
    /**
     * Offset rates are float while shape offsets are double; the class applies no range to either.
     */
    public float startOffsetRate;
    public float endOffsetRate;
    public int distance;
    public int time;
    public int trafficSectionType;
    public double startShapeOffset;
    public double endShapeOffset;
    /**
     * Defaults to false; the getter shares this field's name, which Java allows because fields and
     * methods have separate namespaces.
     */
    public boolean isFromMapEngine = false;

    public String accidentInfo;
    public TrafficJamCauseParam jamCauseParam;
    @Nullable
    public ClickBlockBubbleParam blockBubbleParam;
    public TrafficEventPoint mapTrafficIcon;


    public String getAccidentInfo() {
        return accidentInfo;
    }

    @Nullable
    public ClickBlockBubbleParam getBlockBubbleParam() {
        return blockBubbleParam;
    }

    public int getDistance() {
        return distance;
    }

    public int getEndLat() {
        return endLat;
    }

    public int getEndLon() {
        return endLon;
    }

    public int getEndNum() {
        return endNum;
    }

    public float getEndOffsetRate() {
        return endOffsetRate;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public double getEndShapeOffset() {
        return endShapeOffset;
    }

    public long getEventId() {
        return eventId;
    }

    @Nullable
    public LatLng getFlexibleStartPoint() {
        return flexibleStartPoint;
    }

    public TrafficJamCauseParam getJamCauseParam() {
        return jamCauseParam;
    }

    public TrafficEventPoint getMapTrafficIcon() {
        return mapTrafficIcon;
    }

    public int getStartLat() {
        return startLat;
    }

    public int getStartLon() {
        return startLon;
    }

    public int getStartNum() {
        return startNum;
    }

    public float getStartOffsetRate() {
        return startOffsetRate;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public double getStartShapeOffset() {
        return startShapeOffset;
    }

    public int getTime() {
        return time;
    }

    public int getTrafficSectionType() {
        return this.trafficSectionType;
    }

    public boolean isFromMapEngine() {
        return isFromMapEngine;
    }

    public void setAccidentInfo(String accidentInfo) {
        this.accidentInfo = accidentInfo;
    }

    public void setBlockBubbleParam(@Nullable ClickBlockBubbleParam param) {
        this.blockBubbleParam = param;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setEndLat(int endLat) {
        this.endLat = endLat;
    }

    public void setEndLon(int endLon) {
        this.endLon = endLon;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public void setEndOffsetRate(float endOffsetRate) {
        this.endOffsetRate = endOffsetRate;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public void setEndShapeOffset(double endShapeOffset) {
        this.endShapeOffset = endShapeOffset;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    /**
     * Accepts null, which clears a previously stored point.
     */
    public void setFlexibleStartPoint(@Nullable LatLng point) {
        this.flexibleStartPoint = point;
    }

    public void setFromMapEngine(boolean fromMapEngine) {
        isFromMapEngine = fromMapEngine;
    }

    public void setJamCauseParam(TrafficJamCauseParam param) {
        this.jamCauseParam = param;
    }

    public void setMapTrafficIcon(TrafficEventPoint trafficIcon) {
        this.mapTrafficIcon = trafficIcon;
    }

    public void setStartLat(int startLat) {
        this.startLat = startLat;
    }

    public void setStartLon(int startLon) {
        this.startLon = startLon;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public void setStartOffsetRate(float startOffsetRate) {
        this.startOffsetRate = startOffsetRate;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public void setStartShapeOffset(double startShapeOffset) {
        this.startShapeOffset = startShapeOffset;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTrafficSectionType(int trafficSectionType) {
        this.trafficSectionType = trafficSectionType;
    }


}
