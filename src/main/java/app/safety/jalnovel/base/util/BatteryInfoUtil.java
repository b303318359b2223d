/*
 * Captures the sticky battery-changed broadcast once in init and formats its level, scale,
 * temperature, status and plugged extras as one comma-separated string. getInfo always reads that
 * single snapshot, so its values stay as they were at the last init call.
 */
package app.safety.jalnovel.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** The battery state at the face check (level, temperature, charging), for the check's log. */
public final class BatteryInfoUtil {
    private static Intent battery;

    private BatteryInfoUtil() {
    }

    public static void init(Context context) {
        // With a null receiver, registerReceiver only returns the current sticky intent, or null
        // if there is none, so nothing needs unregistering.
        battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static String getInfo() {
        if (battery == null) {
            return "";
        }
        // A missing extra prints as -1. Temperature is in tenths of a degree Celsius, so 315 means
        // 31.5 °C, and level is read against scale, so 45 with a scale of 100 means 45%.
        return "level=" + battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                + ",scale=" + battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                + ",temperature=" + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
                + ",status=" + battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                + ",plugged=" + battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    }
}
