/*
 * Callback interface through which a provider delivers platform fixes, engine fixes and integer
 * error codes to its client.
 */
package app.location.fusion;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/**
 * 定位监听回调。
 */
public interface LocationListener2 {

    void onLocationChanged(Location location);

    void onLocationError(int code);

    void onDLocationChanged(DLocation loc);
}
