/*
 * Decides whether an incoming location is a jammed or drifted fix by comparing it with recent
 * Wi-Fi, GPS, previously flagged drift and order POI positions. A process-wide singleton holds the
 * last Wi-Fi location, the last drift location, the last returned location and the current order
 * id and status. Callers pass each candidate location through isDriftLocation, checkJumpGps or
 * isDriftLocationByOrderPoiStart. Every check that reaches a verdict builds an
 * OmegaJammerLocations record through tryPushJammerLocationsToOmega, which buffers these records
 * and reports only some of them. start() and stop() attach the business-state listener that keeps
 * the order fields current.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.flp.v3.VDRLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISystemLocationMultiCache;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import app.bluetooth.GestureConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterJammerLocationStrategyInterceptor {

    /**
     * Tag values stored in OmegaJammerLocations.jammerLocationTag to say which rule produced a
     * record; 0 marks a checked location that was not drift.
     */
    public static final int TAG_IS_NOT_JAMMER_LOCATION                   = 0;
    public static final int TAG_IS_JAMMER_LOCATION_BY_VALID_GPS          = 1;
    public static final int TAG_IS_JAMMER_LOCATION_BY_VALID_DRIFT_GPS    = 2;
    public static final int TAG_IS_JAMMER_LOCATION_BY_CACHE_WIFI         = 3;
    public static final int TAG_IS_JAMMER_LOCATION_BY_VALID_WIFI_AND_VALID_GPS = 4;
    public static final int TAG_IS_JAMMER_LOCATION_BY_ONLY_VALID_WIFI    = 5;
    public static final int TAG_IS_JAMMER_LOCATION_BY_ORDER_POI_AND_WIFI = 6;
    public static final int TAG_IS_JAMMER_LOCATION_BY_MODEL              = 7;
    public static final int TAG_IS_JAMMER_LOCATION_BY_TIME_DIST_BUFFER   = 8;
    /**
     * Used for the record written after a Wi-Fi location is pushed into the system location cache,
     * not for a drift verdict.
     */
    public static final int TAG_9                                        = 9;
    /**
     * Negative tags mark records built from a caught exception: -1 from checkDriftLocationV2 and
     * -2 from checkJumpGps.
     */
    public static final int TAG_IS_JAMMER_LOCATION_ERROR_2               = -2;
    public static final int TAG_IS_JAMMER_LOCATION_ERROR                 = -1;

    /**
     * Set once under the class lock in getInstance; volatile so other threads see the fully built
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile FilterJammerLocationStrategyInterceptor sInstance;

    /**
     * The application context is kept rather than the caller's context, so the static singleton
     * does not hold an Activity.
     */
    public final Context mContext;
    /**
     * Most recent location judged as drift; set by isDriftByWifiLocation or lazily loaded from the
     * first entry of the persisted drift list.
     */
    public DLocation mLastDriftLocationsByWifi = null;
    public DLocation mLastNormalLocationByWifi = null;
    /**
     * Latest Wi-Fi or cell network fix, set through setLastWifiLocation; most checks accept it
     * only after isValidWifiLocation.
     */
    public DLocation mLastWifiLocation = null;
    /**
     * Location passed to the previous checkJumpGps call, used as the start point of its jump and
     * speed tests.
     */
    public DLocation mLastDIDILocation = null;
    /**
     * Buffer of pending report records; see tryPushJammerLocationsToOmega for how it is flushed.
     */
    public final CopyOnWriteArrayList<OmegaJammerLocations> mDriftRecentLocationsOmega;
    /**
     * Thresholds are read once in the constructor, so later parameter changes do not reach this
     * instance, unlike the calls that fetch ApolloProxy values each time.
     */
    public final ApolloProxy.JammerLocParams mJammerLocParams;

    /**
     * Verdict of the last checkDriftLocationV2 call; only meaningful together with its update
     * time, see isDriftLocationStatus().
     */
    public boolean isDriftLocationStatus = false;
    public long mLastDriftLocationStatusUpdateTime = 0;
    /**
     * Fixed at construction; only start() and stop() consult it, while isDriftLocation re-reads
     * the strategy flag on every call.
     */
    public final boolean isClose;

    public VDRLocationPlugin.SlopeStatusEnum mLastSlopeStatus;
    /**
     * Multiplier for the order POI distance that triggers a Wi-Fi request; grows by one per
     * request and is reset to 1 by clearRequestTimes.
     */
    public int requestTimes = 1;

    public String mOrderId = null;
    /**
     * Ordinal of the last BizState received, or -1 before any state arrives.
     */
    public int mOrderStatus = -1;

    public FilterJammerLocationStrategyInterceptor(Context paramContext) {
        mContext = paramContext.getApplicationContext();
        mDriftRecentLocationsOmega = new CopyOnWriteArrayList<>();
        mJammerLocParams = ApolloProxy.getApolloJammerLocParams();
        isClose = !ApolloProxy.isFindJammerLocationStrategyAllow();
    }

    /**
     * Double-checked locking: the context argument only matters on the first call, later calls
     * return the existing instance unchanged.
     */
    public static FilterJammerLocationStrategyInterceptor getInstance(Context paramContext) {
        if (sInstance == null) {
            synchronized (FilterJammerLocationStrategyInterceptor.class) {
                if (sInstance == null) {
                    sInstance = new FilterJammerLocationStrategyInterceptor(paramContext);
                }
            }
        }
        return sInstance;
    }

    private void updateLastDriftStatus(boolean isDrift) {
        isDriftLocationStatus = isDrift;
        // Uses elapsedRealtime so the freshness test in isDriftLocationStatus() is not affected by
        // wall-clock changes.
        mLastDriftLocationStatusUpdateTime = SystemClock.elapsedRealtime();
    }

    /**
     * Runs three rules in order and stops at the first that applies: closeness to the last drift
     * location, then speed against a valid Wi-Fi fix, or, when no valid Wi-Fi fix exists, speed
     * against the last valid GPS fix. Every path that does not throw writes one report record,
     * including a non-drift result with tag 0. An exception, such as the time-back error from
     * isCurrentLocationDrift, is reported with tag -1 and the verdict reached so far is kept.
     */
    private boolean checkDriftLocationV2(DLocation paramDLocation) {
        if (paramDLocation == null) return false;
        boolean isDrift = false;
        try {
            isDrift = isDriftByDriftLocation(paramDLocation);
            DLocation gpsLocation =
                    DIDISystemLocationMultiCache.getInstance().getLastValidLocation();
            if (!isDrift) {
                int jammerLocTag = TAG_IS_NOT_JAMMER_LOCATION;
                if (isValidWifiLocation(mLastWifiLocation, mJammerLocParams.wifiValidThreshold)) {
                    DLocation lastWifiLocation = mLastWifiLocation;
                    isDrift = isDriftByWifiLocation(gpsLocation, paramDLocation, lastWifiLocation);
                    if (isDrift) {
                        jammerLocTag = TAG_IS_JAMMER_LOCATION_BY_VALID_WIFI_AND_VALID_GPS;
                        LogHelper.forceLogBamai("[FJLSI] => "
                                + "interceptor currentLocation by cacheWifi and lastValidGpsToValidWifiDist = "
                                + paramDLocation);
                    }
                } else {
                    isDrift = isDriftByLastValidLocation(paramDLocation, gpsLocation);
                    if (isDrift) {
                        jammerLocTag = TAG_IS_JAMMER_LOCATION_BY_VALID_GPS;
                        LogHelper.forceLogBamai("[FJLSI] => isDriftByLastValidGps = "
                                + paramDLocation);
                    }
                }
                // The tag stays 0 when neither rule fired, so non-drift outcomes are reported as
                // well.
                tryPushJammerLocationsToOmega(
                        mLastWifiLocation, gpsLocation, paramDLocation, jammerLocTag, isDrift);
            } else {
                LogHelper.forceLogBamai("[FJLSI] => isDriftByLastDriftGps = "
                        + paramDLocation);
                tryPushJammerLocationsToOmega(
                        mLastWifiLocation, gpsLocation, paramDLocation,
                        TAG_IS_JAMMER_LOCATION_BY_VALID_DRIFT_GPS, isDrift);
            }
        } catch (Exception e) {
            OmegaJammerLocations omegaJammerLocations =
                    new OmegaJammerLocations(
                            Log.getStackTraceString(e),
                            TAG_IS_JAMMER_LOCATION_ERROR,
                            GestureConfig.getUid(mContext),
                            mOrderId,
                            System.currentTimeMillis(),
                            "",
                            String.valueOf(mOrderStatus),
                            Config.mNaviLocListener != null,
                            isDrift,
                            ApolloProxy.getApolloJammerLocParams().group);
            pushOmega(omegaJammerLocations);
        }
        // Runs after the try block, so the status timestamp is refreshed even when an exception
        // was reported.
        updateLastDriftStatus(isDrift);
        return isDrift;
    }

    @NonNull
    private String getJammerLocationsStr(
            DLocation currentLocation,
            DLocation wifiLocation,
            DLocation gpsLocation) {
        StringBuilder localStringBuilder = new StringBuilder();
        if (currentLocation != null) {
            localStringBuilder.append(currentLocation.getLongitude());
            localStringBuilder.append(",");
            localStringBuilder.append(currentLocation.getLatitude());
            localStringBuilder.append(",");
            localStringBuilder.append(currentLocation.getBearing());
            localStringBuilder.append(",");
            localStringBuilder.append(currentLocation.getSpeed());
            localStringBuilder.append(",");
            localStringBuilder.append(currentLocation.getAccuracy());
            localStringBuilder.append(",");
            localStringBuilder.append(currentLocation.getTime());
            localStringBuilder.append(",");
            localStringBuilder.append(currentLocation.getProvider());
            localStringBuilder.append(",");
            localStringBuilder.append(currentLocation.getSource());
        }
        if (wifiLocation != null) {
            localStringBuilder.append("w=");
            localStringBuilder.append(wifiLocation.getLongitude());
            localStringBuilder.append(",");
            localStringBuilder.append(wifiLocation.getLatitude());
            localStringBuilder.append(",");
            localStringBuilder.append(wifiLocation.getAccuracy());
            localStringBuilder.append(",");
            localStringBuilder.append(wifiLocation.getTime());
            localStringBuilder.append(",");
            localStringBuilder.append(wifiLocation.getProvider());
        }
        if (gpsLocation != null) {
            localStringBuilder.append("l=");
            localStringBuilder.append(gpsLocation.getLongitude());
            localStringBuilder.append(",");
            localStringBuilder.append(gpsLocation.getLatitude());
            localStringBuilder.append(",");
            localStringBuilder.append(gpsLocation.getAccuracy());
            localStringBuilder.append(",");
            localStringBuilder.append(gpsLocation.getTime());
            localStringBuilder.append(",");
            localStringBuilder.append(gpsLocation.getSource());
        }
        return localStringBuilder.toString();
    }

    /**
     * Treats the move from startLocation to endLocation as drift only when both the average speed
     * exceeds threshold and the distance exceeds baseTime, which is compared as a distance.
     * Example: 500 apart and 4000 ms apart gives 4 s and a speed of 125; with threshold 50 and
     * baseTime 300 the result is true, while a 250 move at the same speed would fail the distance
     * test.
     */
    private boolean isCurrentLocationDrift(
            DLocation startLocation,
            DLocation endLocation,
            float threshold,
            int baseTime) throws IllegalStateException {
        // A missing endpoint means there is nothing to compare, so it never counts as drift.
        if ((startLocation == null) || (endLocation == null)) return false;
        double deltaDist =
                EvilTransform.calcdistance(
                        startLocation.getLongitude(),
                        startLocation.getLatitude(),
                        endLocation.getLongitude(),
                        endLocation.getLatitude());
        long deltaTime =
                endLocation.getLocalTime() - startLocation.getLocalTime();
        long durationSeconds;
        // Integer division drops the fraction, so a gap of 1999 ms counts as 1 second.
        durationSeconds = deltaTime / 1000;
        // An end fix older than the start fix is thrown as an error; the public callers catch it
        // and report it as an error record.
        if (durationSeconds < 0) {
            throw new IllegalStateException("[FJLSI] => location time back=" + durationSeconds);
        }
        // Gaps under one second are treated as one second, so the speed becomes the raw distance
        // instead of a division by zero.
        if (durationSeconds == 0) durationSeconds = 1;
        double realSpeed = deltaDist / durationSeconds;
        boolean isSpeedDrift = false;
        if (realSpeed > threshold) isSpeedDrift = deltaDist > baseTime;
        return isSpeedDrift;
    }

    /**
     * Flags the location when it lies near the last known drift location and that drift is still
     * recent, on the idea that a fix close to a jammed position is itself jammed. A valid Wi-Fi
     * fix can then overturn the verdict by the Wi-Fi speed test.
     */
    private boolean isDriftByDriftLocation(DLocation paramDLocation) {
        long currentTime = System.currentTimeMillis();
        DLocation mLastDriftLocationGps = mLastDriftLocationsByWifi;
        // After a restart the in-memory drift location is empty, so the first entry of the
        // persisted drift list is rebuilt into a DLocation; a failure here is only logged and
        // leaves the field null.
        if (mLastDriftLocationGps == null) {
            List<gps_info_t> driftLocList = LocCacheManager.getInstance().getDriftLocList();
            if (!driftLocList.isEmpty()) {
                try {
                    gps_info_t gpsInfo = driftLocList.get(0);
                    mLastDriftLocationsByWifi = new DLocation(
                            gpsInfo.lon,
                            gpsInfo.lat,
                            (float) gpsInfo.acy,
                            gpsInfo.ts,
                            0.0D,
                            (float) gpsInfo.dir,
                            (float) gpsInfo.spd,
                            SystemClock.elapsedRealtime(),
                            0.0F,
                            false,
                            "GPS",
                            "",
                            1);
                    LogHelper.forceLogBamai(
                            "[FJLSI] => " + "loadFromGpsInfo = " + mLastDriftLocationsByWifi);
                } catch (Exception e) {
                    LogHelper.forceLogBamai("[FJLSI] => " + "Exception = " + Log.getStackTraceString(e));
                }
            }
            mLastDriftLocationGps = mLastDriftLocationsByWifi;
        }
        boolean bool = false;
        // Age is measured with wall-clock time against the drift location's own timestamp, so both
        // must be in epoch milliseconds.
        if ((mLastDriftLocationGps != null) && ((currentTime - mLastDriftLocationsByWifi.getTime() < mJammerLocParams.lastDriftGpsOverTimeThreshold)
                && (EvilTransform.calcdistance(
                        mLastDriftLocationsByWifi.getLongitude(),
                        mLastDriftLocationsByWifi.getLatitude(),
                        paramDLocation.getLongitude(),
                        paramDLocation.getLatitude())
                < mJammerLocParams.lastDriftGpsDistThreshold))) {
            LogHelper.forceLogBamai("[FJLSI] => isDriftByDriftLocation isDrift = true");
            bool = true;
        }
        // Only reached when the drift test passed; the result then becomes whatever the Wi-Fi
        // speed test says, so a fix moving plausibly from the Wi-Fi position is no longer flagged.
        if ((bool) && (isValidWifiLocation(mLastWifiLocation, mJammerLocParams.wifiValidThreshold))) {
            boolean b = isCurrentLocationDrift(
                    mLastWifiLocation,
                    paramDLocation,
                    mJammerLocParams.wifiSpeedDriftThreshold,
                    mJammerLocParams.wifiDistDriftThreshold);
            bool = b;
            LogHelper.forceLogBamai(
                    "[FJLSI] => " + "isDriftByDriftLocation wifi check result = " + b);
        }
        return bool;
    }

    /**
     * Drift relative to the last valid GPS fix needs the speed test to pass and the GPS fix to be
     * younger than lastValidGpsOverTimeThreshold; a threshold of 0 or less switches this rule off.
     */
    private boolean isDriftByLastValidLocation(
            DLocation paramDLocation,
            DLocation gpsLocation) {
        if ((gpsLocation == null) || (paramDLocation == null)) return false;
        return isCurrentLocationDrift(
                gpsLocation,
                paramDLocation,
                mJammerLocParams.speedDriftThreshold,
                mJammerLocParams.distDriftThreshold)
                && (mJammerLocParams.lastValidGpsOverTimeThreshold > 0)
                && (paramDLocation.getElapsedRealtimeMs()
                - gpsLocation.getElapsedRealtimeMs()
                < mJammerLocParams.lastValidGpsOverTimeThreshold);
    }

    /**
     * Compares the location with the Wi-Fi fix by speed. When it is not drift and a GPS fix
     * exists, the Wi-Fi fix is fed into the system location cache and the resulting cached fix is
     * reported with TAG_9. When it is drift, it only counts if the GPS fix lies near the Wi-Fi
     * fix, meaning both sources agree the candidate jumped away from them.
     */
    private boolean isDriftByWifiLocation(DLocation gpsLocation, DLocation paramDLocation, DLocation wifiLocation) {
        boolean isSpeedDrift =
                isCurrentLocationDrift(
                        wifiLocation,
                        paramDLocation,
                        mJammerLocParams.wifiSpeedDriftThreshold,
                        mJammerLocParams.wifiDistDriftThreshold);
        DLocation lastValidLocation;
        if ((!isSpeedDrift) && (gpsLocation != null)) {
            DIDISystemLocationMultiCache.getInstance()
                    .updateCacheWithWifiLocation(mLastWifiLocation);
            lastValidLocation = DIDISystemLocationMultiCache.getInstance()
                    .getLastValidLocation();
            LogHelper.forceLogBamai(
                    "[FJLSI] => updateCacheWithWifiLocation result = "
                            + gpsLocation
                            + ";"
                            + lastValidLocation);
            tryPushJammerLocationsToOmega(
                    mLastWifiLocation,
                    gpsLocation,
                    lastValidLocation,
                    TAG_9,
                    false);
        }
        // The check reads mLastWifiLocation, which the caller has already validated and passed in
        // as wifiLocation.
        if ((isSpeedDrift)
                && (gpsLocation != null)
                && (
                        EvilTransform.calcdistance(
                                        gpsLocation.getLongitude(),
                                        gpsLocation.getLatitude(),
                                        mLastWifiLocation.getLongitude(),
                                        mLastWifiLocation.getLatitude())
                                < mJammerLocParams.lastValidGpsToValidWifiDistThreshold)) {
            // Stored both in memory and in the persisted drift list so isDriftByDriftLocation can
            // match later fixes against it, including after a restart.
            mLastDriftLocationsByWifi = paramDLocation;
            LocCacheManager.getInstance().saveDriftLocList(paramDLocation);
            return true;
        }
        // Any non-drift outcome, including a speed drift that the GPS fix does not confirm,
        // records the location as the last normal one.
        mLastNormalLocationByWifi = paramDLocation;
        return false;
    }

    /**
     * A Wi-Fi fix counts only when it is younger than timeThreshold by elapsed realtime, more
     * accurate than wifiAccThreshold and sourced from network cell or network Wi-Fi positioning.
     */
    private boolean isValidWifiLocation(DLocation location, long timeThreshold) {
        long now = SystemClock.elapsedRealtime();
        return (location != null)
                && (now - location.getElapsedRealtimeMs() < timeThreshold)
                && (location.getAccuracy() < mJammerLocParams.wifiAccThreshold)
                && ((location.getSource().equals(DIDILocation.SOURCE_NLP_CELL))
                || (location.getSource().equals(DIDILocation.SOURCE_NLP_WIFI)));
    }

    private void pushOmega(OmegaJammerLocations paramOmegaJammerLocations) {
        OmegaUtils.trackJammerLocation(paramOmegaJammerLocations);
    }

    /**
     * Each record is appended to the buffer; once the buffer reaches jammerLocationsSizeThreshold
     * only the newest record is sent and all buffered ones are dropped. Example: with a threshold
     * of 3, the third record is sent and the first two are discarded; with a threshold of 1 or
     * less every record is sent at once.
     */
    private void tryPushJammerLocationsToOmega(
            DLocation wifiLocation,
            DLocation lastValidLocation,
            DLocation currentLocation,
            int jammerLocationTag,
            boolean isDrift) {
        String orderId;
        OmegaJammerLocations omegaJammerLocations = new OmegaJammerLocations(
                getJammerLocationsStr(currentLocation, wifiLocation, lastValidLocation),
                jammerLocationTag,
                GestureConfig.getUid(mContext),
                (orderId = mOrderId) == null ? "" : orderId,
                System.currentTimeMillis(),
                "",
                String.valueOf(mOrderStatus),
                Config.mNaviLocListener != null,
                isDrift,
                ApolloProxy.getApolloJammerLocParams().group);

        mDriftRecentLocationsOmega.add(omegaJammerLocations);
        LogHelper.forceLogBamai("[FJLSI] => " + "trackJammerLocation:" + omegaJammerLocations.toString());

        // Locked on the instance so concurrent callers do not both read the same newest record and
        // send it twice; the add above happens outside the lock.
        synchronized (this) {
            if (mDriftRecentLocationsOmega.size() >= mJammerLocParams.jammerLocationsSizeThreshold) {
                int i = mDriftRecentLocationsOmega.size() - 1;
                if (i >= 0) {
                    OmegaJammerLocations localOmegaJammerLocations = mDriftRecentLocationsOmega.get(i);
                    mDriftRecentLocationsOmega.clear();
                    pushOmega(localOmegaJammerLocations);
                }
            }
        }
    }

    /**
     * Returns whether the location moved implausibly fast from the previous returned location, or
     * from the last valid GPS fix when the first test is negative or impossible, or whether a
     * drift found by Wi-Fi is still recent. The time-and-distance jump test at the top only writes
     * a report and does not change the result.
     */
    public boolean checkJumpGps(DLocation paramDLocation) {
        boolean bool = false;
        try {
            DLocation mCurrLocationGps;
            mCurrLocationGps =
                    DIDISystemLocationMultiCache.getInstance().getLastValidLocation();

            // A jump is a move larger than jumpDistBuffer within less than jumpTimeBuffer of
            // elapsed time; a jumpTimeBuffer of 0 or less disables the report.
            if ((mLastDIDILocation != null)
                    && (ApolloProxy.getApolloJammerLocParams().jumpTimeBuffer > 0)
                    && (paramDLocation.getElapsedRealtimeMs()
                    - mLastDIDILocation.getElapsedRealtimeMs()
                    < ApolloProxy.getApolloJammerLocParams().jumpTimeBuffer)
                    && (EvilTransform.calcdistance(
                            mLastDIDILocation.getLongitude(),
                            mLastDIDILocation.getLatitude(),
                            paramDLocation.getLongitude(),
                            paramDLocation.getLatitude())
                    > ApolloProxy.getApolloJammerLocParams().jumpDistBuffer)) {
                tryPushJammerLocationsToOmega(
                        mLastWifiLocation,
                        mLastDIDILocation,
                        paramDLocation,
                        TAG_IS_JAMMER_LOCATION_BY_TIME_DIST_BUFFER,
                        false);
            }

            boolean isDidiDrift =
                    (paramDLocation != null && mLastDIDILocation != null
                            ? isCurrentLocationDrift(
                            mLastDIDILocation,
                            paramDLocation,
                            mJammerLocParams.speedDriftThreshold,
                            mJammerLocParams.distDriftThreshold)
                            : false);
            // Falls back to the isDidiDrift value when the GPS test cannot run, which also covers
            // the case where isDidiDrift is already true.
            boolean isAgentDrift =
                    (paramDLocation != null
                            && !isDidiDrift
                            && (mCurrLocationGps != null)
                            ? isCurrentLocationDrift(
                            mCurrLocationGps,
                            paramDLocation,
                            mJammerLocParams.speedDriftThreshold,
                            mJammerLocParams.distDriftThreshold)
                            : isDidiDrift);
            bool = isAgentDrift;
            // A recent drift found by wifi marks this location as a jump as well
            if ((mLastDriftLocationsByWifi != null)
                    && (System.currentTimeMillis() + 10*1000 - mLastDriftLocationsByWifi.getTime() < mJammerLocParams.lastDriftGpsOverTimeThreshold)) {
                bool = true;
            }
        } catch (Exception e) {
            // Exceptions, including the time-back error from isCurrentLocationDrift, are reported
            // with tag -2 and the result stays false unless it was set before the failure.
            OmegaJammerLocations omegaJammerLocations =
                    new OmegaJammerLocations(
                            Log.getStackTraceString(e),
                            TAG_IS_JAMMER_LOCATION_ERROR_2,
                            GestureConfig.getUid(mContext),
                            mOrderId,
                            System.currentTimeMillis(),
                            "",
                            String.valueOf(mOrderStatus),
                            Config.mNaviLocListener != null,
                            false,
                            ApolloProxy.getApolloJammerLocParams().group);
            pushOmega(omegaJammerLocations);
        }
        // Updated after both the normal and the exception path, so the next call always compares
        // against this location.
        mLastDIDILocation = paramDLocation;
        return bool;
    }

    /**
     * Restores the base distance for the order POI Wi-Fi request, see requestTimes.
     */
    public void clearRequestTimes() {
        requestTimes = 1;
    }

    /**
     * The strategy flag is checked on every call, so the checks and the drift status update are
     * skipped whenever the flag is off.
     */
    public boolean isDriftLocation(DLocation paramDLocation) {
        return ApolloProxy.isFindJammerLocationStrategyAllow()
                && checkDriftLocationV2(paramDLocation);
    }

    /**
     * Flags a location far from the order's first POI when nothing nearby vouches for it. It needs
     * at least two cached POIs, the first treated as the start and the second as the other end,
     * and is skipped once the order is in the USER_DRIVER_END_OFF state.
     */
    public boolean isDriftLocationByOrderPoiStart(DLocation paramDLocation) {
        boolean bool = false;
        if (paramDLocation == null) return false;
        if (mOrderStatus == BizState.USER_DRIVER_END_OFF.ordinal()) return false;
        if (ApolloProxy.getOrderPoiControlApollo().isOpen) {
            List<gps_info_t> orderPoiList =
                    LocCacheManager.getInstance().getOrderPoiList();
            if (orderPoiList.size() > 1) {
                gps_info_t gpsInfo1 = orderPoiList.get(0);
                gps_info_t gpsInfo2 = orderPoiList.get(1);
                double distToStartPoi =
                        EvilTransform.calcdistance(
                                gpsInfo1.lon,
                                gpsInfo1.lat,
                                paramDLocation.getLongitude(),
                                paramDLocation.getLatitude());
                // Requests a fresh Wi-Fi fix each time the distance passes the next multiple of
                // cacheWifiDistThreshold. Example: with 1000, the first request happens beyond
                // 1000, requestTimes becomes 2, and the next request needs more than 2000.
                if (distToStartPoi > ApolloProxy.getOrderPoiControlApollo().cacheWifiDistThreshold * requestTimes) {
                    requestWifiLocation();
                    requestTimes = (requestTimes + 1);
                }
                double startLon = gpsInfo1.lon;
                double startLat = gpsInfo1.lat;
                double poiDist = EvilTransform.calcdistance(
                        startLon, startLat,
                        gpsInfo2.lon,
                        gpsInfo2.lat);
                // Candidate only if the location is beyond driftDistThreshold from the start and
                // farther than the POI-to-POI distance plus validDistBuffer. Example: POIs 5000
                // apart, buffer 1000 and threshold 2000; a fix 7000 from the start passes, one at
                // 5500 does not.
                if (distToStartPoi > ApolloProxy.getOrderPoiControlApollo().driftDistThreshold
                        && distToStartPoi > poiDist + ApolloProxy.getOrderPoiControlApollo().validDistBuffer) {
                    boolean driftByCachedWifi = true;
                    List<gps_info_t> wifiLocList =
                            LocCacheManager.getInstance().getWifiLocList();
                    // Any one of three nearby references clears the candidate: the newest cached
                    // Wi-Fi entry, a valid last Wi-Fi fix, or the second POI.
                    if (!wifiLocList.isEmpty()) {
                        gps_info_t gpsInfo3 = wifiLocList.get(0);
                        if (EvilTransform.calcdistance(
                                gpsInfo3.lon,
                                gpsInfo3.lat,
                                paramDLocation.getLongitude(),
                                paramDLocation.getLatitude())
                                < ApolloProxy.getOrderPoiControlApollo().currentWifiDistThreshold) {
                            driftByCachedWifi = false;
                        }
                    }
                    boolean driftByLastWifi = driftByCachedWifi;
                    // The last Wi-Fi fix is judged by the order POI wifiValidThreshold here, not
                    // by the jammer parameters used elsewhere.
                    if ((driftByCachedWifi)
                            && (isValidWifiLocation(
                                    mLastWifiLocation,
                                    ApolloProxy.getOrderPoiControlApollo().wifiValidThreshold))) {
                        DLocation lastWifiLocation = mLastWifiLocation;
                        driftByLastWifi = driftByCachedWifi;
                        if (EvilTransform.calcdistance(
                                        lastWifiLocation.getLongitude(),
                                        mLastWifiLocation.getLatitude(),
                                        paramDLocation.getLongitude(),
                                        paramDLocation.getLatitude())
                                < ApolloProxy.getOrderPoiControlApollo().currentWifiDistThreshold) {
                            driftByLastWifi = false;
                        }
                    }
                    boolean driftByOrderPoi = driftByLastWifi;
                    if (driftByLastWifi) {
                        if (EvilTransform.calcdistance(
                                        gpsInfo2.lon,
                                        gpsInfo2.lat,
                                        paramDLocation.getLongitude(),
                                        paramDLocation.getLatitude())
                                < ApolloProxy.getOrderPoiControlApollo().driftDistThreshold) {
                            driftByOrderPoi = false;
                        }
                    }
                    if (driftByOrderPoi) {
                        bool = true;
                        LogHelper.forceLogBamai(
                                "[FJLSI] => " + "isDriftByOrderPoiAndWifi = " + paramDLocation);
                        tryPushJammerLocationsToOmega(
                                mLastWifiLocation,
                                null,
                                paramDLocation,
                                TAG_IS_JAMMER_LOCATION_BY_ORDER_POI_AND_WIFI,
                                true);
                        // A confirmed drift also asks for a new Wi-Fi fix, which
                        // requestWifiLocation skips while a recent valid one exists.
                        requestWifiLocation();
                    }
                }
            }
        }
        return bool;
    }

    /**
     * True only while the strategy is open, a verdict has been recorded, the last verdict was
     * drift and it is younger than driftStatusOverTimeThreshold; a zero update time means
     * checkDriftLocationV2 has not run yet.
     */
    public boolean isDriftLocationStatus() {
        if (!mJammerLocParams.isOpen) return false;
        if (mLastDriftLocationStatusUpdateTime == 0L) return false;
        long now = SystemClock.elapsedRealtime();
        return isDriftLocationStatus
                && (now - mLastDriftLocationStatusUpdateTime < mJammerLocParams.driftStatusOverTimeThreshold);
    }

    /**
     * Reports a verdict made elsewhere under TAG_IS_JAMMER_LOCATION_BY_MODEL, passing the caller's
     * flag as isDrift and no GPS fix.
     */
    public void pushOmegaForModel(DLocation paramDLocation, boolean paramBoolean) {
        tryPushJammerLocationsToOmega(
                mLastWifiLocation, null, paramDLocation,
                TAG_IS_JAMMER_LOCATION_BY_MODEL, paramBoolean);
    }

    /**
     * Skips the network request while a valid Wi-Fi fix younger than 8000 ms exists; the
     * asynchronous callback below only logs failures.
     */
    public void requestWifiLocation() {
        if (!isValidWifiLocation(mLastWifiLocation, 8000L)) {
            DIDINLPManager.getInstance(mContext)
                    .didiNetworkLocateAsynForJammer(mDIDINLPLocationCallback);
        }
    }

    /**
     * Stores the fix before pushing it into the system location cache, so later drift checks and
     * the cache see the same Wi-Fi position.
     */
    public void setLastWifiLocation(DLocation paramDLocation) {
        mLastWifiLocation = paramDLocation;
        LogHelper.forceLogBamai("[FJLSI] didiWifiLocation=>" + paramDLocation.toString());
        DIDISystemLocationMultiCache.getInstance().updateCacheWithWifiLocation(paramDLocation);
    }

    /**
     * Does nothing when the strategy was closed at construction, so mOrderId and mOrderStatus then
     * keep their initial values.
     */
    public void start() {
        if (isClose) return;
        BizManager.getIntance().registerBizStateListener(mBizStateListener);
    }

    public void stop() {
        if (isClose) return;
        BizManager.getIntance().unregisterBizStateListener(mBizStateListener);
    }

    /**
     * Clears the recent locations of the system location cache only when the slope status changes;
     * the first callback just records the status.
     */
    public final VDRLocationPlugin.SlopeStatusCallBack mSlopeStatusCallBack =
            new VDRLocationPlugin.SlopeStatusCallBack() {
                @Override
                public void onSlope(
                        @NonNull VDRLocationPlugin.SlopeStatusEnum slopeStatusEnum) {
                    if (mLastSlopeStatus == null || slopeStatusEnum == mLastSlopeStatus) {
                        mLastSlopeStatus = slopeStatusEnum;
                        return;
                    }
                    LogHelper.forceLogBamai(
                            "[FJLSI] => " + "onSlope = " + slopeStatusEnum.name());
                    DIDISystemLocationMultiCache.getInstance().clearRecentLocation();
                    mLastSlopeStatus = slopeStatusEnum;
                }
            };

    /**
     * Keeps the order id even when it is null, while a null state leaves the previous order status
     * in place.
     */
    public final BizStateListener mBizStateListener = new BizStateListener() {
        @Override
        public void onBizStateChanged(BizState state, String bizId, String orderId) {
            mOrderId = orderId;
            if (state != null) mOrderStatus = state.ordinal();
        }
    };

    /**
     * Immutable report record; every construction in this file passes an empty driftLocCityName
     * and the order status as its ordinal in text form.
     */
    public static class OmegaJammerLocations {
        public final String jammerLocationsStr;
        public final int jammerLocationTag;
        public final String uid;
        public final String orderId;
        public final long phoneTimeMills;
        public final String driftLocCityName;
        public final String orderStatus;
        public final boolean isNavStatus;
        public final boolean isDrift;
        public final int abMasterGroup;

        public OmegaJammerLocations(
                String jammerLocationsStr,
                int jammerLocationTag,
                String uid,
                String orderId,
                long phoneTimeMills,
                String driftLocCityName,
                String orderStatus,
                boolean isNavStatus,
                boolean isDrift,
                int abMasterGroup) {
            this.jammerLocationsStr = jammerLocationsStr;
            this.jammerLocationTag = jammerLocationTag;
            this.uid = uid;
            this.orderId = orderId;
            this.phoneTimeMills = phoneTimeMills;
            this.driftLocCityName = driftLocCityName;
            this.orderStatus = orderStatus;
            this.isNavStatus = isNavStatus;
            this.isDrift = isDrift;
            this.abMasterGroup = abMasterGroup;
        }

        public int getAbMasterGroup() { return this.abMasterGroup; }
        public String getDriftLocCityName() { return this.driftLocCityName; }
        public int getJammerLocationTag() { return this.jammerLocationTag; }
        public String getJammerLocationsStr() { return this.jammerLocationsStr; }
        public String getOrderId() { return this.orderId; }
        public String getOrderStatus() { return this.orderStatus; }
        public long getPhoneTimeMills() { return this.phoneTimeMills; }
        public String getUid() { return this.uid; }
        public boolean isDrift() { return this.isDrift; }
        public boolean isNavStatus() { return this.isNavStatus; }

        @Override
        public String toString() {
            return "OmegaJammerLocations{jammerLocationsStr='"
                    + this.jammerLocationsStr + '\''
                    + ", jammerLocationTag=" + this.jammerLocationTag
                    + ", uid='" + this.uid + '\''
                    + ", orderId='" + this.orderId + '\''
                    + ", phoneTimeMills=" + this.phoneTimeMills
                    + ", driftLocCityName='" + this.driftLocCityName + '\''
                    + ", orderStatus='" + this.orderStatus + '\''
                    + ", isNavStatus=" + this.isNavStatus
                    + ", isDrift=" + this.isDrift
                    + ", abMasterGroup=" + this.abMasterGroup
                    + '}';
        }
    }

    /**
     * Failures are only logged; a successful result is not stored by this callback.
     */
    public final DIDINLPManager.DIDINLPLocationCallback mDIDINLPLocationCallback =
            new DIDINLPManager.DIDINLPLocationCallback() {
                @Override
                public void onDIDINLPLocationFail(ErrInfo errInfo) {
                    LogHelper.forceLogBamai("[FJLSI] => get didi-wifi failed:" + errInfo.getErrMessage());
                }

                @Override
                public void onDIDINLPLocationSucc(DIDILocation location) {
                }
            };
}
