/*
 * Holds per-thread recovery limits read from a remote toggle and tracks recent recovery times to
 * rate-limit restarts. getThreadConfig builds each thread kind's Config on first request, from the
 * toggle's string parameter under the thread's mKey when the toggle is allowed and from defaults
 * otherwise, then caches it so later calls share one timestamp list. Config.recoveryImmediately
 * drops timestamps older than the window and compares what is left with the limit; callers then
 * add a timestamp with recordOneRecovery. The restart delay is read once and cached too.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;

import configcenter.ConfigItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class RecoveryApollo {

    public boolean mDegradationStrategy;

    /**
     * Negative means not loaded yet; a configured negative value is stored as is, so the lookup
     * repeats on every call.
     */
    public int mLocManagerRestartDelayTime = -1;

    /**
     * Falls back to 1000 when the toggle is not allowed or lacks the parameter.
     */
    public int getLocManagerRestartDelayTime() {
        if (mLocManagerRestartDelayTime < 0) {
            ConfigItem apolloToggle = ApolloProxy.getLocRecoveryApolloToggles();
            if (apolloToggle.isAllowed()) {
                mLocManagerRestartDelayTime = apolloToggle.getParams().getIntParam("lm_restart_delay_time", 1000);
            } else {
                mLocManagerRestartDelayTime = 1000;
            }
        }
        return mLocManagerRestartDelayTime;
    }

    public static class Config {

        public boolean mAllowRecovery = DEFAULT_ALLOW_RECOVERY;//默认允许恢复
        public int mMaxRetryTimes = DEFAULT_MAX_RETRY_TIMES;//默认最多恢复3次
        public int mMaxRetryDuration = DEFAULT_MAX_RETRY_DURATION;//默认1分钟内恢复最多3次

        /**
         * Timestamps in milliseconds, appended in call order, so the oldest is at the head; the
         * pruning loop relies on this order.
         */
        public final LinkedList<Long> mRecoveryRecordList = new LinkedList<>();

        public final ThreadDispatcher.DidiThread mDidiThread;

        public Config(@NonNull ThreadDispatcher.DidiThread didiThread) {
            mDidiThread = didiThread;
        }

        private void forceLogBamai(String msg) {
            LogHelper.forceLogBamai(msg);
            Utils.logForLcyDebug("RecoveryApollo " + msg);
        }

        //是否允许恢复
        public boolean allowRecovery() {
            return mAllowRecovery;
        }

        /**
         * Only appends; old entries are dropped later by recoveryImmediately.
         */
        @MainThread
        public void recordOneRecovery() {
            mRecoveryRecordList.add(System.currentTimeMillis());
            forceLogBamai("ThreadStrategy of " + mDidiThread + " record, to: " + mRecoveryRecordList);
        }

        /**
         * With mAllowRecovery false it returns false without pruning, leaving the list as it is.
         */
        @MainThread
        public boolean recoveryImmediately() {
            String str = "ThreadStrategy of " + mDidiThread + " recoveryImmediately, isAllowRecovery: " + mAllowRecovery + ", mMaxRetryTimes:" + mMaxRetryTimes;
            boolean ret = false;
            if (mAllowRecovery) {//有许可的情况下比较线程恢复的次数:时间窗口内的恢复次数超过上限，则不再恢复
                //超过了恢复时间，则将之前的恢复时间踢掉
                str += ", before: " + mRecoveryRecordList;
                long currentTime = System.currentTimeMillis();
                // The test is strict: with a window of 60000, an entry exactly 60000 ms old is
                // kept and one 60001 ms old is popped. A limit of 0 or less makes every call
                // return false.
                while (!mRecoveryRecordList.isEmpty()
                        && currentTime - mRecoveryRecordList.getFirst() > mMaxRetryDuration) {
                    mRecoveryRecordList.pop();
                }
                str += ", after: " + mRecoveryRecordList;
                // Checked before recording, so up to mMaxRetryTimes recoveries fit in one
                // window: with 3 and 60000, calls at 0s, 10s and 20s all pass, and one at 30s
                // fails.
                if (mRecoveryRecordList.size() >= mMaxRetryTimes) {//已经满了
                    ret = false;
                } else {
                    ret = true;
                }
            }
            forceLogBamai(str + ", ret:" + ret);
            return ret;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "mDidiThread=" + mDidiThread +
                    ", mAllowRecovery=" + mAllowRecovery +
                    ", mMaxRetryTimes=" + mMaxRetryTimes +
                    ", mMaxRetryDuration=" + mMaxRetryDuration +
                    ", mRecoveryRecordList=" + mRecoveryRecordList +
                    '}';
        }

        /**
         * Expects "allow,times,duration", for example "1,3,60000". An empty string or fewer than
         * three fields keeps the defaults, and extra fields are ignored. Recovery is allowed only
         * when the first field parses to exactly 1, and 0 is passed as the fallback for each
         * parse.
         */
        public Config(@NonNull ThreadDispatcher.DidiThread didiThread, @NonNull String str) {
            mDidiThread = didiThread;
            if (TextUtils.isEmpty(str)) {
                return;
            }
            String[] sTo = str.split(",");
            if (sTo.length < 3) {
                return;
            }
            mAllowRecovery = Utils.parseInt(sTo[0], 0) == 1;
            mMaxRetryTimes = Utils.parseInt(sTo[1], 0);
            mMaxRetryDuration = Utils.parseInt(sTo[2], 0);
        }
    }

    public static final boolean DEFAULT_ALLOW_RECOVERY = true;
    public static final int DEFAULT_MAX_RETRY_TIMES = 3;
    /**
     * One minute, 60000 ms.
     */
    public static final int DEFAULT_MAX_RETRY_DURATION = 1 * 60 * 1000;

    public final Map<ThreadDispatcher.DidiThread, Config> mThreadParamMap = new HashMap<>();

    /**
     * A Config is built once per thread kind and never reloaded, so later toggle changes do not
     * reach a cached entry. A missing key yields "" and therefore the defaults.
     */
    @MainThread
    @NonNull
    public Config getThreadConfig(@NonNull ThreadDispatcher.DidiThread didiThread) {
        Config ts = mThreadParamMap.get(didiThread);
        if (null == ts) {
            ConfigItem apolloToggle = ApolloProxy.getLocRecoveryApolloToggles();
            if (apolloToggle.isAllowed()) {
                ts = new Config(didiThread, apolloToggle.getParams().getStringParam(didiThread.mKey, ""));
            } else {
                ts = new Config(didiThread);
            }
            mThreadParamMap.put(didiThread, ts);
            forceLogBamai("ThreadStrategy init: " + didiThread + ", " + ts);
        }
        return ts;
    }

    private void forceLogBamai(String msg) {
        LogHelper.forceLogBamai(msg);
        Utils.logForLcyDebug("RecoveryApollo " + msg);
    }
}
