package com.didi.map.alpha.maps.internal;

/**
 * Stand-in for the vendor map engine's label-marker manager: which kinds of route bubbles the navigation view lets the
 * engine draw.
 */
public class LableMarkerManager {

    /** Which bubbles are shown: each kind on or off. */
    public static class BubblesSwitch {
        public boolean trafficVisible = true;
        public boolean accidentVisible = true;
        public boolean illegalParkVisible = true;
        public boolean cameraVisible = true;
        public boolean routeNameVisible = true;

        /** Turns every kind on or off. */
        public void all(boolean visible) {
            trafficVisible = visible;
            accidentVisible = visible;
            illegalParkVisible = visible;
            cameraVisible = visible;
            routeNameVisible = visible;
        }

        @Override
        public String toString() {
            return "BubblesSwitch{traffic=" + trafficVisible + ", accident=" + accidentVisible + ", illegalPark="
                    + illegalParkVisible + ", camera=" + cameraVisible + ", routeName=" + routeNameVisible + '}';
        }
    }
}
