package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;

/**
 * Stand-in for the vendor map engine's extended map (the navigation side of the map object): every map
 * that MapView hands out is one, so the code's casts hold. Only the members the code calls.
 */
public class DidiMapExt extends DidiMap {

    /** A junction-view (MJO) link the engine reports: its id and where it starts, or its direction and length. */
    public static class MJOLinkInfo {
        public long linkId;
        public LatLng start;
        public int direction;
        public double linkDistance;

        public MJOLinkInfo(long linkId, LatLng start) {
            this.linkId = linkId;
            this.start = start;
        }

        public MJOLinkInfo(long linkId, int direction, double linkDistance) {
            this.linkId = linkId;
            this.direction = direction;
            this.linkDistance = linkDistance;
        }
    }

    public DidiMapExt(MapView mapView) {
        super(mapView);
    }
}
