package com.didichuxing.bigdata.dp.locsdk.ntp;

import android.os.SystemClock;

/**
 * Network (NTP) time for the location SDK, from the clock the system keeps in step with its time servers; when the
 * system has no network time yet, the device clock stands in and the network time counts as unavailable.
 */
public class TimeServiceManager {
    private static final TimeServiceManager INSTANCE = new TimeServiceManager();

    public static TimeServiceManager getInstance() {
        return INSTANCE;
    }

    public boolean isNTPEnabled() {
        return true;
    }

    public boolean isNTPAvailable() {
        return networkTime() >= 0;
    }

    /** The network time, or the device time when there is none. */
    public long getNTPCurrenTimeMillis() {
        long t = networkTime();
        return t >= 0 ? t : System.currentTimeMillis();
    }

    /** Network time less device time (ms), 0 when there is no network time. */
    public long getNTPTimeDiffMillis() {
        long t = networkTime();
        return t >= 0 ? t - System.currentTimeMillis() : 0;
    }

    private static long networkTime() {
        try {
            return SystemClock.currentNetworkTimeClock().millis();
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
