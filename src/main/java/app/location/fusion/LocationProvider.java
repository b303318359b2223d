/*
 * Abstract location provider that callers obtain as a process-wide singleton from getInstance,
 * which picks the concrete class once from a remote switch. Engine and platform events enter
 * through the on* methods, and fixes leave through the LocationListener2 given to setListener.
 * setLogger and setMode configure the instance. The integer constants name modes and statuses, and
 * the strings name location sources.
 */
package app.location.fusion;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import app.flp.drift.FusionLocationProvider;

import com.didi.flp.utils.ApolloProxy;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DOrderPoi;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import java.util.Map;

/**
 * 融合定位 LocationProvider 抽象类。
 */
public abstract class LocationProvider {

    /**
     * Mode codes 0 to 2; DefaultLocationProvider starts its mode at -1, which is none of these.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    /**
     * Status codes run 0 to 6 in sequence; NONE below also has the value 0.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_RECOVERING = 5;
    public static final int STATUS_UNKNOWN = 6;

    // 定位源类型
    public static final String PROVIDER_GPS = "gps";
    public static final String PROVIDER_VDR = "vdr";
    public static final String PROVIDER_FLP = "flp";
    public static final String PROVIDER_NLP = "nlp";
    public static final String PROVIDER_INERTIAL = "inertial";
    public static final String PROVIDER_BT_GPS = "bluetooth-gps";
    public static final String PROVIDER_BT_FLP = "bluetooth-flp";

    public static final int NONE = 0;

    /**
     * volatile, so a thread that sees a non-null value at the unlocked check in getInstance also
     * sees the fully built provider.
     */
    public static volatile LocationProvider INSTANCE;

    /**
     * 获取 LocationProvider 单例。
     * <p>
     * 根据配置创建 v3 实现或默认实现。
     */
    public static LocationProvider getInstance(Context context) {
        // Double-checked locking: the unlocked check keeps later calls lock-free, and the second
        // check inside the lock stops two racing first callers from building two providers.
        if (INSTANCE == null) {
            synchronized (LocationProvider.class) {
                if (INSTANCE == null) {
                    // The switch is read only on the first call, and later changes do not swap the
                    // implementation. Example: if it reads false at startup, every caller keeps
                    // getting the DefaultLocationProvider.
                    boolean v3Enabled = ApolloProxy.getInstance().isV3StrategyDriverEnabled();
                    if (v3Enabled) {
                        INSTANCE = new FusionLocationProvider(context);
                        LogHelper.INSTANCE.forceLogBamai("[FusionLocationProvider] getInstance => v3");
                    } else {
                        // The default class takes no context, so the context argument matters only
                        // on the v3 branch.
                        INSTANCE = new DefaultLocationProvider();
                        LogHelper.INSTANCE.forceLogBamai("[FusionLocationProvider] getInstance => Default");
                    }
                }
            }
        }
        return INSTANCE;

    }

    public abstract void start();

    public abstract void stop();

    public abstract void setUpdateInterval(final long intervalMs);

    public abstract void flush();

    /**
     * 重置方法。
     */
    public abstract void reset();

    public abstract boolean isAvailable();

    /**
     * In DefaultLocationProvider, this converts a copy of the fix and passes it to the listener's
     * onLocationChanged.
     */
    @Deprecated
    public abstract void notifyLocationDeprecated(Location location);

    public abstract void onFusedLocation(Location dLocation);

    public abstract void onVdrLinkInfo(VDRLinkInfo dGnssStatus);

    public abstract void onTimestampsReceived(long[] timestamps, long currentElapsedTime);

    public abstract void onGnssStatusChanged(GnssStatus dGnssStatus, long dw);

    public abstract void onGpsStatusChanged(GpsStatus dGnssStatus, long dw);

    public abstract void onNmeaMessage(long timestamp, String nmea);

    public abstract void onOrderPoi(DOrderPoi dOrderPoi);

    public abstract void onWifiLocation(DidiWifiLocation location);

    public abstract void onInfo(String info);
    
    public abstract void onLocationFeedback(long gnssTs, String feedbackType, double interval, double accOfGnss, double distance);

    public abstract void onGnssStatusCode(int status);

    public abstract void onStatusUpdate(int status, String statusText, String extra);


    public abstract void clearCache();

    public abstract void onConfigUpdated(boolean changed, Map<String, String> configMap);

    public abstract void onEngineState(int state);

    public abstract void onGpsState(int state);

    public abstract void onTrackPoints(GeoPoint[] geoPoints);

    public abstract void onRawData(byte[] data);


    public abstract void onDLocationRaw(DLocation dLocation, int gpsStatus);

    /**
     * In DefaultLocationProvider, this is the path that reaches onDLocationChanged; onDLocationRaw
     * is ignored there.
     */
    public abstract void onDLocationReceived(DLocation dLocation, int gpsStatus);


    public abstract void setListener(LocationListener2 listener);

    public abstract void setLogger(LocationLogger logger);


    public abstract void setMode(int mode);


    public abstract int getMode();

    public abstract VDRLinkInfo getLinkInfo();

}
