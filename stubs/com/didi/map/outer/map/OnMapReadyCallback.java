package com.didi.map.outer.map;

/**
 * Stand-in for the vendor map engine's map-ready callback.
 */
public interface OnMapReadyCallback {
    void onMapReady(DidiMap map);
}
