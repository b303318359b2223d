/*
 * Shifts a network-location result's timestamp by the NTP offset, so it matches GPS fixes that are
 * on network time.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;

/** Puts network-location results on network (NTP) time, as GPS fixes are. */
public final class LocNTPHelper {
    private LocNTPHelper() {
    }

    public static void adjustDIDINLPTimestamp(LocData data) {
        if (data == null) {
            return;
        }
        TimeServiceManager ntp = TimeServiceManager.getInstance();
        // If NTP is disabled or unavailable, the timestamp stays on the device clock.
        if (ntp.isNTPEnabled() && ntp.isNTPAvailable()) {
            data.timestamp += ntp.getNTPTimeDiffMillis();
        }
    }
}
