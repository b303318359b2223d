package app.bluetooth;

import android.content.Context;
import android.location.Location;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how a Bluetooth scan start went (with where the phone was), when the settings' Omega
 * switch is on.
 */
public final class TraceReporter {
    private TraceReporter() {
    }

    public static void report(Context context, String result, Location location) {
        Logger.getInstance().d("[BluetoothMonitor] " + result);
        if (TraceParams.getInstance().getBluetoothParams().omegaEnabled <= 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        if (location != null) {
            params.put("lat", location.getLatitude());
            params.put("lng", location.getLongitude());
        }
        Omega.trackEvent("tech_tracesdk_bluetooth_scan", params);
    }
}
