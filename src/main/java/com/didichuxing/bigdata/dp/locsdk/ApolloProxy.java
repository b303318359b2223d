package com.didichuxing.bigdata.dp.locsdk;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

/**
 * The location SDK's remote switches.
 */
public final class ApolloProxy {
    public static final String TOGGLE_RESTRICT_AREA = "locsdk_restrict_latlng_area";
    public static final String TOGGLE_ANR_CACHE = "locsdk_anr_cache";
    public static final int DEFAULT_ANR_CACHE_MILLIS = 1000;

    private ApolloProxy() {
    }

    /**
     * The area outside which fixes are dropped as bad: when the switch is on, its bounds and the
     * percentage of bad fixes to report.
     */
    public static class RestrictLatLngArea {
        public boolean isAllow;
        public double min_longitude = -180;
        public double max_longitude = 180;
        public double min_latitude = -90;
        public double max_latitude = 90;
        public int omage_percent;
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        RestrictLatLngArea area = new RestrictLatLngArea();
        ConfigItem item = ConfigCenter.getItem(TOGGLE_RESTRICT_AREA);
        area.isAllow = item.isEnabled();
        if (area.isAllow) {
            ApolloConfig params = item.getParams();
            try {
                area.min_longitude = Double.parseDouble(params.getString("min_lng", "-180"));
                area.max_longitude = Double.parseDouble(params.getString("max_lng", "180"));
                area.min_latitude = Double.parseDouble(params.getString("min_lat", "-90"));
                area.max_latitude = Double.parseDouble(params.getString("max_lat", "90"));
                area.omage_percent = Integer.parseInt(params.getString("omega_percent", "0"));
            } catch (NumberFormatException e) {
                area.isAllow = false;
            }
        }
        return area;
    }

    /**
     * How long a permission or switch check is kept before it is made again.
     */
    public static int getAnrCacheTimeMillis() {
        ConfigItem item = ConfigCenter.getItem(TOGGLE_ANR_CACHE);
        if (!item.isEnabled()) {
            return DEFAULT_ANR_CACHE_MILLIS;
        }
        try {
            return Integer.parseInt(item.getParams().getString("cache_millis", String.valueOf(DEFAULT_ANR_CACHE_MILLIS)));
        } catch (NumberFormatException e) {
            return DEFAULT_ANR_CACHE_MILLIS;
        }
    }
}
