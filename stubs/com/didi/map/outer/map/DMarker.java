package com.didi.map.outer.map;

/**
 * Stand-in for the vendor map engine's marker supertype: markers and collision markers are both DMarkers.
 */
public interface DMarker {
    String getId();
}
