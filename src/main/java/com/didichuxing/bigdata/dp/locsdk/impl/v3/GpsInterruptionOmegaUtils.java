/*
 * Reports GPS gaps and GPS provider status changes as Omega events, and keeps time-stamped
 * snapshots of GPS and app state for those reports. uploadGpsInterruptionOmega is fed each GPS
 * fix. When the time since the previous fix passes the configured threshold, it sends an event
 * with provider status, satellite and signal figures, and the cached snapshots.
 * gpsInterruptionStatusMapCache copies current state into the static fields and adds a text form
 * of it to the map cache, keyed by wall-clock time. All state is static and shared by every
 * caller, and init stores the Context used to read the location switch level.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.cache.BoundedSizeMapCache;
import com.didichuxing.omega.sdk.Omega;

import app.vdr.trace.TraceManager;
import app.gnss.trace.memory.MemoryUtils;
import device.info2.PackageUtils;

import java.util.HashMap;

public class GpsInterruptionOmegaUtils {

    /**
     * Stored by init and read for the location switch level in both the gap event and each
     * snapshot.
     */
    public static Context sContext;

    public static final String OG_GPS_INTERRUPTION = "pub_gps_interruption_bt";

    public  static final String OG_GPS_PROVIDER_STATUS = "pub_gps_provider_status_bt";

    /**
     * These values are compared with FLPManager's tunnel flag; only TUNNEL_SCENE_IN suppresses gap
     * checking here.
     */
    public static final int TUNNEL_SCENE_EXIT = 0;
    public static final int TUNNEL_SCENE_READY = 1;
    public static final int TUNNEL_SCENE_IN = 2;
    public static final int TUNNEL_SCENE_UNKNOWN = -1;

    /**
     * Sent as-is in every gap event and embedded in each snapshot string; empty until assigned.
     */
    public static String sGpsProviderStatus = "";

    public static String sGpsProviderString = "";

    /**
     * The snapshot fields from here down start at -1 or -2 sentinels, meaning no snapshot yet, and
     * each gpsInterruptionStatusMapCache call overwrites them.
     */
    public static boolean sIsBackGround;

    /**
     * Fix time in ms of the previous fix accepted by the outer check; it stays 0 until the first
     * fix, so the first fix never reports a gap.
     */
    public static long sLastGpsTime;

    public static double sUsedVmSize = -1;

    public static boolean sIsEskfVersion;

    public static String sOrderId = "";

    public static int sDriverState = -1;

    /**
     * Also reset to -2 when a snapshot is taken without a Context.
     */
    public static int sLocSwitchLevel = -2;

    public static int sIsTunnel = -2;

    public static int sFixLocSatelliteNum = -1;

    public static float sGpsSignalLevel = -1;

    public static float sFixLocGpsSignalLevel = -1;

    public static int sTotalSatelliteNum = -1;

    /**
     * The threshold is in seconds and is multiplied by 1000 against the ms gap; any value that is
     * not positive disables gap events.
     */
    public static double sGpsInterruptTimeThreshold = -1;


    /**
     * When this is null, snapshots are skipped and gap events leave out the
     * gps_status_interruption_period field.
     */
    public static BoundedSizeMapCache<Long,String> sGpsInterruptionStatusMapCache;

    public static double sGpsStatusCacheSampleTime = -1;

    public static String sGpsInterruptPeriodInfo = "";

    /**
     * A null context is ignored and any earlier one is kept.
     */
    public static void init(Context context){
        if(context == null) {
            return;
        }
        sContext = context;
    }

    public static void uploadGpsInterruptionOmega(Location location){
        // Gap checking runs only in high-frequency GPS monitoring and outside a tunnel; fixes
        // outside these conditions do not update sLastGpsTime.
        if (GpsManager.getInstance().getGpsMonitorInterval() == DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY.getValue() && FLPManager.getInstance().getTunnelFlag() != TUNNEL_SCENE_IN) {
            if(location == null) {
                return;
            }

            // For example, a previous fix at 100000 and this one at 106200 give a 6200 ms gap.
            long gpsInterruptTime = location.getTime() - sLastGpsTime;

            // With a threshold of 5 the limit is 5000 ms, so the 6200 ms gap reports if the Apollo
            // toggle is on.
            if (sLastGpsTime > 0 && sGpsInterruptTimeThreshold > 0 && gpsInterruptTime > sGpsInterruptTimeThreshold*1000 && ApolloProxy.isGpsInterrtOmegaUpload()) {
                HashMap<String, Object> attr = new HashMap<>();
                attr.put("gps_provider_status", sGpsProviderStatus);
                attr.put("gps_provider_string", sGpsProviderString);
                if (null != sGpsInterruptionStatusMapCache) {
                    attr.put("gps_status_interruption_period", sGpsInterruptionStatusMapCache.toString());
                }
                attr.put("gps_interruption_time", gpsInterruptTime);
                attr.put("last_gps_time", sLastGpsTime);
                // Always true here, as it is in the provider status event.
                attr.put("is_eskf_version", true);
                attr.put("build_version_sdk_int", android.os.Build.VERSION.SDK_INT);
                attr.put("device_model", PackageUtils.
                        getDeviceModel());
                attr.put("is_back_ground", PackageUtils.
                        isBackground());
                attr.put("order_id",TraceManager.getInstance().getOrderId());
                attr.put("driver_state",TraceManager.getInstance().getOrderStatus());
                attr.put("used_vm_size", getUsedVMSizeMB());
                attr.put("loc_switch_level", Utils.getLocationSwitchLevel(sContext));
                attr.put("is_tunnel", FLPManager.getInstance().getTunnelFlag());
                attr.put("fix_loc_satellite_num", GpsManager.getInstance().getFixLocSatelliteNum());
                attr.put("gps_signal_level", GpsManager.getInstance().getGpsSignalLevel());
                attr.put("total_satellite_num", GpsManager.getInstance().getTotalSatelliteNumber());
                attr.put("fix_loc_gps_signal_level", GpsManager.getInstance().getFixLocGpsSignalLevel());
                Omega.trackEvent(OG_GPS_INTERRUPTION, attr);
            }
            // Updated whether or not an event was sent, so each gap is measured from the last fix
            // accepted by the outer check, including across a tunnel or a low-frequency period.
            sLastGpsTime = location.getTime();
        }
    }

    /**
     * The raw value from MemoryUtils is divided by 1024*1024 and rounded to two decimals; for
     * example 1234567890 gives 1177.3757…, then 117738 after ×100 and round, then 1177.38.
     */
    public static double getUsedVMSizeMB() {
        return Math.round(MemoryUtils.getUsedMemory() / (1024 * 1024.0) * 100) / 100.0;
    }

    /**
     * This event uses the same Apollo toggle as gap events and reads none of the static snapshot
     * fields.
     */
    public static void uploadGpsProviderStatusOmega(String provider , String status){
        if(ApolloProxy.isGpsInterrtOmegaUpload()) {
            HashMap<String, Object> attr = new HashMap<>();
            attr.put("gps_provider_string", provider);
            attr.put("gps_provider_status", status);
            attr.put("device_model", PackageUtils.
                    getDeviceModel());
            attr.put("is_eskf_version", true);
            attr.put("order_id",TraceManager.getInstance().getOrderId());
            attr.put("driver_state",TraceManager.getInstance().getOrderStatus());
            attr.put("is_back_ground", PackageUtils.
                    isBackground());
            attr.put("build_version_sdk_int", android.os.Build.VERSION.SDK_INT);
            Omega.trackEvent(OG_GPS_PROVIDER_STATUS, attr);
        }
    }

    /**
     * This does nothing while the cache is null; otherwise it refreshes every snapshot field
     * before building the string, so the string and the fields agree.
     */
    public static void gpsInterruptionStatusMapCache() {
        if (null != sGpsInterruptionStatusMapCache) {
            sIsBackGround = PackageUtils.
                    isBackground();
            sUsedVmSize = getUsedVMSizeMB();
            sIsEskfVersion = true;
            sOrderId = TraceManager.getInstance().getOrderId();
            sDriverState = TraceManager.getInstance().getOrderStatus();
            if (null != sContext) {
                sLocSwitchLevel = Utils.getLocationSwitchLevel(sContext);
            }
            else {
                sLocSwitchLevel = -2;
            }
            sIsTunnel = FLPManager.getInstance().getTunnelFlag();
            sFixLocSatelliteNum = GpsManager.getInstance().getFixLocSatelliteNum();
            sTotalSatelliteNum = GpsManager.getInstance().getTotalSatelliteNumber();
            sGpsSignalLevel = GpsManager.getInstance().getGpsSignalLevel();
            sFixLocGpsSignalLevel = GpsManager.getInstance().getFixLocGpsSignalLevel();

            // The string takes the form "gps_provider_status:…,gps_provider_string:…,…" in the
            // order shown, and gap events later attach the cache's toString.
            sGpsInterruptPeriodInfo =  "gps_provider_status:" + sGpsProviderStatus
                    + ",gps_provider_string:" + sGpsProviderString
                    + ",is_back_ground:" + sIsBackGround
                    + ",used_vm_size:" + sUsedVmSize
                    + ",is_eskf_version:" + sIsEskfVersion
                    + ",order_id:" + sOrderId
                    + ",driver_state:" + sDriverState
                    + ",loc_switch_level:" + sLocSwitchLevel
                    + ",is_tunnel:" + sIsTunnel
                    + ",fix_loc_satellite_num:" + sFixLocSatelliteNum
                    + ",gps_signal_level:" + sGpsSignalLevel
                    + ",total_satellite_num:" + sTotalSatelliteNum
                    + ",fix_loc_gps_signal_level:" + sFixLocGpsSignalLevel;
            // The key is the wall-clock time of the snapshot in ms.
            sGpsInterruptionStatusMapCache.put(System.currentTimeMillis(), sGpsInterruptPeriodInfo);
        }
    }

}
