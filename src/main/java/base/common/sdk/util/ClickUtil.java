package base.common.sdk.util;

import android.os.SystemClock;

/** Tells a second tap that comes too soon after the last one, so a button acts once. */
public final class ClickUtil {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClick;

    private ClickUtil() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < MIN_INTERVAL_MS;
        lastClick = now;
        return fast;
    }
}
