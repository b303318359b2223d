/*
 * Static helpers for notifying a LocationListener2; both bodies are empty, so calling either
 * delivers nothing, whatever the arguments.
 */
package app.location.fusion;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/**
 * LocationListener2 回调的默认空实现。
 */
public final class LocationNotifier {


    public static void notifyLocation(LocationListener2 listener, Location location) {
    }

    public static void notifyDLocation(LocationListener2 listener, DLocation dLocation) {
    }
}
