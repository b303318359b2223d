/*
 * Every getter reads the config item again on each call, so a change pushed to the config centre
 * shows on the next read. The on switch is the item's enabled state. The two flags and five
 * distances come from the item's data, with a fallback used when the item has no data.
 */
package com.didi.map.common;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

/**
 * Remote settings of the accident and jam bubbles on the route ("hawaii_block_accident" in the config centre): whether
 * they are on, and the distances (metres) at which bubbles, dialogs and pictures show.
 */
public final class BlockAccidentApolloManager {

    private BlockAccidentApolloManager() {
    }

    static ConfigItem item() {
        return ConfigCenter.getItem("hawaii_block_accident", false);
    }

    /**
     * When the item carries no data at all, the default passed in is returned, so with no data
     * accident_distance reads as 2000 metres.
     */
    static int distance(String key, int def) {
        ApolloConfig data = item().getData();
        return data == null ? def : data.getInt(key, def);
    }

    /**
     * A flag is true only when data is present and the key reads true; missing data gives false.
     */
    static boolean flag(String key) {
        ApolloConfig data = item().getData();
        return data != null && data.getBoolean(key, false);
    }

    /**
     * Enabled is separate from the data flags: the item can be on while window_auto_show stays
     * false.
     */
    public static boolean isApolloOpen() {
        return item().isEnabled();
    }

    public static boolean isWindowAutoShow() {
        return flag("window_auto_show");
    }

    public static boolean isTrafficWindowAutoShow() {
        return flag("traffic_window_auto_show");
    }

    public static int getsAccidentDistanceThreshold() {
        return distance("accident_distance", 2000);
    }

    public static int getsFusionDistanceThreshold() {
        return distance("fusion_distance", 2000);
    }

    public static int getsDialogDistanceThreshold() {
        return distance("dialog_distance", 1000);
    }

    public static int getsTrafficBubbleDistance() {
        return distance("traffic_bubble_distance", 3000);
    }

    public static int getsTrafficWindowAutoShowDistance() {
        return distance("traffic_window_distance", 1000);
    }
}
