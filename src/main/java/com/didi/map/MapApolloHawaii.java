package com.didi.map;

import configcenter.ConfigCenter;

/**
 * Remote switches of the map SDK, read from the app's config centre; a switch the config has not set is off.
 */
public final class MapApolloHawaii {

    private MapApolloHawaii() {
    }

    /** Whether route requests ask for the road names of the route (fb_roadname). */
    public static boolean isOpenFbRoadName() {
        return ConfigCenter.getItem("hawaii_fb_roadname", false).isEnabled();
    }

    /** Whether the route comparison bubbles are shown on the navigation map. */
    public static boolean canShowRouteBubbles() {
        return ConfigCenter.getItem("hawaii_navi_route_bubbles", false).isEnabled();
    }
}
