package com.didi.map.constant;

import app.core.map.config.ApiUrls;

/**
 * Host settings of the navigation services. ISENCRYPT turns on signed requests and encrypted answers, which need the
 * maker's signing library; it is off here.
 */
public final class HostConstant {

    public static boolean ISENCRYPT = false;

    private HostConstant() {
    }

    public static String getROUTE_SERVER() {
        return ApiUrls.routeUrl;
    }
}
