package com.didi.navi.outer.navigation;

/**
 * The traffic the navigation reports for the route being driven.
 */
public class NavigationTrafficResult {
    public String routeId;
    public final java.util.ArrayList<NavigationTraffic> navigationTraffics = new java.util.ArrayList<>();

    /** One traffic stretch: its colour and status and where it starts and ends on the route (shape point and offset). */
    public static class NavigationTraffic {
        public int color;
        public int status;
        public int startCoorIndex;
        public int endCoorIndex;
        public int startShapeOffset;
        public int endShapeOffset;
    }
}
