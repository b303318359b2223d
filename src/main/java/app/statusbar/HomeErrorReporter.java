/*
 * Sends home-page error events through OmegaTracker. Both methods use the same event name with a
 * one-entry map; the map key tells the location-permission state apart from the empty-store flag.
 */
package app.statusbar;

import java.util.HashMap;

import app.analytics.OmegaTracker;

/**
 * Error Report For Home Page
 */
public class HomeErrorReporter {

    public static void reportLocAuthError(int locAuthState) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("loc_auth_state", locAuthState);
        OmegaTracker.trackEvent("tech_weldavel_home_error", map);
    }

    public static void reportEmptyStore(int store_empty) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("store_empty", store_empty);
        OmegaTracker.trackEvent("tech_weldavel_home_error", map);
    }
}
