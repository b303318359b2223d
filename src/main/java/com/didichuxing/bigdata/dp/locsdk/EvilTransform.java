package com.didichuxing.bigdata.dp.locsdk;

import app.geo.CoordinateConverter;
import ext.map.geo.util.GeoDistance;

/** The location SDK's coordinate helpers, over the tree's distance and GCJ-02 code. */
public final class EvilTransform {

    private EvilTransform() {
    }

    /** The distance in metres between two points given as longitude, latitude. */
    public static double calcdistance(double lng1, double lat1, double lng2, double lat2) {
        return GeoDistance.getDistance(lng1, lat1, lng2, lat2);
    }

    /** Whether the point (longitude, latitude) lies outside the area GCJ-02 shifts. */
    public static boolean isOutOfMainLand(double lng, double lat) {
        return CoordinateConverter.isOutOfChina(lat, lng);
    }
}
