/*
 * Writes throwables to the Android error log under the tag "Safety".
 */
package lib.kit.base.util;

import android.util.Log;

/** The safety SDKs' log. */
public final class Logger {

    private Logger() {
    }

    public static void error(Throwable t) {
        Log.e("Safety", String.valueOf(t), t);
    }
}
