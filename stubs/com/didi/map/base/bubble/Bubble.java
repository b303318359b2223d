package com.didi.map.base.bubble;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * Stand-in for the vendor map engine's route bubble types: the stretches of a route's points a bubble may sit on.
 */
public class Bubble {

    public static class PointArea {
        public List<LatLng> points;
        public int sectionCount;
        public int[] startNums;
        public int[] endNums;
        public long routeID;
    }
}
