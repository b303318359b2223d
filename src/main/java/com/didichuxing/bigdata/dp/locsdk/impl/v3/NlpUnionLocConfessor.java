/*
 * Drives a repeating network-location loop on the work thread. Each round asks DIDINLPUnionManager
 * for a location, then passes the success or error to the registered NlpUnionLocListener along
 * with the accumulated interval count. The next round is then scheduled after mInterval. The loop
 * runs only while a network-location listener is registered and union location is not forbidden,
 * and stop cancels the pending round and restores the normal interval.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.spi.LocBizManager;

public class NlpUnionLocConfessor {

    public Context mContext;

    /**
     * Current loop task; a fresh instance is created on each start and removed from the work
     * thread on stop.
     */
    public Runnable mNlpUnionLocLoop;

    /** loop interval for the network location */
    public volatile long mInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();
    /** accumulated loop interval, reset once it passes the battery save interval */
    public volatile long mIntervalCount = 0;
    public DIDINLPUnionManager mDIDINLPUnionManager;

    public NlpUnionLocListener mNlpUnionLocListener;

    public volatile boolean isLoopRunning = false;

    public static final String TAG = "NetUnion: NlpUnionLocConfessor ";

    public volatile boolean mHasNlpLocListener;

    public NlpUnionLocConfessor(Context context) {
        mContext = context;
        mDIDINLPUnionManager = new DIDINLPUnionManager(mContext);
        LogHelper.forceLogBamai(TAG +"init");
    }

    private long getInterval() {
        return mInterval;
    }

    /**
     * While the loop runs, the new value is applied on the work thread, where rounds and callbacks
     * also run, and is copied into Config.sLocListenMinInterval. When stopped, it is applied
     * directly and Config is left unchanged. Either way the count restarts from 0.
     */
    private void setInterval(final long interval) {
        LogHelper.logBamai(TAG + " setInterval:" + interval);

        if(isLoopRunning) {
            if(ThreadDispatcher.getWorkThread().isAlive()) {
                ThreadDispatcher.getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isLoopRunning) {
                            return;
                        }
                        mIntervalCount = 0;
                        mInterval = interval;

                        Config.sLocListenMinInterval = interval;
                    }
                });
            }
        }else {
            mIntervalCount = 0;
            mInterval = interval;
        }
    }

    /**
     * Prefers the GPS fix and falls back to the OS network location; returns null if neither
     * exists.
     */
    public DIDILocation getGpsOrSysNlpLoc() {
        if(mDIDINLPUnionManager != null) {
            DIDILocation gpsLoc = mDIDINLPUnionManager.getGpsLoc();
            if(gpsLoc != null) {
                return gpsLoc;
            } else {
                DIDILocation didiOSNlpLoc = mDIDINLPUnionManager.getOsNlpLoc();
                if(didiOSNlpLoc != null) {
                    return didiOSNlpLoc;
                }
            }
        }
        return null;
    }

    /**
     * The forbid flag from LocBizManager overrides the listener. The interval is compared after
     * start or stop, and stop resets mInterval to NORMAL, so a non-NORMAL interval is reapplied
     * even when the loop has just stopped.
     */
    public synchronized void onListenerChanged(long locListenInterval, boolean hasNlpLocListener) {
        LogHelper.logBamai(TAG +"onListenerChanged:" + locListenInterval+ ", "+ hasNlpLocListener);
        mHasNlpLocListener = hasNlpLocListener;
        if (LocBizManager.getInstance().isForbidNlpUnionLoc()) {
            stop();
        } else {
            if (hasNlpLocListener) {
                start();
            } else {
                stop();
            }
        }

        if(locListenInterval != getInterval()) {
            setInterval(locListenInterval);
        }
    }

    /**
     * Re-enabling restarts the loop only if the last onListenerChanged reported a listener.
     */
    public void setForbidNlpUnionLoc(boolean forbidNlpUnionLoc) {
        if (forbidNlpUnionLoc) {
            stop();
        } else {
            if (mHasNlpLocListener) {
                start();
            }
        }
    }

    public class RetrieveNlpUnionLocationCallbackImpl implements DIDINLPUnionManager.DIDINLPLocationCallback {
        @Override
        public void onDIDINLPLocationSucc(DIDILocation didiLocation) {
            LogHelper.logBamai(TAG +"onDIDINLPLocationSucc:"+ didiLocation);
            if(mNlpUnionLocListener != null) {
                mNlpUnionLocListener.onLocationUpdate(didiLocation, mIntervalCount);
            }
            nextTask();
        }

        @Override
        public void onDIDINLPLocationFail(ErrInfo errInfo) {
            LogHelper.logBamai(TAG + "onDIDINLPLocationFail:" + errInfo);
            if (mNlpUnionLocListener != null) {
                mNlpUnionLocListener.onLocationErr(errInfo, mIntervalCount);
            }

            nextTask();
        }

        /**
         * Rounds are scheduled only from here, so a round whose callback never fires ends the loop
         * until it is started again; after stop, late callbacks return without rescheduling.
         */
        private void nextTask() {
            if (!isLoopRunning) {
                return;
            }

            //update interval count
            mIntervalCount += mInterval;
            //粗暴的解决办法
            if(mIntervalCount > DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE.getValue()) {
                // E.g. with an interval of 1000 and a BATTERY_SAVE value of 3000, listeners see
                // counts 0, 1000, 2000, 3000, then 1000 again.
                mIntervalCount = mInterval;
            }

            ThreadDispatcher.getWorkThread().postDelayed(mNlpUnionLocLoop, mInterval);
        }
    }

    public class RetriveNlpUnionLocLoopTask implements Runnable {

        private RetriveNlpUnionLocLoopTask() {}

        @Override
        public void run() {
            if (!isLoopRunning) {
                return;
            }

            // Applies the same cap as nextTask before the round starts.
            if (mIntervalCount > DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE.getValue()) {
                mIntervalCount = mInterval;
            }

            mDIDINLPUnionManager.didiNetworkLocateAsyn(new RetrieveNlpUnionLocationCallbackImpl());
        }
    }

    public void setNlpUnionLocListener(NlpUnionLocListener nlpUnionLocListener) {
        mNlpUnionLocListener = nlpUnionLocListener;
    }

    /**
     * Does nothing if the work thread is not alive. The manager is started and the loop marked
     * running before the first round is posted, so the task's running check passes.
     */
    public void start() {
        if (isLoopRunning) {
            return;
        }

        if(!ThreadDispatcher.getWorkThread().isAlive()) {
            return;
        }
        LogHelper.logBamai(TAG +"start");
        mDIDINLPUnionManager.start();

        mNlpUnionLocLoop = new RetriveNlpUnionLocLoopTask();
        isLoopRunning = true;
        ThreadDispatcher.getWorkThread().post(mNlpUnionLocLoop);
    }

    public void stop() {
        if (!isLoopRunning) {
            return;
        }
        LogHelper.logBamai(TAG +"stop");
        mDIDINLPUnionManager.stop();
        // Removing the pending loop task cancels the next round; a round already handed to the
        // manager may still call back, and nextTask then returns once isLoopRunning is false.
        if(mNlpUnionLocLoop != null) {
            ThreadDispatcher.getWorkThread().removeCallbacks(mNlpUnionLocLoop);
            mNlpUnionLocLoop = null;
        }
        // reset for the interval and interval count
        mIntervalCount = 0;
        mInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

        isLoopRunning = false;
    }
}
