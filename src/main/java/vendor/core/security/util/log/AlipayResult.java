package vendor.core.security.util.log;

import android.util.Log;

/** Debug log of the security components (the name is the library's). */
public final class AlipayResult {

    private AlipayResult() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
