/*
 * Shows the red dot for 60 days from the first check, keeping the start time in preferences and
 * caching the answer statically.
 */
package app.statusbar;

import android.content.Context;

import common.util.SpUtils;

public class RedDotState {

    public static final String KEY_START_TIME = "route_red_dot_start_time";
    /**
     * 60 * 24 * 60 * 60 = 5,184,000 fits in an int; the final 1000L makes the product a long,
     * 5,184,000,000 ms.
     */
    public static final long RED_DOT_DURATION_MS = 60 * 24 * 60 * 60 * 1000L;
    public static Boolean cachedVisible;

    public static boolean isRedDotShown(Context context) {
        if (cachedVisible == null) {
            // Zero means no start time is saved yet. Once cached, the answer stays fixed until the
            // process restarts, even if the 60 days run out meanwhile.
            long startTime = (long) SpUtils.get(context, KEY_START_TIME, 0L);
            long currentTime = System.currentTimeMillis();

            if (startTime == 0L) {
                SpUtils.put(context, KEY_START_TIME, currentTime);
                cachedVisible = true;
            } else {
                cachedVisible = (currentTime - startTime) < RED_DOT_DURATION_MS;
            }
        }

        return cachedVisible;
    }
}
