/*
 * Carries one location fix between Java and the native guidance engine. fromRGGPSPoint builds an
 * instance from an engine point, converting its Mercator position to lat/lng, and toRGGpsPoint
 * writes the fields back through one native conversion call. fromRGGPSPoint fills only position,
 * heading, accuracy, velocity, timestamp, source, segment index, shape offset and match status,
 * leaving the FLP, org, provider and satellite fields at their defaults. Three string methods
 * format the same fields for logs.
 */
package com.didi.hawiinav.core.model.car;

import androidx.annotation.Keep;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.hawiinav.swig.swig_hawiinav_didi;
import com.didi.map.outer.model.LatLng;

import app.map.mjo.CoordinateUtils;

@Keep
public class RouteGuidanceGPSPoint {
    /**
     * Starts at (0,0) rather than null, so the string methods and the native conversion can read
     * it on a fresh instance.
     */
    public LatLng point = new LatLng(0, 0);

    // heading of the route
    public float heading;

    //Confidence by FLP.
    public float flpConfidence = -1;

    // vdr-confidence by FLP.
    public int flpVdrConfidence = 0;

    //FLP STATUS MODE
    public int flpStatus = -1;

    public int gpsProvider = -1;

    public double orgLng = -1;

    public double orgLat = -1;

    public float orgDir = -1;

    public float orgAcc = -1;

    //accuracy of the route location
    public float accuracy;

    public float velocity;

    //time stamp of the route location
    public long timestamp;

    public float flpBearing = -1;

    public int source;

    public int matchedStatus;

    public int satellitesNum = -1;

    public double shapeOffset;

    public int segmentIndex;

    public static RouteGuidanceGPSPoint fromRGGPSPoint(RGGPSPoint_t pt) {
        RouteGuidanceGPSPoint routePos = new RouteGuidanceGPSPoint();
        RGMapRoutePoint_t mapPos = pt.getRouteMapPos();
        RGGeoPoint_t geoPt = mapPos.getGeoPoint();
        {
            // A coordinate index of -1 gives matchedStatus 1 and any other index gives 0; for
            // example, index 5 gives 0.
            routePos.segmentIndex = mapPos.getCoorIdx();
            if (-1 == routePos.segmentIndex) {
                routePos.matchedStatus = 1;
            } else {
                routePos.matchedStatus = 0;
            }
            // The engine point is in Mercator units and is converted with longitude first,
            // latitude second.
            LatLng mapPt = CoordinateUtils.mercatorToLatLng(geoPt.getLng(), geoPt.getLat());
            routePos.point = mapPt;
            routePos.heading = pt.getHeading();
            routePos.accuracy = pt.getLocationAccuracy();
            routePos.velocity = pt.getVelocity();
            routePos.timestamp = pt.getTimestamp();
            routePos.source = pt.getSource();
            routePos.shapeOffset = mapPos.getShapeOffset();
        }
        return routePos;
    }

    /**
     * Fields are joined by commas in a fixed order, and the tenth is always the literal 0.0, so
     * readers of these lines must rely on position.
     */
    public String getGpsLogStr() {
        return point.toString() + "," + accuracy
                + "," + heading + "," + velocity + "," + timestamp + "," + flpBearing
                + "," + flpConfidence + "," + flpVdrConfidence + "," + flpStatus + "," + 0.0 + "," + source + "," + gpsProvider + "," + satellitesNum;
    }

    public String getLogStr() {
        return "cooridx=" + segmentIndex + "||lng=" + point.longitude
                + "||lat=" + point.latitude
                + "||dir=" + heading + "||timestamp="
                + timestamp + "||speed=" + velocity;
    }

    /**
     * Allocates a new native struct on each call; the overload below fills a struct the caller
     * supplies and returns that same object, or null when given null.
     */
    public RGGPSPoint_t toRGGpsPoint() {
        RGGPSPoint_t rgGpsPoint = new RGGPSPoint_t();
        convert2RGGpsPoint(rgGpsPoint);

        return rgGpsPoint;
    }

    public RGGPSPoint_t toRGGpsPoint(RGGPSPoint_t rgGpsPoint) {
        convert2RGGpsPoint(rgGpsPoint);

        return rgGpsPoint;
    }

    private void convert2RGGpsPoint(RGGPSPoint_t rgGpsPoint) {
        if (rgGpsPoint == null) {
            return;
        }

        // The long timestamp is cast to int here, so only its low 32 bits reach the engine.
        swig_hawiinav_didi.RG_Convert2GpsPoint(rgGpsPoint, heading, accuracy, point.longitude, point.latitude,
                segmentIndex, source, (int)timestamp, velocity, flpBearing, flpConfidence, flpVdrConfidence,
                flpStatus, gpsProvider, orgLng, orgLat, orgDir, orgAcc, satellitesNum);
    }

    @Override
    public String toString() {
        return  "index:"   + segmentIndex
                + ",pt("      + point.toString()
                + "),dir:"    + heading
                + ",timestamp:" + timestamp
                + ",speed:"   + velocity
                + ",src:"     + source
                + ",accuracy:" + accuracy
                + ",flpBearing:" + flpBearing
                + ",flpConfidence:" + flpConfidence
                + ",flpVdrConfidence:" + flpVdrConfidence
                + ",flpStatus:" + flpStatus;
    }
}
