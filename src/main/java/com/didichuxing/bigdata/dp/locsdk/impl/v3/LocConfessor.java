/*
 * Drives a repeating location request loop on the shared work thread. start builds a strategy from
 * LocationStrategyFactory and posts RetriveLocLoopTask; each run applies the current interval,
 * asks the strategy for one location, and reposts itself after mInterval ms. Results return
 * through RetrieveLocationCallbackImpl, which forwards them to the internal listener with an
 * elapsed-interval count. start, stop and each loop run hold the instance lock, and while running
 * setInterval defers its change to the work thread under that lock, so the change never lands in
 * the middle of a loop run.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.util.Pair;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

import java.util.List;
import java.util.Set;

/**
 * Runs the periodic location loop through a location strategy and passes results to the internal listener.
 */
public class LocConfessor {

    /**
     * Written by start and stop under the lock; it is volatile so setInterval can read it without
     * the lock.
     */
    public volatile boolean isRunning = false;

    public Context context;

    public ILocationStrategy mLocationStrategy;

    //Location Interval
    public volatile long mInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

    /**
     * Volatile because callbacks read it while stop may clear it on another thread.
     */
    public volatile LocationUpdateInternalListener mLocationInternalListener;
    /**
     * Handed to the strategy at start and detached from it by stop; setting it while running only
     * updates this field.
     */
    public LocationUpdateInternalListener mDirectLocationListener;
    public List<Pair<String, Long>> mListenerCostTimeRecord;
    public StringBuilder mListenersInfo = new StringBuilder("");

    public int mCoordinateType;
    /**
     * Passed to the factory at start to choose the strategy.
     */
    public boolean mIsInDegrade = false;

    /**
     * Recreated on every start and nulled by stop; setInterval uses it to cancel and repost the
     * pending run.
     */
    public Runnable regularLocLoop;
    public volatile boolean isLocLoopRunning = false;

    public long mLastLoopStartTime;
    /**
     * Elapsed ms across loop runs since the last start or interval change, handed to each
     * callback.
     */
    public long mIntervalCount = 0;

    /**
     * @param context
     * @param isInDegrade Indicate whether to run at Degrade mode
     */
    public LocConfessor(Context context, boolean isInDegrade) {
        Utils.logForLcyDebug("LocConfessor new");
        this.context = context;
        NetUtils.init(context);
        // Read once here, so a later change to the coordinate type reaches only new instances.
        this.mCoordinateType = Utils.getCoordinateType();
        this.mIsInDegrade = isInDegrade;
    }

    private StringBuilder getListenersInfoInternal() {
        return mListenersInfo;
    }

    private void setListenersInfoInternal(StringBuilder listenersInfo) {
        mListenersInfo = listenersInfo;
    }

    /**
     * @return Location Interval
     */
    public long getInterval() {
        return mInterval;
    }

    public String getListenerInfoString() {
        return String.valueOf(getListenersInfoInternal());
    }

    public void setDirectLocationListener(LocationUpdateInternalListener directLocationListener) {
        mDirectLocationListener = directLocationListener;
    }

    public void setInternalLocationListener(LocationUpdateInternalListener
                                                    internalLocationListener) {
        mLocationInternalListener = internalLocationListener;
    }

