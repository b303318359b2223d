// Stand-in for the digital-currency (DCEP) pay SDK's double-tap guard: a tap within 500 ms of the last is fast.
package dcep.sdk.pay.core.util;

import android.os.SystemClock;

public class ClickUtils {
    private static long last;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = last != 0 && now - last < 500;
        last = now;
        return fast;
    }
}
