/*
 * Static shared state made of four counters, a throttled flag and a last reset time; callers check
 * whether any counter is above zero and zero all of them together.
 */
package flp.crashmon;

import java.util.Arrays;

public class ThrottleState {

    // 15 minutes
    public static final long RESET_INTERVAL_MS = 15 * 60 * 1000;
    public static int[] counters = new int[4];
    public static boolean throttled;
    public static long lastResetTime;

    public static boolean hasPositiveCount() {
        if (counters == null) {
            return false;
        }

        for (int counter : counters) {
            if (counter > 0) {
                return true;
            }
        }
        return false;
    }

    public static void resetCounters() {
        Arrays.fill(counters, 0);
    }
}
