package com.didi.map;

import configcenter.ConfigCenter;

/**
 * Remote switches of the map SDK, read from the app's config centre; a switch the config has not set is off.
 */
public final class MapApolloHawaii {

    /** The shared-trip bubble fix is off: the jam bubbles keep their older bitmap loading. */
    public static boolean NOT_FIX_SCTX_BUG = ConfigCenter.getItem("hawaii_not_fix_sctx_bug", false).isEnabled();

    private MapApolloHawaii() {
    }

    /** Whether route requests ask for the road names of the route (fb_roadname). */
    public static boolean isOpenFbRoadName() {
        return ConfigCenter.getItem("hawaii_fb_roadname", false).isEnabled();
    }
}
