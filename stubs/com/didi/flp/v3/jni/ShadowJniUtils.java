package com.didi.flp.v3.jni;

import android.location.Location;
import android.os.Build;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraOriginGPSInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in for the native fused-location/VDR engine libdidi_loc_flp_v3.so behind the project's JniUtils (a device
 * engine, not rebuilt): a Robolectric shadow of JniUtils's native methods (robolectric.properties names it; under
 * Robolectric System.loadLibrary is a no-op). Between startVDR and stopVDR each GNSS fix passes through as the
 * engine's fused fix (source "flp-vdr", with the origin-fix and VDR extras) to NativeUtils.notifyFuseLocFromNative,
 * in WGS-84 when initWrapper said so and else in GCJ-02; no dead reckoning, sensor, Wi-Fi or RTD fusion is done,
 * so those inputs are dropped. Trace-by-links matches the current route's link ids against the given list;
 * ephemeris names are the RINEX hourly navigation file of the hour backCnt hours before ("brdcDDDh.YYn.gz").
 */
@Implements(className = "com.didi.flp.v3.jni.JniUtils", isInAndroidSdk = false)
public class ShadowJniUtils {

    private static volatile boolean running;
    private static volatile boolean is84;
    private static final Set<Long> routeIds = new HashSet<>();

    @Implementation
    public void initWrapper(int carType, boolean isDebug, boolean isMinSystem, boolean isUseGNSS, int fusionVersion,
                            boolean is84, boolean isGlobal) {
        ShadowJniUtils.is84 = is84;
    }

    @Implementation
    public void startVDR() {
        running = true;
    }

    @Implementation
    public void stopVDR() {
        running = false;
    }

    @Implementation
    public void updateGpsV2(long timeStamp, double lon, double lat, double altitude, float speed, float bearing,
                            float accuracy, float vacc, float azimuthAcc, float speedAcc, int fixSatelliteNum) {
        if (!running) {
            return;
        }
        DLocation fused = new DLocation();
        fused.setTime(timeStamp);
        fused.setLongitude(lon);
        fused.setLatitude(lat);
        fused.setAltitude(altitude);
        fused.setSpeed(speed);
        fused.setBearing(bearing);
        fused.setAccuracy(accuracy);
        fused.setProvider("gps");
        fused.setSource("flp-vdr");
        fused.setCoordinateType(is84 ? DLocation.COORDINATE_TYPE_WGS84 : DLocation.COORDINATE_TYPE_GCJ02);
        fused.putDLocationExtra(new DLocationExtraOriginGPSInfo(timeStamp, lon, lat, accuracy));
        DLocationExtraVDRInfo vdr = new DLocationExtraVDRInfo();
        vdr.vdrBearing = bearing;
        vdr.vdrBearingConfidence = azimuthAcc;
        vdr.speedConfidence = speedAcc;
        vdr.verticalAccuracy = vacc;
        vdr.fusionStatus = 0;
        vdr.vdrErrorCode = 0;
        fused.putDLocationExtra(vdr);
        NativeUtils.notifyFuseLocFromNative(fused);
    }

    @Implementation
    public void updateGps(Location location, boolean enabledGetVerticalAccuracyMeters) {
        boolean extra = enabledGetVerticalAccuracyMeters && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        updateGpsV2(location.getTime(), location.getLongitude(), location.getLatitude(), location.getAltitude(),
                location.getSpeed(), location.getBearing(), location.getAccuracy(),
                extra ? location.getVerticalAccuracyMeters() : 1f, extra ? location.getBearingAccuracyDegrees() : 1f,
                extra ? location.getSpeedAccuracyMetersPerSecond() : 1f, 0);
    }

    @Implementation
    public void updateRouteIds(long[] allRouteIds, long currentRouteId) {
        synchronized (routeIds) {
            routeIds.clear();
            if (allRouteIds != null) {
                for (long id : allRouteIds) {
                    routeIds.add(id);
                }
            }
            routeIds.add(currentRouteId);
        }
    }

    @Implementation
    public boolean isEnableTraceByLinks(String links) {
        synchronized (routeIds) {
            for (String link : links.split(",")) {
                try {
                    if (routeIds.contains(Long.parseLong(link.trim()))) {
                        return true;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            return false;
        }
    }

    @Implementation
    public String getNavName(long timestampMs, int backCnt) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.setTimeInMillis(timestampMs);
        day.add(Calendar.HOUR_OF_DAY, -backCnt);
        return String.format(Locale.US, "brdc%03d%c.%02dn.gz", day.get(Calendar.DAY_OF_YEAR),
                (char) ('a' + day.get(Calendar.HOUR_OF_DAY)), day.get(Calendar.YEAR) % 100);
    }
}
