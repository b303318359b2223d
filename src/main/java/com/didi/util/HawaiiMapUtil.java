/*
 * Gives callers a static distance between two LatLng points by delegating both to
 * GeoUtils.distanceBetween.
 */
package com.didi.util;

import androidx.annotation.Keep;

import com.didi.map.outer.model.LatLng;

import app.map.util.GeoUtils;

@Keep
public class HawaiiMapUtil {
    public static double getDistance(LatLng latLng, LatLng latLng2) {
        return GeoUtils.distanceBetween(latLng, latLng2);
    }
}
