/*
 * Watches the stream of location fixes and reports, at most once per day, a network-provider (NLP)
 * fix that lies implausibly far from the fix it is compared with. The constructor loads the
 * monitor parameters and the time of the last report from SharedPreferences, and sets the daily
 * flag if that report was today. updateCurrentLocation pairs each new fix with the last GPS fix or
 * the last known fix and hands the pair to checkNlp. checkNlp applies distance, time, speed and
 * sampling gates before trackLocDriftNlp sends an Omega event, sets the flag and saves the report
 * time. The flag and both last-fix fields are plain fields updated on each call.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.omega.sdk.Omega;

import ext.map.geo.util.GeoDistance;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LocMonitorManager {

    public static final String TAG = "LocMonitorManager: ";

    public static final String PREFS_NAME = "locsdk_monitor";
    /**
     * Key under which the wall-clock millis of the last drift report are stored; the constructor
     * reads it to decide whether today's report is already spent.
     */
    public static final String PREFS_DRIFT_NLP_OMAGED_TIME = "drift_nlp_omaged_time";

    /**
     * Loaded once in the constructor; when null, updateCurrentLocation skips every check.
     */
    public final ApolloProxy.LocsdkMonitorParams mMonitorParams;
    public DIDILocation mLastKnownlocation;
    /**
     * Latest GPS fix; it is never cleared, so an NLP fix is compared with it however old it is.
     */
    public DIDILocation mLastKnownGpslocation;
    /**
     * Set from the saved date at construction and by trackLocDriftNlp, and never set back to
     * false, so an instance that lives past midnight stays silent until a new instance is built.
     */
    public boolean mIsDriftNlpAleadyOmaged; // 今日只上报一次
    public Context mContext;
    /**
     * Thresholds used by the most recent checkNlp call, overwritten from mMonitorParams on every
     * call.
     */
    public int loc_drift_nlp_max_speed_ms;
    public int loc_drift_nlp_min_gap_time;
    public int loc_drift_nlp_min_gap_dis;

    public LocMonitorManager(@NonNull Context context) {
        mContext = context.getApplicationContext();
        mMonitorParams = ApolloProxy.getMonitorSwitchsParams();
        Calendar lastSavedCalendar = Calendar.getInstance();
        // When nothing has been saved the time is 0, a 1970 date that never matches today, so
        // monitoring starts enabled.
        lastSavedCalendar.setTimeInMillis(getDriftNlpOmagedTime());
        Calendar curCalendar = Calendar.getInstance();
        mIsDriftNlpAleadyOmaged = isTheSameday(lastSavedCalendar, curCalendar);
        // Calendar.MONTH is zero-based, so the logged month is one below the usual number.
        dolog("init p:" + mMonitorParams
                + ", mSavedDay:" + lastSavedCalendar.get(Calendar.YEAR) + "-" + lastSavedCalendar.get(Calendar.MONTH)
                + "-" + lastSavedCalendar.get(Calendar.DAY_OF_MONTH)
                + ", mIsDriftNlpAleadyOmaged:" + mIsDriftNlpAleadyOmaged
        );
    }

    public void updateCurrentLocation(@NonNull DIDILocation location) {
        //1 今日已上报过则不再检测
        if (mIsDriftNlpAleadyOmaged) {
            return;
        }
        //2 没有监控参数时不检测
        if (mMonitorParams == null) {
            return;
        }
        if (location == null) {
            return;
        }

        //3 main work
        if (Utils.isGpsLocation(location)) {
            mLastKnownGpslocation = location;
            if (Utils.isNlpLocation(mLastKnownlocation)) {
                checkNlp(mLastKnownGpslocation, mLastKnownlocation);
            }
        } else if (Utils.isNlpLocation(location)) {
            if (mLastKnownGpslocation != null) {
                checkNlp(mLastKnownGpslocation, location);
            } else if (mLastKnownlocation != null) {
                checkNlp(mLastKnownlocation, location);
            }
        }
        // Stored after the checks so they saw the previous fix; the early returns skip this, so no
        // fix is recorded while the day's report is spent or params are missing.
        mLastKnownlocation = location;
    }

    /**
     * 距离或时间间隔足够、速度超过阈值且命中采样时，上报NLP漂移
     */
    private boolean checkNlp(@NonNull DIDILocation last, @NonNull DIDILocation nlp) {
        dolog("checkNlp last:" + last + ", nlp:" + nlp);
        int dis = (int) GeoDistance.getDistance(last.getLongitude(), last.getLatitude(),
                nlp.getLongitude(), nlp.getLatitude());
        // The GPS threshold set applies when the reference fix is GPS, the _ngps set otherwise.
        if (Utils.isGpsLocation(last)) {
            loc_drift_nlp_max_speed_ms = mMonitorParams.loc_drift_nlp_max_speed_ms;
            loc_drift_nlp_min_gap_time = mMonitorParams.loc_drift_nlp_min_gap_time;
            loc_drift_nlp_min_gap_dis = mMonitorParams.loc_drift_nlp_min_gap_dis;
        } else {
            loc_drift_nlp_max_speed_ms = mMonitorParams.loc_drift_nlp_max_speed_ms_ngps;
            loc_drift_nlp_min_gap_time = mMonitorParams.loc_drift_nlp_min_gap_time_ngps;
            loc_drift_nlp_min_gap_dis = mMonitorParams.loc_drift_nlp_min_gap_dis_ngps;
        }
        // Absolute time difference in milliseconds, so the order of the two fixes does not matter.
        int gapt = (int) Math.abs(last.getTime() - nlp.getTime());
        // The pair is dropped only when both the time gap and the distance are under their
        // minimums; a pair far enough apart in either sense goes on to the speed test.
        if (gapt < loc_drift_nlp_min_gap_time && dis < loc_drift_nlp_min_gap_dis) {
            return false;
        }
        // Metres per second: 3000 m over 60000 ms gives 3000 / 60 = 50 m/s. With gapt 0 and a
        // nonzero dis the float division yields Infinity, which passes the speed test.
        float speed = dis / (gapt / 1000f);
        if (speed < loc_drift_nlp_max_speed_ms) {
            return false;
        }
        // A pair that misses the sample leaves the daily flag unset, so later pairs can still be
        // reported.
        if (!OmegaUtils.isSampledByPercent(mMonitorParams.loc_drift_nlp_percent)) {
            return false;
        }
        dolog("do trackLocDriftNlp, dis:" + dis + ", gapt:" + (gapt / 1000f) + ", speed:" + speed);
        trackLocDriftNlp(last, nlp);
        return true;
    }

    /**
     * The gps_* keys carry the reference fix, which is not a GPS fix when no GPS fix has been seen
     * yet.
     */
    private void trackLocDriftNlp(@NonNull DIDILocation gps, @NonNull DIDILocation nlp) {
        Map<String, Object> params = new HashMap<>();
        params.put("gps_lat", gps.getLatitude());
        params.put("gps_lng", gps.getLongitude());
        params.put("gps_time", gps.getTime());
        params.put("gps_provider", gps.getProvider());
        params.put("nlp_lat", nlp.getLatitude());
        params.put("nlp_lng", nlp.getLongitude());
        params.put("nlp_time", nlp.getTime());
        params.put("nlp_provider", nlp.getProvider());
        params.put("ddfp", SystemUtil.getIMEI());
        params.put("gps_acc", gps.getAccuracy());
        Bundle extraData = gps.getExtra();
        // -1 is reported when the fix has no extras or no satellite count entry.
        int maxUseNum = -1;
        if (extraData != null) {
            maxUseNum = extraData.getInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", -1);
        }
        params.put("gps_sate", maxUseNum);
        Omega.trackEvent("map_locsdk_monitor_drift_nlp_bt", params);
        dolog("trackLocDriftNlp:" + params);
        // The in-memory flag stops further checks at once; apply writes the time asynchronously,
        // and the constructor reads it back so later instances keep the once-a-day rule.
        mIsDriftNlpAleadyOmaged = true;
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(PREFS_DRIFT_NLP_OMAGED_TIME, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Returns 0 when nothing is stored or when the read throws, for example ClassCastException
     * when the key holds a non-long value.
     */
    public long getDriftNlpOmagedTime() {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastNlpOmagedDayTime = 0;
        try {
            lastNlpOmagedDayTime = sp.getLong(PREFS_DRIFT_NLP_OMAGED_TIME, 0);
        } catch (Exception e) {
            e.printStackTrace();
            dolog("getDriftNlpOmagedTime e:" + e.getMessage());
        }
        return lastNlpOmagedDayTime;
    }

    private void dolog(String log) {
        LogHelper.forceLogBamai(TAG + log);
    }

    /**
     * Same day means equal YEAR and DAY_OF_YEAR in the calendars' time zone; a null calendar
     * counts as a different day.
     */
    private boolean isTheSameday(Calendar lastCalendar, Calendar curCalendar) {
        if (lastCalendar == null || curCalendar == null) {
            return false;
        }
        if (lastCalendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR)
                && lastCalendar.get(Calendar.DAY_OF_YEAR) == curCalendar.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

}
