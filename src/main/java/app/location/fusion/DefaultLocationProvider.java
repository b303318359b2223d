/*
 * Fallback location provider whose lifecycle and most callback methods have empty bodies, so it
 * reports itself unavailable and drops most engine events. Only two inbound paths reach the
 * client: notifyLocationDeprecated converts a copy of a platform Location and onDLocationReceived
 * converts an engine fix, and each hands the result to the listener stored by setListener. Nothing
 * is delivered until that listener is set. setLogger writes a static field of FlpLogger, so every
 * instance shares one logger. The mode is only stored and returned.
 */
package app.location.fusion;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;

import app.geo.CoordinateConverter;
import app.gnss.trace.SdkLogger;
import app.pridazo.FlpLogger;

import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DOrderPoi;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import java.util.Map;

/**
 * 默认 LocationProvider 实现。
 */
public class DefaultLocationProvider extends LocationProvider {
    /**
     * Public and written by setListener; while it is null, both forwarding paths return without
     * converting anything.
     */
    public LocationListener2 listener;
    /**
     * Starts at -1, which is none of the MODE_* constants in LocationProvider, so getMode returns
     * -1 until setMode is called.
     */
    public int mode = -1;

    public DefaultLocationProvider() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setUpdateInterval(final long intervalMs) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isAvailable() {
        // Always false: start, stop and setMode have no effect on this answer.
        return false;
    }

    @Override
    public void notifyLocationDeprecated(Location location) {
        if (listener != null) {
            Location clonedLocation = null;
            // On API 25 and older, a failed copy is logged through SdkLogger and the fix is
            // dropped. Newer releases copy without a catch, so an exception there reaches the
            // caller.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                try {
                    clonedLocation = new Location(location);
                } catch (Exception e) {
                    SdkLogger.getInstance().forceLog("cloneLocation fail:" + e.getMessage());
                }
            } else {
                clonedLocation = new Location(location);
            }

            if (clonedLocation != null) {
                // The copy is converted, not the caller's object, so the caller's coordinates stay
                // as they were. convert receives longitude, latitude and altitude, and only
                // elements 0 and 1 of its result are written back, as longitude and latitude; the
                // altitude is left unchanged.
                double[] resultD = CoordinateConverter.convert(clonedLocation.getLongitude(), clonedLocation.getLatitude(), clonedLocation.getAltitude());
                clonedLocation.setLongitude(resultD[0]);
                clonedLocation.setLatitude(resultD[1]);
                listener.onLocationChanged(clonedLocation);
            }
        }
    }

    @Override
    public void onDLocationRaw(DLocation dLocation, int gpsstatus) {
    }

    @Override
    public void onDLocationReceived(DLocation dLocation, int gpsstatus) {
        if (listener != null) {
            // toGCJ02 runs on the caller's own object, not on a copy, and that same object then
            // goes to the listener; when no listener is set, the call is skipped.
            dLocation.toGCJ02();
            listener.onDLocationChanged(dLocation);
        }
    }

    @Override
    public void onFusedLocation(Location dLocation) {
    }

    @Override
    public void onVdrLinkInfo(VDRLinkInfo dGnssStatus) {
    }

    @Override
    public void onTimestampsReceived(long[] timestamps, long currentElapsedTime) {
    }

    @Override
    public void onGnssStatusChanged(GnssStatus gnssStatus, long dw) {
    }

    @Override
    public void onGpsStatusChanged(GpsStatus gpsStatus, long dw) {
    }

    @Override
    public void onNmeaMessage(long timestamp, String nmea) {
    }

    @Override
    public void onGnssStatusCode(int status) {
    }

    @Override
    public void onGpsState(int state) {
    }

    @Override
    public void onTrackPoints(GeoPoint[] geoPoints) {
    }

    @Override
    public void onRawData(byte[] data) {
    }

    @Override
    public void onOrderPoi(DOrderPoi dOrderPoi) {
    }

    @Override
    public void onWifiLocation(DidiWifiLocation location) {
    }

    @Override
    public void onInfo(String info) {
    }

    @Override
    public void onLocationFeedback(long gnssTs, String feedbackType, double interval, double accOfGnss, double distance) {
    }

    @Override
    public void onStatusUpdate(int status, String statusText, String extra) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void onConfigUpdated(boolean changed, Map<String, String> configMap) {
    }

    @Override
    public void onEngineState(int state) {
    }

    @Override
    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void setLogger(LocationLogger logger) {
        // Static assignment: the logger set last, by any instance, is the one FlpLogger holds.
        FlpLogger.logger = logger;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public VDRLinkInfo getLinkInfo() {
        return null;
    }
}
