/*
 * Measures GPS outages and weak-signal periods during a DiDi navigation session and reports them
 * as Omega events. Every callback wraps its work in a Runnable passed to
 * ThreadDispatcher.getStatThread().run, so the per-navi state below is changed inside those
 * runnables, while the volatile flags can also be read from other threads. onDiDiNaviStart resets
 * three per-source trackers (dloc, aloc, anavi); each usable fix from a source can record the gap
 * since that source's previous usable fix; onDiDiNaviStop records trailing gaps and sends one
 * unavailable event. Weak-state callbacks and app state changes feed a second event type that
 * carries device and app context.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.stat;

import android.content.Context;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.AMapNaviLocation;
import com.didi.flp.e;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;
import com.didichuxing.bigdata.dp.locsdk.stat.GpsWeakStat;
import com.didichuxing.bigdata.dp.locsdk.stat.IGpsWeakStat;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.ArrayList;
import java.util.List;

public class GpsWeakStatImpl implements IGpsWeakStat, AppStateMonitor.b {

    /**
     * A gap between two usable fixes counts as a middle outage only when the distance between them
     * is over this and the time is over UNAVAILABLE_TIME_THRESHOLD; start, stop and whole outages
     * use the time test alone.
     */
    private static final float UNAVAILABLE_DIST_THRESHOLD = 60; //60 meter
    private static final long UNAVAILABLE_TIME_THRESHOLD = 3 * 1000L; //3 second

    private Context mContext;

    /**
     * Gates every location and weak-state callback; volatile because isDidiNaviRunning reads it
     * outside the stat thread.
     */
    private volatile boolean mDiDiNaviRunning = false;
    /**
     * Last DiDi weak state received, stored even while no navi runs, so only real transitions
     * during a navi are reported.
     */
    private volatile boolean mDiDiGpsWeak = false;

    private String mOrderId;

    /**
     * Previous usable fix per source, the reference point for the distance test on the next usable
     * fix; reset to null at navi start.
     */
    private DIDILocation mLastDidiUsableLocation;
    private AMapLocation mLastAMapUsableLocation;
    private AMapNaviLocation mLastAMapNaviUsableLocation;

    /**
     * Wall-clock ticks from System.currentTimeMillis; a receive tick of 0 means the source has had
     * no usable fix yet in this navi.
     */
    private long mDiDiNaviStartTick; //unit: ms
    private long mLastDidiUsableLocationRecvTick; //unit: ms
    private long mLastAMapUsableLocationRecvTick; //unit: ms
    private long mLastAMapNaviUsableLocationRecvTick; //unit: ms

    /**
     * Outage intervals per source, cleared at navi start, appended during the navi and summarised
     * in the unavailable event at stop.
     */
    private ArrayList<Duration> mDidiUnavailableDurations = new ArrayList<>();
    private ArrayList<Duration> mAMapUnavailableDurations = new ArrayList<>();
    private ArrayList<Duration> mAMapNaviUnavailableDurations = new ArrayList<>();

    /**
     * App-state ticks use SystemClock.elapsedRealtime, a different clock from the wall-clock navi
     * ticks, so the two are never mixed in one calculation.
     */
    private volatile AppStateMonitor.AppState mAppState = AppStateMonitor.AppState.UNKNOWN;
    private volatile long mAppStateTick = 0;
    /**
     * Stays 0 until the first FOREGROUND state is seen, then never changes.
     */
    private volatile long mFirstForegroundTick = 0;

    /**
     * These codes are stored in each Duration and lead each entry of the detail strings in the
     * unavailable event.
     */
    private static final int UNAVAILABLE_TYPE_NAVI_START = 1; //the start part, navi start --> first usable location
    private static final int UNAVAILABLE_TYPE_NAVI_MIDDLE = 2; //the middle part, exclude the start part and the end part
    private static final int UNAVAILABLE_TYPE_NAVI_STOP = 3; //the end part, last usable location --> navi stop
    private static final int UNAVAILABLE_TYPE_NAVI_WHOLE = 4; //the whole part, navi start --> navi stop, no usable location in the period


    /**
     * Should run before the other callbacks: it stores the application context the runnables use
     * and starts the stat thread they are handed to; before that mContext is null.
     */
    @Override
    public void init(Context context) {
        LogHelper.forceLogBamai("GpsWeakStat STAT_ENABLED=" + GpsWeakStat.STAT_ENABLED
                + " STAT_WEAK_ENABLED=" + GpsWeakStat.STAT_WEAK_ENABLED
                + " STAT_UNAVAILABLE_ENABLED=" + GpsWeakStat.STAT_UNAVAILABLE_ENABLED);

        mContext = context.getApplicationContext();
        ThreadDispatcher.getStatThread().start();

        AppStateMonitor.a().a(this);
    }

    @Override
    public void onDiDiLocServiceStart() {
        // Starts the location sources and GNSS data collection together, and stops them together
        // in onDiDiLocServiceStop.
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                DiDiNaviLocationCenter.getInstance().startLocation(mContext);
                AMapLocationCenter.getInstance().startLocation(mContext);
                GnssDataManager.getInstance().start(mContext);
            }
        });
    }

    @Override
    public void onDiDiLocServiceStop() {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                DiDiNaviLocationCenter.getInstance().stopLocation(mContext);
                AMapLocationCenter.getInstance().stopLocation(mContext);
                GnssDataManager.getInstance().stop(mContext);
            }
        });
    }

    @Override
    public void onDiDiLocationChanged(final DIDILocation location) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // Fixes outside a navi are dropped, so no gap is measured across sessions.
                if (!mDiDiNaviRunning) {
                    return;
                }

                // Unusable fixes leave the last tick untouched, so the gap keeps growing until the
                // next usable one.
                if (StatUtils.isLocationUsable(location)) {
                    refreshUnavailableDurationsWhenLocationChanged(
                            "dloc",
                            mDiDiNaviStartTick,
                            mLastDidiUsableLocationRecvTick,
                            StatUtils.calcLocationDist(location, mLastDidiUsableLocation),
                            mDidiUnavailableDurations);
                    // Updated only after the refresh call, which needs the previous tick and
                    // location to measure the gap.
                    mLastDidiUsableLocation = location;
                    mLastDidiUsableLocationRecvTick = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void onDiDiNaviStart(final String orderId) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                LogHelper.forceLogBamai("onDiDiNaviStart oldState=" + mDiDiNaviRunning);

                // Everything per navi is reset here, so a second start without a stop discards the
                // earlier session's durations unreported.
                mOrderId = orderId;

                mLastDidiUsableLocation = null;
                mLastDidiUsableLocationRecvTick = 0;
                mDidiUnavailableDurations.clear();

                mLastAMapUsableLocation = null;
                mLastAMapUsableLocationRecvTick = 0;
                mAMapUnavailableDurations.clear();

                mLastAMapNaviUsableLocation = null;
                mLastAMapNaviUsableLocationRecvTick = 0;
                mAMapNaviUnavailableDurations.clear();

                mDiDiNaviStartTick = System.currentTimeMillis();

                // Set last, after all per-navi state has been reset.
                mDiDiNaviRunning = true;
            }
        });
    }

    @Override
    public void onDiDiNaviStop(final String reason) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                LogHelper.forceLogBamai("onDiDiNaviStop oldState=" + mDiDiNaviRunning);

                // A stop without a running navi is ignored, so a repeated stop reports once.
                if (!mDiDiNaviRunning) {
                    return;
                }

                // Records each source's trailing gap before reporting, so the event covers up to
                // the stop moment.
                refreshUnavailableDurationsWhenNaviStop(
                        "dloc",
                        mDiDiNaviStartTick,
                        mLastDidiUsableLocationRecvTick,
                        mDidiUnavailableDurations);
                refreshUnavailableDurationsWhenNaviStop(
                        "aloc",
                        mDiDiNaviStartTick,
                        mLastAMapUsableLocationRecvTick,
                        mAMapUnavailableDurations);
                refreshUnavailableDurationsWhenNaviStop(
                        "anavi",
                        mDiDiNaviStartTick,
                        mLastAMapNaviUsableLocationRecvTick,
                        mAMapNaviUnavailableDurations);

                // Reported before the flag is cleared; the duration lists keep their contents
                // until the next navi start.
                trackGpsUnavailable();

                mDiDiNaviRunning = false;
            }
        });
    }

    @Override
    public boolean isDidiNaviRunning() {
        return mDiDiNaviRunning;
    }

    @Override
    public void onDiDiGpsWeakStateChanged(final boolean isWeak) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                LogHelper.forceLogBamai("onDiDiGpsWeakStateChanged isWeak=" + isWeak);

                // Example: weak was true before the navi began, then false arrives during it; the
                // stored state differs, so a "0" event is sent. A repeated true during the navi
                // sends nothing.
                if (mDiDiNaviRunning) {
                    if (isWeak != mDiDiGpsWeak) {
                        trackGpsWeak(isWeak, WEAK_SROUCE_DIDI);
                    }
                }

                mDiDiGpsWeak = isWeak;
            }
        });
    }

    @Override
    public void onAMapLocationChanged(final Object location) {

        // Cast before posting; any other type becomes null, which isLocationUsable rejects.
        final AMapLocation aLocation = location instanceof AMapLocation ? (AMapLocation) location : null;
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                if (!mDiDiNaviRunning) {
                    return;
                }

                if (StatUtils.isLocationUsable(aLocation)) {
                    refreshUnavailableDurationsWhenLocationChanged(
                            "aloc",
                            mDiDiNaviStartTick,
                            mLastAMapUsableLocationRecvTick,
                            StatUtils.calcLocationDist(aLocation, mLastAMapUsableLocation),
                            mAMapUnavailableDurations);
                    mLastAMapUsableLocation = aLocation;
                    mLastAMapUsableLocationRecvTick = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void onAMapNaviLocationChanged(final Object location) {

        final AMapNaviLocation naviLocation = location instanceof AMapNaviLocation ? (AMapNaviLocation) location : null;
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                if (!mDiDiNaviRunning) {
                    return;
                }

                // Forwarded before the usability check, so the navi center receives every navi
                // location while a navi runs, null included.
                AMapNaviCenter.getInstance().onLocationChanged(naviLocation);

                if (StatUtils.isLocationUsable(naviLocation)) {
                    refreshUnavailableDurationsWhenLocationChanged(
                            "anavi",
                            mDiDiNaviStartTick,
                            mLastAMapNaviUsableLocationRecvTick,
                            StatUtils.calcLocationDist(naviLocation, mLastAMapNaviUsableLocation),
                            mAMapNaviUnavailableDurations);
                    mLastAMapNaviUsableLocation = naviLocation;
                    mLastAMapNaviUsableLocationRecvTick = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void onAMapNaviTextUpdate(final String navitext) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                AMapNaviCenter.getInstance().onNaviTextUpdate(navitext);
            }
        });
    }

    @Override
    public void onAMapGpsWeakStateChanged(final boolean isWeak) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // Unlike the DiDi path, there is no transition check here: every AMap weak
                // callback during a navi sends an event.
                if (mDiDiNaviRunning) {
                    trackGpsWeak(isWeak, WEAK_SROUCE_AMAP);
                }
            }
        });
    }

    @Override
    public void onAppStateChanged(final AppStateMonitor.AppState appState, String activityName) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // A repeated report of the same state is ignored, so mAppStateTick marks when the
                // current state was entered.
                if (appState != mAppState) {
                    mAppState = appState;
                    mAppStateTick = SystemClock.elapsedRealtime();
                    if (appState == AppStateMonitor.AppState.FOREGROUND) {
                        if (mFirstForegroundTick == 0) {
                            mFirstForegroundTick = SystemClock.elapsedRealtime();
                        }
                    }
                }
            }
        });
    }

    /**
     * Called once per source at navi stop. Nothing is recorded for a navi of 3 s or less. Example:
     * start 0, last usable fix 10000, stop 16000 gives a 6000 ms gap after the last fix, stored as
     * a stop outage; with no usable fix at all, the whole navi from start to stop is stored
     * instead.
     */
    private void refreshUnavailableDurationsWhenNaviStop(String source, long startTick, long lastRecvTick,
                                                         List<Duration> durations) {

        long now = System.currentTimeMillis();

        long durationNaviToStop = now - startTick;
        if (durationNaviToStop > UNAVAILABLE_TIME_THRESHOLD) {
            if (lastRecvTick > 0) {
                long durationLastToStop = now - lastRecvTick;
                if (durationLastToStop > UNAVAILABLE_TIME_THRESHOLD) {
                    durations.add(new Duration(UNAVAILABLE_TYPE_NAVI_STOP, lastRecvTick, now));
                    LogHelper.forceLogBamai("addUnavailableDurations scene=navistop source=" + source
                            + " duration=" + durationLastToStop + " last=" + lastRecvTick);
                }
            } else { //whole navi no usable location
                durations.add(new Duration(UNAVAILABLE_TYPE_NAVI_WHOLE, startTick, now));
                LogHelper.forceLogBamai("addUnavailableDurations scene=navistop source=" + source
                        + " duration=" + durationNaviToStop + " last=" + startTick);
            }
        }
    }

    /**
     * Called for each usable fix before the last-fix fields are updated. Example: previous fix at
     * 10000, now 15000, 80 m apart: 5000 > 3000 and 80 > 60, so a middle outage from 10000 to
     * 15000 is added; at 40 m nothing is added.
     */
    private void refreshUnavailableDurationsWhenLocationChanged(String source, long startTick, long lastRecvTick,
                                                                double deltaDist, List<Duration> durations) {

        long now = System.currentTimeMillis();

        if (lastRecvTick > 0) {
            long duration = now - lastRecvTick;
            if (duration > UNAVAILABLE_TIME_THRESHOLD && deltaDist > UNAVAILABLE_DIST_THRESHOLD) {
                durations.add(new Duration(UNAVAILABLE_TYPE_NAVI_MIDDLE, lastRecvTick, now));
                LogHelper.forceLogBamai("addUnavailableDurations scene=loc source=" + source
                        + " duration=" + duration + " last=" + lastRecvTick
                        + " dist=" + deltaDist);
            }
        } else { //the first usable location in this navi
            // First usable fix of the navi: the distance is not checked. Example: navi start 1000,
            // first usable fix at 5000 gives 4000 > 3000, so a start outage is added.
            long duration = now - startTick;
            if (duration > UNAVAILABLE_TIME_THRESHOLD) {
                durations.add(new Duration(UNAVAILABLE_TYPE_NAVI_START, startTick, now));
                LogHelper.forceLogBamai("addUnavailableDurations scene=firstloc source=" + source
                        + " duration=" + duration + " last=" + startTick);
            }
        }
    }

    /**
     * Values written to the "source" attribute of the weak event.
     */
    private static final int WEAK_SROUCE_DIDI = 1;
    private static final int WEAK_SROUCE_AMAP = 2;
    private static final int WEAK_SROUCE_START_NAVI = 3;

    /**
     * Sends one weak or recovered event with a snapshot of the current location sources, GPS and
     * GNSS state, permission and switch levels, app state and config, all read at the moment of
     * sending.
     */
    private void trackGpsWeak(boolean isWeak, int weakSource) {
        if (!GpsWeakStat.STAT_WEAK_ENABLED) {
            return;
        }

        Event e = new Event("locsdk_stat_navi_gps_weak");
        e.putAttr("status", isWeak ? "1" : "0");
        // String.valueOf turns a null order id into the text "null"; the unavailable event puts
        // mOrderId in directly.
        e.putAttr("oid", String.valueOf(mOrderId));
        e.putAttr("source", weakSource);
        e.putAttr("loc_dloc", DiDiNaviLocationCenter.getInstance().getLastLocationString());
        e.putAttr("loc_aloc", AMapLocationCenter.getInstance().getLastLocationString());
        e.putAttr("loc_anavi", AMapNaviCenter.getInstance().getLastLocationString());
        e.putAttr("routeid", getRouteId(mContext));
        com.didi.flp.e.a(mContext).d();
        e.putAttr("gps_satellite_num", GpsManager.getInstance().getFixLocSatelliteNum());
        e.putAttr("gps_snr", GpsManager.getInstance().getGpsSignalLevel());
        e.putAttr("gps_permission", Utils.getLocationPermissionLevel(mContext));
        e.putAttr("gps_switch", Utils.getLocationSwitchLevel(mContext));
        e.putAttr("gps_status", GpsManager.getInstance().getLastGpsStatus());
        e.putAttr("gps_gnss_status", GnssDataManager.getInstance().getGnssSatelliteState());
        e.putAttr("chip", Utils.getChipInfo());
        e.putAttr("bg", mAppState == AppStateMonitor.AppState.BACKGROUND ? "1" : "0");
        // Time in background since mAppStateTick when the app is in background, otherwise 0.
        e.putAttr("bg_duration", mAppState == AppStateMonitor.AppState.BACKGROUND ? (SystemClock.elapsedRealtime() - mAppStateTick) : 0L);
        e.putAttr("boot_duration", SystemClock.elapsedRealtime());
        // If the app has never been in the foreground, mFirstForegroundTick is 0 and this equals
        // boot_duration.
        e.putAttr("app_duration", SystemClock.elapsedRealtime() - mFirstForegroundTick);
        e.putMemInfo();
        e.putBatteryInfo();
        e.putNetType();
        e.putAttr("sdk_version", "2.8.098");
        e.putAttr("navi_collection_group", ApolloProxy.getInstance().getNaviCollectionGroup());
        e.putAttr("navi_open_evaluation", ApolloProxy.getInstance().getNaviOpenEvaluation() ? "1" : "0");
        OmegaSDK.trackEvent(e);
    }

    /**
     * Called once from onDiDiNaviStop. For each source it sends the summed outage time and the
     * per-interval detail string built by StatUtils.
     */
    private void trackGpsUnavailable() {
        if (!GpsWeakStat.STAT_UNAVAILABLE_ENABLED) {
            return;
        }

        Event e = new Event("locsdk_stat_navi_gps_unavailable");
        e.putAttr("oid", mOrderId);
        e.putAttr("navi_start_time", mDiDiNaviStartTick);
        e.putAttr("navi_end_time", System.currentTimeMillis());
        e.putAttr("duration_dloc", StatUtils.getListSumString(mDidiUnavailableDurations));
        e.putAttr("detail_dloc", StatUtils.getListItemsString(mDidiUnavailableDurations));
        e.putAttr("duration_aloc", StatUtils.getListSumString(mAMapUnavailableDurations));
        e.putAttr("detail_aloc", StatUtils.getListItemsString(mAMapUnavailableDurations));
        e.putAttr("duration_anavi", StatUtils.getListSumString(mAMapNaviUnavailableDurations));
        e.putAttr("detail_anavi", StatUtils.getListItemsString(mAMapNaviUnavailableDurations));
        e.putAttr("chip", Utils.getChipInfo());
        e.putAttr("bg", mAppState == AppStateMonitor.AppState.BACKGROUND ? "1" : "0");
        e.putAttr("bg_duration", mAppState == AppStateMonitor.AppState.BACKGROUND ? (SystemClock.elapsedRealtime() - mAppStateTick) : 0L);
        e.putAttr("boot_duration", SystemClock.elapsedRealtime());
        e.putAttr("app_duration", SystemClock.elapsedRealtime() - mFirstForegroundTick);
        e.putMemInfo();
        e.putBatteryInfo();
        e.putNetType();
        e.putAttr("sdk_version", "2.8.098");
        e.putAttr("navi_collection_group", ApolloProxy.getInstance().getNaviCollectionGroup());
        e.putAttr("navi_open_evaluation", ApolloProxy.getInstance().getNaviOpenEvaluation() ? "1" : "0");
        OmegaSDK.trackEvent(e);
    }

    /**
     * Returns mPlanLinkID from the VDRLinkInfo obtained for the context, or 0 when the context or
     * that info is null.
     */
    private long getRouteId(Context context) {
        if (context != null) {
            VDRLinkInfo info = e.a(context).d();
            if (info != null) {
                return info.mPlanLinkID;
            }
        }
        return 0;
    }
}
