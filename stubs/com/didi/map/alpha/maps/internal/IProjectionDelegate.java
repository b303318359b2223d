package com.didi.map.alpha.maps.internal;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

import app.map.model.VisibleRegion;

/**
 * Stand-in for the vendor map engine's projection interface (DidiMap implements it).
 */
public interface IProjectionDelegate {
    LatLng fromScreenLocation(Point point);

    Point toScreenLocation(LatLng latLng);

    VisibleRegion getVisibleRegion();

    double metersPerPixel(double latitude);
}
