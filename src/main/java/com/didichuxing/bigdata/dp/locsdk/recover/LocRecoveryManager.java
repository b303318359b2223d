/*
 * Catches an uncaught exception reported by a thread dispatcher, moves its handling onto the main
 * thread and picks a recovery action by thread kind. handlerUncaughtException posts a task that
 * sends the work thread to handleWorkThread and three other kinds to handleOtherThread, ignoring
 * the rest. Both handlers fetch that thread's Config from the shared RecoveryApollo, let
 * recoveryImmediately choose the action, record the attempt, then report it through doOmega and
 * forceLogBamai. Config's timestamp list has no locking and its methods are marked @MainThread, so
 * all of this bookkeeping runs on the main thread.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class LocRecoveryManager {

    //线程发生异常后，按照一定的策略进行恢复
    public enum RecoveryStrategy {
        /**
         * NONE is reported only when the work-thread handler finds no manager instance; otherwise
         * the handlers choose from the other three and send toString() as the event's strategy
         * field.
         */
        NONE,//do nothing
        RESTART,//恢复
        DEGRADE,//降级
        GIVE_UP;//放弃恢复
    }

    /**
     * Per-thread Configs cached here live as long as this singleton, so crash counts carry over
     * from one crash to the next.
     */
    public final RecoveryApollo mLocRecoveryApollo = new RecoveryApollo();


    //处理非工作线程的已崩溃线程
    @MainThread
    private void handleOtherThread(@NonNull final Thread thread, final @NonNull Throwable e, @NonNull ThreadDispatcher.IThreadDispatcher threadDispatcher) {
        // Restarts the dispatcher only while the thread's Config still has room in its retry
        // window; otherwise it stops the dispatcher. Here tsm is never null.
        ThreadDispatcher.DidiThread didiThread = threadDispatcher.getDidiThread();

        RecoveryApollo.Config tsm = mLocRecoveryApollo.getThreadConfig(didiThread);

        String strategyStr = "handleOtherThread" + " " + didiThread + ", e:" + e;
        RecoveryStrategy strategy;
        if (tsm.recoveryImmediately()) {
            strategyStr += ", restart";
            threadDispatcher.restart();
            // Recorded only on the restart branch, so a give-up does not take a slot in the
            // window.
            tsm.recordOneRecovery();
            strategy = RecoveryStrategy.RESTART;
        } else {
            threadDispatcher.stop();
            strategyStr += ", give up";
            strategy = RecoveryStrategy.GIVE_UP;
        }
        doOmega(didiThread.mKey, e, tsm, strategy.toString());
        forceLogBamai(strategyStr);
    }

    /**
     * Sends the prefixed message to both log sinks.
     */
    private void forceLogBamai(String msg) {
        msg = "LocRecoveryManager " + msg;
        LogHelper.forceLogBamai(msg);
        Utils.logForLcyDebug(msg);
    }

    //处理工作线程的已崩溃线程
    @MainThread
    private void handleWorkThread(@NonNull Thread thread, final @NonNull Throwable e, @NonNull ThreadDispatcher.IThreadDispatcher threadDispatcher) {
        // When a manager instance exists, the work thread is restarted either way; the Config
        // check only picks RESTART or DEGRADE for the location manager, and the attempt is
        // recorded in both cases. Once the window is full, every further crash still adds a
        // timestamp, so DEGRADE repeats until older entries age out.
        String strategyStr = "handleWorkThread" + " e:" + e;
        RecoveryStrategy recoveryStrategy = RecoveryStrategy.NONE;
        RecoveryApollo.Config tsm = null;
        ThreadDispatcher.DidiThread didiThread = threadDispatcher.getDidiThread();
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(DIDILocationManagerImpl.getAppContext());
        // With no manager, nothing is restarted, tsm stays null and NONE is reported; doOmega
        // accepts the null Config.
        if (manager == null) {
            strategyStr += ", but context is null, we do nothing";
        } else {
            tsm = mLocRecoveryApollo.getThreadConfig(didiThread);
            if (tsm.recoveryImmediately()) {
                //恢复工作线程与定位服务
                recoveryStrategy = RecoveryStrategy.RESTART;
                strategyStr += ", do restart";
            } else {
                recoveryStrategy = RecoveryStrategy.DEGRADE;
                strategyStr += ", do restart and degradation";
            }
            threadDispatcher.restart();
            // The delay comes from RecoveryApollo, 1000 by default.
            manager.try2Recovery(recoveryStrategy, "WorkThread-Crash", mLocRecoveryApollo.getLocManagerRestartDelayTime());
            tsm.recordOneRecovery();
        }

        doOmega(didiThread.mKey, e, tsm, recoveryStrategy.toString());
        forceLogBamai(strategyStr);
    }

    /**
     * Builds the event attributes; "allow" is added only when a Config exists. The stack trace
     * keeps at most the first five frames, each followed by a comma, so a two-frame trace gives
     * "a,b,".
     */
    private void doOmega(String threadName, @NonNull Throwable e, @Nullable RecoveryApollo.Config tsm, String strategy) {
        Map<String, Object> map = new HashMap();
        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("t_name", threadName);
        map.put("e_msg", e.getMessage());
        if (tsm != null) {
            map.put("config", tsm.toString());
            map.put("allow", tsm.allowRecovery());
        } else {
            map.put("config", "null");
        }
        map.put("strategy", strategy);
        String ste = "";
        try {
            StackTraceElement[] stackTraceElement = e.getStackTrace();
            for (int i = 0; i < stackTraceElement.length && i < 5; i++) {//只记录前面5个元素
                ste += stackTraceElement[i] + ",";
            }
        } catch (Exception ex) {
            ste += ex.getMessage();
        }
        map.put("stacktrace", ste);
        String omegaId = "pub_map_locsdk_recovery_result_bt";
        Omega.trackEvent(omegaId, map);
        forceLogBamai(omegaId + " attrs:" + map);

    }

    /**
     * Only logging happens on the crashing thread. The thread kind is read again inside the posted
     * task, and kinds not listed fall to the default branch and get no handling.
     */
    public void handlerUncaughtException(@NonNull final Thread thread, final @NonNull Throwable e, @NonNull final ThreadDispatcher.IThreadDispatcher threadDispatcher) {
        forceLogBamai("handlerUncaughtException: " + threadDispatcher.getDidiThread());
        //强制抛到主线程
        ThreadDispatcher.getMainThread().post(new Runnable() {

            @Override
            public void run() {
                ThreadDispatcher.DidiThread didiThread = threadDispatcher.getDidiThread();
                switch (didiThread) {
                    case WORK_THREAD:
                        handleWorkThread(thread, e, threadDispatcher);
                        break;
                    case NET_THREAD:
                    case FLP_REQUEST_DIDI_NLP_THREAD:
                    case EXTRA_WORK_THREAD:
                        handleOtherThread(thread, e, threadDispatcher);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private LocRecoveryManager() {
    }

    /**
     * INSTANCE is created when Holder is first initialized, which the JVM does once, on first use.
     */
    public static LocRecoveryManager getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final LocRecoveryManager INSTANCE = new LocRecoveryManager();
    }
}
