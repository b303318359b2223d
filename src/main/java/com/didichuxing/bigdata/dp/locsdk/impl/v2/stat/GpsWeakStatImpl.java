/*
 * Tracks GPS signal quality during a navigation session and reports it as analytics events. Each
 * public callback hands its work to the stat thread that init starts. onDiDiNaviStart resets
 * per-source state and opens a session. Location callbacks from three sources (dloc, aloc, anavi)
 * then add gaps between usable fixes to per-source Duration lists. onDiDiNaviStop closes any
 * trailing gap, sends one "unavailable" event, and ends the session. Weak-signal callbacks send an
 * event right away, but only while a session is running. App foreground/background state is
 * tracked on the side and attached to both kinds of event.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v2.stat;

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
import com.didichuxing.bigdata.dp.locsdk.impl.v2.GpsManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v2.ThreadDispatcher;
import com.didichuxing.bigdata.dp.locsdk.stat.GpsWeakStat;
import com.didichuxing.bigdata.dp.locsdk.stat.IGpsWeakStat;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-source state (last usable fix, its receive tick in wall-clock ms, and the gap list) is kept
 * in three parallel field groups. The refresh helpers change these groups only through their
 * parameters, so each source is handled the same way.
 */
public class GpsWeakStatImpl implements AppStateMonitor.b, IGpsWeakStat {

    // 两次可用位置间的距离超过60米才记录中间不可用时段
    private static final float UNAVAILABLE_DIST_THRESHOLD = 60.0f;
    // 当对应的location缺失超过3s开始记录
    private static final long UNAVAILABLE_TIME_THRESHOLD = 3 * 1000L;
    // 不可用记录来源
    private static final int UNAVAILABLE_TYPE_NAVI_START = 1;
    private static final int UNAVAILABLE_TYPE_NAVI_MIDDLE = 2;
    private static final int UNAVAILABLE_TYPE_NAVI_STOP = 3;
    private static final int UNAVAILABLE_TYPE_NAVI_WHOLE = 4;
    // 弱信号来源
    private static final int WEAK_SROUCE_DIDI = 1;
    private static final int WEAK_SROUCE_AMAP = 2;
    private static final int WEAK_SROUCE_START_NAVI = 3;

    private Context mContext;
    /**
     * Session flag; it gates every location and weak callback. It is volatile because
     * isDidiNaviRunning reads it on the caller's thread, not the stat thread.
     */
    private volatile boolean mDiDiNaviRunning = false;
    /**
     * Last weak state reported by the DiDi source; it is used to detect changes, and it is updated
     * even when no session is running.
     */
    private volatile boolean mDiDiGpsWeak = false;
    private String mOrderId;
    /**
     * App state, together with the elapsedRealtime tick of its last change, feeds the "bg" and
     * "bg_duration" event fields.
     */
    private volatile AppStateMonitor.AppState mAppState = AppStateMonitor.AppState.UNKNOWN;
    private volatile long mAppStateTick = 0;
    /**
     * Stays 0 until the first FOREGROUND state is seen, so app_duration equals boot_duration
     * before that.
     */
    private volatile long mFirstForegroundTick = 0;

    private long mDiDiNaviStartTick; // 开启路径规划的时刻，用于计算first location耗时
    private DIDILocation mLastDidiUsableLocation; // 上次回调的可用性位置
    private long mLastDidiUsableLocationRecvTick; // 上次回调的可用性位置的回调时刻
    /**
     * Gaps in usable DiDi fixes for the current session; cleared on navi start and read by
     * trackGpsUnavailable on stop.
     */
    private ArrayList<Duration> mDidiUnavailableDurations = new ArrayList<>();

    private AMapLocation mLastAMapUsableLocation;
    private long mLastAMapUsableLocationRecvTick;
    private ArrayList<Duration> mAMapUnavailableDurations = new ArrayList<>();

    private AMapNaviLocation mLastAMapNaviUsableLocation;
    private long mLastAMapNaviUsableLocationRecvTick;
    private ArrayList<Duration> mAMapNaviUnavailableDurations = new ArrayList<>();

