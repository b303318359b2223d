package e.poi.api;

import android.util.Log;

/**
 * The POI client's log.
 */
public final class PoiLogUtil {

    static final String TAG = "PoiBase";

    private PoiLogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }
}