    /**
     * @param interval Location Interval
     */
    public void setInterval(final long interval) {
        // When stopped, the interval is stored on the calling thread and pushed to any current
        // strategy; start later hands mInterval to the strategy it creates.
        if (!isRunning) {
            mIntervalCount = 0;
            mInterval = interval;
            Config.sLocListenMinInterval = interval;
            if (mLocationStrategy != null) {
                mLocationStrategy.updateLocListenInterval(interval);
            }
        } else {
            // If the work thread is not alive, the new interval is not applied at all.
            if (ThreadDispatcher.getWorkThread().isAlive()) {
                ThreadDispatcher.getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LocConfessor.this) {
                            // Rechecked because stop may run between posting and executing;
                            // applying then would overwrite the defaults stop restored.
                            if (!isRunning) {
                                return;
                            }
                            // The elapsed count restarts from zero under the new interval.
                            mIntervalCount = 0;
                            mInterval = interval;
                            Config.sLocListenMinInterval = interval;
                            if (mLocationStrategy != null) {
                                mLocationStrategy.updateLocListenInterval(interval);
                            }
                            // The pending delayed run is removed before reposting so two loop
                            // chains are never queued at once.
                            ThreadDispatcher.getWorkThread().removeCallbacks(regularLocLoop);
                            //立马触发下一次定位
                            ThreadDispatcher.getWorkThread().post(regularLocLoop);
                        }
                    }
                });
            }
        }


    }


    public void setListenerCostTimeRecord(List<Pair<String, Long>> record) {
        mListenerCostTimeRecord = record;
    }

    private void handleInnerInterval(long interval) {

    }

    public synchronized void start() {
        Utils.logForLcyDebug("LocConfessor start, isRunning:"+isRunning);
        if (isRunning) {
            return;
        }
        //初始化定位策略类
        mLocationStrategy = LocationStrategyFactory.getIntance().createLocationStrategy(context, mCoordinateType, mIsInDegrade);
        mLocationStrategy.setDirectLocationListener(mDirectLocationListener);
        mLocationStrategy.updateLocListenInterval(mInterval);
        mLocationStrategy.init();
        regularLocLoop = new RetriveLocLoopTask();
        // set before the first run is posted: a run that finds it unset ends the loop
        isLocLoopRunning = true;
        // isRunning is set after posting, but the run cannot execute before start returns because
        // it waits for this lock.
        ThreadDispatcher.getWorkThread().post(regularLocLoop);
        //start from here
        isRunning = true;
    }

    public synchronized void stop() {
        Utils.logForLcyDebug("LocConfessor stop, isRunning:"+isRunning);
        if (!isRunning) {
            return;
        }

        //销毁定位策略类
        if (mLocationStrategy != null) {
            mLocationStrategy.destroy();
            mLocationStrategy.setDirectLocationListener(null);
            mLocationStrategy = null;
        }
        // Removing the pending run and clearing isLocLoopRunning end the loop; a run already
        // waiting on the lock still returns early because the flag is false and the strategy is
        // null.
        ThreadDispatcher.getWorkThread().removeCallbacks(regularLocLoop);
        regularLocLoop = null;
        isLocLoopRunning = false;

        //复原状态
        Config.sLocListenMinInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();
        mIntervalCount = 0;
        mInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();
        // A callback delivered after this finds no listener and drops its result.
        mLocationInternalListener = null;
        mDirectLocationListener = null;
        //Stop here
        isRunning = false;
    }

    /**
     * Builds moduleKey:listener@interval entries joined by '#'; for example, two wrappers give
     * "a:L1@1000#b:L2@3000" once the trailing '#' is removed. A null set keeps the previous
     * summary, an empty set gives an empty one, and the hex module keys appear only in the log.
     */
    public void updateListenerInfo(Set<LocationListenerWrapper> locationListenerWrappers) {
        if (locationListenerWrappers == null) {
            return;
        }

        StringBuilder listenersInfo = new StringBuilder();
        StringBuilder moduleKeyInfos = new StringBuilder();
        for (LocationListenerWrapper wrapper : locationListenerWrappers) {
            listenersInfo.append(wrapper.getOption().getModuleKey());
            listenersInfo.append(":");
            listenersInfo.append(wrapper.getListener());
            listenersInfo.append("@");
            listenersInfo.append(wrapper.getOption().getInterval().getValue());
            listenersInfo.append("#");

            moduleKeyInfos.append(wrapper.getOption().getModuleKey());
            moduleKeyInfos.append(":");
            moduleKeyInfos.append(wrapper.getOption().getHexModuleKey());
            moduleKeyInfos.append("#");
        }

        if (listenersInfo.length() > 0) {
            listenersInfo.deleteCharAt(listenersInfo.length() - 1);
        }

        if (moduleKeyInfos.length() > 0) {
            moduleKeyInfos.deleteCharAt(moduleKeyInfos.length() - 1);
        }

        // A fresh builder replaces the old one, so the object earlier given to the strategy is
        // left unchanged.
        setListenersInfoInternal(listenersInfo);

        if (mLocationStrategy != null) {
            mLocationStrategy.updateListenersInfo(getListenersInfoInternal());
        }
        LogHelper.forceLogBamai("updateListenerInfo listeners=" + listenersInfo.toString());
        LogHelper.forceLogBamai("updateListenerInfo moduleKeys=" + moduleKeyInfos.toString());
    }

    /**
     * Called only from a loop run, after the strategy has been checked as non-null.
     */
    private void applyCurrentConfig() {
        mLocationStrategy.appyCurrentConfig(mInterval);
    }

    public class RetriveLocLoopTask implements Runnable {

        @Override
        public void run() {
            // A stop on another thread waits for a run under way: a strategy that run started
            // while stop went on kept listening (GPS included) after the loop had stopped.
            synchronized (LocConfessor.this) {
                runLocked();
            }
        }

        private void runLocked() {
            // Once stop has cleared the flag or the strategy, nothing is requested or reposted,
            // which ends the loop.
            if (!isLocLoopRunning || mLocationStrategy == null) {
                return;
            }

            applyCurrentConfig();
            // With mInterval 1000, callbacks receive 0, 1000, 2000 and so on until the count
            // passes the BATTERY_SAVE value, after which it restarts at 1000.
            if (mIntervalCount > DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE.getValue()) {
                mIntervalCount = mInterval;
            }
            // The callback captures the count now, so a late result still reports the count of the
            // run that asked for it.
            mLocationStrategy.retrieveLocation(new RetrieveLocationCallbackImpl(mIntervalCount));
            // Reposts only while the loop is on and the work thread lives; otherwise the loop ends
            // without notice.
            if (isLocLoopRunning && ThreadDispatcher.getWorkThread().isAlive()) {
                ThreadDispatcher.getWorkThread().postDelayed(regularLocLoop, mInterval);
                // The count grows after scheduling, so the next run reports this run's count plus
                // one interval.
                mIntervalCount += mInterval;
            }
        }
    }

    public class RetrieveLocationCallbackImpl implements LocConfessor.RetrieveLocationCallback {
        public long mIntervalCount;

        public RetrieveLocationCallbackImpl(long intervalCount) {
            mIntervalCount = intervalCount;
        }

        @Override
        public void onLocationChanged(DIDILocation location) {
            // The volatile listener is read once into a local, so a stop clearing it between the
            // check and the call cannot cause a null dereference.
            LocationUpdateInternalListener listener = mLocationInternalListener;
            if (listener != null) {
                //将最新的索引卫星颗数和定位有效信号等放入到location的extra中。
                location.getExtra().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", GpsManager.getInstance().getFixLocSatelliteNum());
                location.getExtra().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL", GpsManager.getInstance().getGpsSignalLevel());
                // The listener gets the count captured when this location was requested.
                listener.onLocationUpdate(location, mIntervalCount);
            }
        }

        @Override
        public void onLocationError(int errInfo, ErrInfo info) {
            // Errors use the same single read and carry the same captured count.
            LocationUpdateInternalListener listener = mLocationInternalListener;
            if (listener != null) {
                listener.onLocationErr(info, mIntervalCount);
            }
        }
    }

    /**
     * Strategies report each retrieveLocation outcome through this as either a location or an
     * error code with ErrInfo.
     */
    public interface RetrieveLocationCallback {
        void onLocationChanged(DIDILocation location);

        void onLocationError(int errInfo, ErrInfo info);
    }


}