    /**
     * Must run before the callbacks: it starts the stat thread they post to and registers this
     * object for app state changes. Keeps the application context so a short-lived Activity is not
     * held.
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

    /**
     * Starts the helper location collectors off the caller's thread; onDiDiLocServiceStop stops
     * the same three.
     */
    @Override
    public void onDiDiLocServiceStart() {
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
        // Unusable fixes are dropped before any state changes, so a run of non-GPS or inaccurate
        // fixes simply lengthens the current gap.
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // 判断是否不可用，理论上路径规划开启后应该不停的收到location，如果中断就说明不可用
                if (!mDiDiNaviRunning) {
                    return;
                }

                if (!StatUtils.isLocationUsable(location)) {
                    return;
                }

                // The distance is taken against the previous usable fix before that fix is
                // replaced below; with no previous fix it is Float.MAX_VALUE.
                refreshUnavailableDurationsWhenLocationChanged("dloc", mDiDiNaviStartTick, mLastDidiUsableLocationRecvTick,
                        StatUtils.calcLocationDist(location, mLastDidiUsableLocation), mDidiUnavailableDurations);

                mLastDidiUsableLocation = location;
                // Recorded only after the gap check, so the check measures time since the previous
                // usable fix, not this one.
                mLastDidiUsableLocationRecvTick = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void onDiDiNaviStart(final String orderId) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                LogHelper.forceLogBamai("onDiDiNaviStart oldState=" + mDiDiNaviRunning);
                mOrderId = orderId;

                // Clears all three sources so that gaps and last fixes from an earlier session
                // cannot leak into this one; a second start while running simply restarts the
                // session.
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
                // Set last, after the reset, so that location work posted later on the stat thread
                // sees a clean state.
                mDiDiNaviRunning = true;
            }
        });
    }

    @Override
    public void onDiDiNaviStop(final String params) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                LogHelper.forceLogBamai("onDiDiNaviStop oldState=" + mDiDiNaviRunning);
                // A stop with no running session sends no event, so duplicate stops report only
                // once.
                if (!mDiDiNaviRunning) {
                    return;
                }

                // Trailing gaps are added to all three lists before the report reads them; the
                // flag is cleared only after reporting.
                refreshUnavailableDurationsWhenNaviStop("dloc", mDiDiNaviStartTick, mLastDidiUsableLocationRecvTick, mDidiUnavailableDurations);
                refreshUnavailableDurationsWhenNaviStop("aloc", mDiDiNaviStartTick, mLastAMapUsableLocationRecvTick, mAMapUnavailableDurations);
                refreshUnavailableDurationsWhenNaviStop("anavi", mDiDiNaviStartTick, mLastAMapNaviUsableLocationRecvTick, mAMapNaviUnavailableDurations);

                trackGpsUnavailable();
                mDiDiNaviRunning = false;
            }
        });
    }

    /**
     * Read directly from the volatile flag without going through the stat thread, so it may not
     * yet reflect a start or stop still queued there.
     */
    @Override
    public boolean isDidiNaviRunning() {
        return mDiDiNaviRunning;
    }

    @Override
    public void onDiDiGpsWeakStateChanged(final boolean isWeak) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // 每次回调都记录isWeak，当isWeak发生改变时上传
                LogHelper.forceLogBamai("onDiDiGpsWeakStateChanged isWeak=" + isWeak);
                // Sends an event only on a real change during a session. For example, weak, weak,
                // normal sends two events if the stored state was normal at the start.
                if (mDiDiNaviRunning && isWeak != mDiDiGpsWeak) {
                    trackGpsWeak(isWeak, WEAK_SROUCE_DIDI);
                }

                mDiDiGpsWeak = isWeak;
            }
        });
    }

    @Override
    public void onAMapLocationChanged(Object aMapLoc) {
        // A wrong-typed argument becomes null, which isLocationUsable rejects, so it is ignored
        // like an unusable fix.
        final AMapLocation location = (aMapLoc instanceof AMapLocation) ? (AMapLocation) aMapLoc : null;
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // 判断是否不可用，理论上路径规划开启后应该不停的收到location，如果中断就说明不可用
                if (!mDiDiNaviRunning) {
                    return;
                }

                if (!StatUtils.isLocationUsable(location)) {
                    return;
                }

                refreshUnavailableDurationsWhenLocationChanged("aloc",
                        mDiDiNaviStartTick, mLastAMapUsableLocationRecvTick, StatUtils.calcLocationDist(location, mLastAMapUsableLocation),
                        mAMapUnavailableDurations);

                mLastAMapUsableLocation = location;
                mLastAMapUsableLocationRecvTick = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void onAMapNaviLocationChanged(Object aMapNaviLocation) {
        final AMapNaviLocation location = (aMapNaviLocation instanceof AMapNaviLocation) ? (AMapNaviLocation) aMapNaviLocation : null;
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // 判断是否不可用，理论上路径规划开启后应该不停的收到location，如果中断就说明不可用
                if (!mDiDiNaviRunning) {
                    return;
                }

                // Every navi fix is forwarded during a session, including unusable ones, before
                // the usability filter below.
                AMapNaviCenter.getInstance().onLocationChanged(location);

                if (!StatUtils.isLocationUsable(location)) {
                    return;
                }

                refreshUnavailableDurationsWhenLocationChanged("anavi",
                        mDiDiNaviStartTick, mLastAMapNaviUsableLocationRecvTick,
                        StatUtils.calcLocationDist(location, mLastAMapNaviUsableLocation),
                        mAMapNaviUnavailableDurations);

                mLastAMapNaviUsableLocation = location;
                mLastAMapNaviUsableLocationRecvTick = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void onAMapNaviTextUpdate(final String text) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                AMapNaviCenter.getInstance().onNaviTextUpdate(text);
            }
        });
    }

    @Override
    public void onAMapGpsWeakStateChanged(final boolean isWeak) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // Unlike the DiDi source, every AMap callback during a session is reported, even
                // when the state is unchanged.
                if (mDiDiNaviRunning) {
                    trackGpsWeak(isWeak, WEAK_SROUCE_AMAP);
                }
            }
        });
    }

    /**
     * Closes the final gap at session end. Example: start at 0 ms, stop at 10000, last usable fix
     * at 5000: 10000 > 3000 and 5000 > 3000, so a NAVI_STOP gap from 5000 is added. If no fix ever
     * arrived, a NAVI_WHOLE gap from 0 is added instead.
     */
    private void refreshUnavailableDurationsWhenNaviStop(String prefix, long naviStartTick, long lastLocationRecvTick, List<Duration> uds) {
        long now = System.currentTimeMillis();
        // 如果路径规划开启超过xxs后未收到首个可用性位置，记录时长
        long firstAvailableDuration = now - naviStartTick;
        // Sessions of 3 s or less add nothing at stop, whatever fixes arrived.
        if (firstAvailableDuration > UNAVAILABLE_TIME_THRESHOLD) {
            // 如果收到首个可用性位置，但是之后超过xxs后未收到可用性位置，记录时长
            if (lastLocationRecvTick > 0) {
                long duration = now - lastLocationRecvTick;
                if (duration > UNAVAILABLE_TIME_THRESHOLD) {
                    uds.add(new Duration(UNAVAILABLE_TYPE_NAVI_STOP, lastLocationRecvTick, now));
                    LogHelper.forceLogBamai("addUnavailableDurations scene=navistop source=" + prefix
                            + " duration=" + duration
                            + " last=" + lastLocationRecvTick);
                }
            } else {
                // 路径规划全程未收到可用位置
                uds.add(new Duration(UNAVAILABLE_TYPE_NAVI_WHOLE, naviStartTick, now));
                // In this branch the logged "duration" is the whole session length, and "last" is
                // the session start.
                LogHelper.forceLogBamai("addUnavailableDurations scene=navistop source=" + prefix
                        + " duration=" + firstAvailableDuration
                        + " last=" + naviStartTick);
            }
        }
    }

    /**
     * Called only for usable fixes. With no earlier fix (tick 0), a first fix arriving more than 3
     * s after start adds a NAVI_START gap. Otherwise it adds a NAVI_MIDDLE gap only when both
     * limits are exceeded. For example, a fix 4000 ms after the previous one and 80 m away is
     * recorded, while the same delay at 40 m is not.
     */
    private void refreshUnavailableDurationsWhenLocationChanged(String prefix, long naviStartTick, long lastLocationRecvTick, double dist, List<Duration> uds) {
        long now = System.currentTimeMillis();
        // 如果不存在首个可用，检查是否路径规划开启到获取到首个可用性位置超过xxs
        if (lastLocationRecvTick <= 0) {
            // This branch returns whether or not a gap was added, so the first fix never triggers
            // the middle-gap check.
            long naviCalcDuration = now - naviStartTick;
            if (naviCalcDuration > UNAVAILABLE_TIME_THRESHOLD) {
                uds.add(new Duration(UNAVAILABLE_TYPE_NAVI_START, naviStartTick, now));
                LogHelper.forceLogBamai("addUnavailableDurations scene=firstloc source=" + prefix
                        + " duration=" + naviCalcDuration
                        + " last=" + naviStartTick);
            }
            return;
        }

        // 检查这次点是否距离上次可用性位置超过xxs，以此为中间时间段
        long duration = now - lastLocationRecvTick;
        if (duration > UNAVAILABLE_TIME_THRESHOLD && dist > UNAVAILABLE_DIST_THRESHOLD) {
            uds.add(new Duration(UNAVAILABLE_TYPE_NAVI_MIDDLE, lastLocationRecvTick, now));
            LogHelper.forceLogBamai("addUnavailableDurations scene=loc source=" + prefix
                    + " duration=" + duration
                    + " last=" + lastLocationRecvTick
                    + " dist=" + dist);
        }
    }

    /**
     * Builds one weak-signal event from the snapshots kept by the helper collectors, GPS manager
     * state, device info and app state. It is skipped when the weak switch is off.
     */
    private void trackGpsWeak(boolean isWeak, int source) {
        if (!GpsWeakStat.STAT_WEAK_ENABLED) {
            return;
        }

        Event event = new Event("locsdk_stat_navi_gps_weak");
        event.putAttr("status", isWeak ? "1" : "0");
        // String.valueOf sends the text "null" when no session has set an order id yet.
        event.putAttr("oid", String.valueOf(mOrderId));
        event.putAttr("source", source);
        event.putAttr("loc_dloc", DiDiNaviLocationCenter.getInstance().getLastLocationString());
        event.putAttr("loc_aloc", AMapLocationCenter.getInstance().getLastLocationString());
        event.putAttr("loc_anavi", AMapNaviCenter.getInstance().getLastLocationString());
        // Falls back to 0 when the route link info is unavailable.
        event.putAttr("routeid", getRouteId(mContext));
        e.a(mContext).d();
        event.putAttr("gps_satellite_num", GpsManager.getInstance().getFixLocSatelliteNum());
        event.putAttr("gps_snr", GpsManager.getInstance().getGpsSignalLevel());
        event.putAttr("gps_permission", Utils.getLocationPermissionLevel(mContext));
        event.putAttr("gps_switch", Utils.getLocationSwitchLevel(mContext));
        event.putAttr("gps_status", GpsManager.getInstance().getLastGpsStatus());
        event.putAttr("gps_gnss_status", GnssDataManager.getInstance().getGnssSatelliteState());
        event.putAttr("chip", Utils.getChipInfo());

        boolean isBg = mAppState == AppStateMonitor.AppState.BACKGROUND;
        event.putAttr("bg", isBg ? "1" : "0");
        // Time spent in the background since the last state change, measured on the
        // elapsedRealtime clock; it is 0 while not in the background.
        event.putAttr("bg_duration", isBg ? (SystemClock.elapsedRealtime() - mAppStateTick) : 0L);
        event.putAttr("boot_duration", SystemClock.elapsedRealtime());
        event.putAttr("app_duration", SystemClock.elapsedRealtime() - mFirstForegroundTick); // 采用boot值作为初始值

        event.putMemInfo();
        event.putBatteryInfo();
        event.putNetType();

        event.putAttr("sdk_version", "2.8.098");
        event.putAttr("navi_collection_group", ApolloProxy.getInstance().getNaviCollectionGroup());
        event.putAttr("navi_open_evaluation", ApolloProxy.getInstance().getNaviOpenEvaluation() ? "1" : "0");
        OmegaSDK.trackEvent(event);
    }

    /**
     * Reports the session's three gap lists both as a total and as a detail string. It runs once
     * per session, from onDiDiNaviStop, while the lists still hold that session's gaps.
     */
    private void trackGpsUnavailable() {
        if (!GpsWeakStat.STAT_UNAVAILABLE_ENABLED) {
            return;
        }

        Event event = new Event("locsdk_stat_navi_gps_unavailable");
        event.putAttr("oid", mOrderId);
        event.putAttr("navi_start_time", mDiDiNaviStartTick);
        event.putAttr("navi_end_time", System.currentTimeMillis());

        // Sum and detail formats come from StatUtils; an empty list gives "0" and an empty string.
        event.putAttr("duration_dloc", StatUtils.getListSumString(mDidiUnavailableDurations));
        event.putAttr("detail_dloc", StatUtils.getListItemsString(mDidiUnavailableDurations));

        event.putAttr("duration_aloc", StatUtils.getListSumString(mAMapUnavailableDurations));
        event.putAttr("detail_aloc", StatUtils.getListItemsString(mAMapUnavailableDurations));

        event.putAttr("duration_anavi", StatUtils.getListSumString(mAMapNaviUnavailableDurations));
        event.putAttr("detail_anavi", StatUtils.getListItemsString(mAMapNaviUnavailableDurations));

        event.putAttr("chip", Utils.getChipInfo());

        boolean isBg = mAppState == AppStateMonitor.AppState.BACKGROUND;
        event.putAttr("bg", isBg ? "1" : "0");
        event.putAttr("bg_duration", isBg ? (SystemClock.elapsedRealtime() - mAppStateTick) : 0L);
        event.putAttr("boot_duration", SystemClock.elapsedRealtime());
        event.putAttr("app_duration", SystemClock.elapsedRealtime() - mFirstForegroundTick); // 采用boot值作为初始值

        event.putMemInfo();
        event.putBatteryInfo();
        event.putNetType();

        event.putAttr("sdk_version", "2.8.098");
        event.putAttr("navi_collection_group", ApolloProxy.getInstance().getNaviCollectionGroup());
        event.putAttr("navi_open_evaluation", ApolloProxy.getInstance().getNaviOpenEvaluation() ? "1" : "0");
        OmegaSDK.trackEvent(event);
    }

    /**
     * Posted to the stat thread like the other callbacks, so the state fields change in the same
     * order as the events that read them.
     */
    @Override
    public void onAppStateChanged(final AppStateMonitor.AppState appState, String tip) {
        ThreadDispatcher.getStatThread().run(new Runnable() {
            @Override
            public void run() {
                // Repeated reports of the same state keep the original tick, so bg_duration counts
                // from the first transition.
                if (appState != mAppState) {
                    mAppState = appState;
                    mAppStateTick = SystemClock.elapsedRealtime();

                    // Only the first foreground transition is recorded; later ones leave
                    // mFirstForegroundTick unchanged.
                    if (appState == AppStateMonitor.AppState.FOREGROUND && mFirstForegroundTick == 0) {
                        mFirstForegroundTick = SystemClock.elapsedRealtime();
                    }
                }
            }
        });
    }

    /**
     * Returns mPlanLinkID from the VDRLinkInfo obtained for this context, or 0 when the context or
     * that info is null.
     */
    private long getRouteId(Context context) {
        long routeId = 0;
        if (context != null) {
            VDRLinkInfo vdrLinkInfo = e.a(context).d();
            if (vdrLinkInfo != null) {
                routeId = vdrLinkInfo.mPlanLinkID;
            }
        }
        return routeId;
    }
}
