/*
 * Carries the details of one arrival event: the raw, matched and destination points, which
 * destination number was reached, the route id, and whether the SDK or a manual action raised the
 * event. Fields are public and are also exposed through plain getters and setters. The no-argument
 * constructor leaves every field null or 0.
 */
package com.didi.common.navigation.data;

import androidx.annotation.Keep;

import com.didi.map.core.point.GeoPoint;

@Keep
public class NavArrivedEventBackInfo {
    /**
     * These are the values for callBackType. A fresh instance holds 0, which equals TYPE_SDK.
     */
    public static final int TYPE_SDK = 0;
    public static final int TYPE_MANUAL = 1;
    public GeoPoint originalPoint;
    public GeoPoint matchedPoint;
    public GeoPoint destPoint;
    public int destNo;
    public int callBackType;
    public String routeId;

    public NavArrivedEventBackInfo() {
    }

    public GeoPoint getOriginalPoint() {
        return originalPoint;
    }

    public void setOriginalPoint(GeoPoint originalPoint) {
        this.originalPoint = originalPoint;
    }

    public GeoPoint getMatchedPoint() {
        return matchedPoint;
    }

    public void setMatchedPoint(GeoPoint matchedPoint) {
        this.matchedPoint = matchedPoint;
    }

    public GeoPoint getDestPoint() {
        return destPoint;
    }

    public void setDestPoint(GeoPoint destPoint) {
        this.destPoint = destPoint;
    }

    public int getDestNo() {
        return destNo;
    }

    public void setDestNo(int destNo) {
        this.destNo = destNo;
    }

    public int getCallBackType() {
        return callBackType;
    }

    public void setCallBackType(int callBackType) {
        this.callBackType = callBackType;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    @Override
    public String toString() {
        // Calls toString on all three points, so it throws NullPointerException if any of them is
        // still null, as on a freshly built instance. A null routeId simply prints as "null".
        return "originalPoint:" + originalPoint.toString() +
                " matchedPoint:" + matchedPoint.toString() +
                " destPoint:" + destPoint.toString() +
                " destNo:" + destNo +
                " callBackType:" + callBackType +
                " routeId:" + routeId;
    }
}
