/*
 * Collects live GNSS satellite data from Android's LocationManager and turns it into a compact
 * string for stats. start registers a GnssStatus callback on the stats thread's handler, but only
 * on API 24+ with fine-location permission and a live stats thread. Each satellite status update
 * replaces a snapshot list of the satellites used in the fix and stamps it with the current time.
 * getGnssSatelliteState formats the latest snapshot on the caller's thread, and stop unregisters
 * the callback and drops it.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v2.stat;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;

import java.util.ArrayList;
import java.util.List;

public class GnssDataManager {
    private static final SparseArray<String> CONSTELLATION_NAMES;
    private GnssStateCallback mGnssStateCallback;

    static {
        CONSTELLATION_NAMES = new SparseArray<>();
    }

    private GnssDataManager() {

    }

    public static GnssDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void start(Context context) {
        // GnssStatus.Callback and registerGnssStatusCallback exist only from API 24 (N), so older
        // devices skip GNSS collection entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Callbacks are delivered through the stats thread's handler, so registration is skipped
        // when that thread is not running.
        boolean alive = ThreadDispatcher.getStatThread().isAlive();
        if (!alive) {
            return;
        }

        CONSTELLATION_NAMES.put(GnssStatus.CONSTELLATION_UNKNOWN, "UNKNOWN");
        CONSTELLATION_NAMES.put(GnssStatus.CONSTELLATION_GPS, "GPS");
        CONSTELLATION_NAMES.put(GnssStatus.CONSTELLATION_SBAS, "SBAS");
        CONSTELLATION_NAMES.put(GnssStatus.CONSTELLATION_GLONASS, "GLONASS");
        CONSTELLATION_NAMES.put(GnssStatus.CONSTELLATION_QZSS, "QZSS");
        CONSTELLATION_NAMES.put(GnssStatus.CONSTELLATION_BEIDOU, "BEIDOU");
        CONSTELLATION_NAMES.put(GnssStatus.CONSTELLATION_GALILEO, "GALILEO");

        LocationManager m = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (m != null) {
            try {
                // Each start that passes the checks creates a fresh callback and stores it in
                // mGnssStateCallback. stop and getGnssSatelliteState both read that field.
                mGnssStateCallback = new GnssStateCallback();
                m.registerGnssStatusCallback(mGnssStateCallback, ThreadDispatcher.getStatThread().getHandler());
            } catch (Exception e) {
                LogHelper.forceLogBamai("registerGnssStatusCallback error msg=" + e.getMessage());
            }
        }
    }

    public void stop(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Without a stored callback there is nothing to unregister.
        if (mGnssStateCallback == null) {
            return;
        }

        LocationManager m = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (m != null) {
            try {
                m.unregisterGnssStatusCallback(mGnssStateCallback);
                // The field is cleared only after a successful unregister. After that,
                // getGnssSatelliteState returns "" until the next start.
                mGnssStateCallback = null;
            } catch (Exception e) {
                LogHelper.forceLogBamai("unregisterGnssStatusCallback error msg=" + e.getMessage());
            }
        }
    }

    String getGnssSatelliteState() {
        if (mGnssStateCallback != null) {
            return mGnssStateCallback.getGnssSatelliteState();
        }
        return "";
    }

    @TargetApi(Build.VERSION_CODES.N)
    private class GnssStateCallback extends GnssStatus.Callback {
        /**
         * The list is never changed after it is published. Each update swaps in a new list, so a
         * reader on another thread sees either the old list or the new one, complete.
         */
        private volatile List<GnssSatelliteStateInfo> mSatelliteStateInfos = new ArrayList<>();
        volatile long mSatelliteStateInfoTick = 0L;

        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onFirstFix(int ttffMillis) {
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            try {
                List<GnssSatelliteStateInfo> satelliteStateInfos = new ArrayList<>();
                int satelliteCount = status.getSatelliteCount();
                for (int i = 0; i != satelliteCount; ++i) {
                    // Only satellites marked as used in the fix are recorded; all others are
                    // dropped from the snapshot.
                    if (status.usedInFix(i)) {
                        GnssSatelliteStateInfo info = new GnssSatelliteStateInfo();
                        info.usedInFix = true;
                        info.type = status.getConstellationType(i);
                        info.id = status.getSvid(i);
                        info.azimuth = status.getAzimuthDegrees(i);
                        info.snr = status.getCn0DbHz(i);
                        info.elevation = status.getElevationDegrees(i);
                        satelliteStateInfos.add(info);
                    }
                }
                mSatelliteStateInfos = satelliteStateInfos;
                mSatelliteStateInfoTick = System.currentTimeMillis();
            } catch (Exception e) {
                LogHelper.forceLogBamai("onSatelliteStatusChanged error msg=" + e.getMessage());
            }
        }

        private String getGnssSatelliteState() {
            long ts = mSatelliteStateInfoTick;
            // Copying the current list lets the loop below iterate even if an update swaps the
            // field in the meantime.
            List<GnssSatelliteStateInfo> satelliteStateInfos = new ArrayList<>(GnssDataManager.GnssStateCallback.this.mSatelliteStateInfos);
            StringBuilder r = new StringBuilder();
            // The timestamp prefix appears only when at least one satellite is present. For
            // example, tick 1000 with one GPS satellite (type 1, id 5, azimuth 120.0, C/N0 35.5,
            // elevation 40.0) yields "1000;1,5,120.0,35.5,40.0". An empty snapshot yields "".
            if (satelliteStateInfos.size() > 0) {
                r.append(ts);
                r.append(";");
            }
            for (GnssSatelliteStateInfo info : satelliteStateInfos) {
                r.append(info.type);
                r.append(",");
                r.append(info.id);
                r.append(",");
                r.append(info.azimuth);
                r.append(",");
                r.append(info.snr);
                r.append(",");
                r.append(info.elevation);
                r.append(";");
            }
            // This drops the trailing ';' left by the last entry, or the one after the timestamp.
            if (r.length() > 0) {
                r.deleteCharAt(r.length() - 1);
            }

            return r.toString();
        }
    }

    /**
     * Holds one satellite's values as read in onSatelliteStatusChanged; every entry built there
     * has usedInFix set to true.
     */
    private class GnssSatelliteStateInfo {
        boolean usedInFix;
        int type;
        int id;
        float azimuth;
        float snr;
        float elevation;
    }

    /**
     * The holder creates the single instance lazily and thread-safely on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        static final GnssDataManager INSTANCE = new GnssDataManager();
    }
}
