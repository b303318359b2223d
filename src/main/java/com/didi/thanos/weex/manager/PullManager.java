/*
 * Schedules config pulls on the main looper. A PULL_WHAT message triggers
 * DownloadService.startDownload and then re-queues itself PULL_INTERVAL later, so forceStartPull
 * starts a repeating cycle that lasts until stop removes pending PULL_WHAT messages. Forced pulls
 * always download, while scheduled and external pulls download only when AppStateTracker reports
 * state 0. External pulls use a different message code, so they trigger one download attempt
 * without rescheduling and also report a re-pull event with the pack id.
 */
package com.didi.thanos.weex.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.thanos.weex.util.LogUtil;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

public class PullManager extends Handler {

    public static final int ARG_FORCE_UPDATE = 1;
    public static final int ARG_SCHEDULE_UPDATE = 2;
    public static final int ARG_EXTERNAL_UPDATE = 3;


    public static final int PULL_WHAT = 100;

    /**
     * 上报结果 1.重新拉取 2.成功
     */
    public static final int OMEGA_RESULT_PULL = 1;
    public static final int OMEGA_RESULT_SUCCESS = 2;

    public static final String OMEGA_KEY_PAGE_RESULT = "o_result";

    public static final String OMEGA_KEY_PAGE_URL = "o_url";

    /**
     * In milliseconds: 3 * 60 * 1000 = 180000, which is three minutes. It is not final, so a new
     * value applies from the next scheduled pull.
     */
    public static int PULL_INTERVAL = 3 * 60 * 1000;

    public Context mContext;

    public PullManager(Context context) {
        // Bound to the main looper, so handleMessage runs on the UI thread whatever thread the
        // caller used. The download itself is queued onto the pool.
        super(Looper.getMainLooper());
        mContext = context;
    }

    public void forceStartPull() {
        Message msg = obtainMessage();
        msg.what = PULL_WHAT;
        msg.arg1 = ARG_FORCE_UPDATE;
        sendMessage(msg);
    }

    public void externalStartPull(String packId) {
        Message message = obtainMessage();
        message.what = ARG_EXTERNAL_UPDATE;
        message.arg1 = ARG_EXTERNAL_UPDATE;
        sendMessage(message);
        reportRePullConfig(packId, OMEGA_RESULT_PULL);
    }

    private void startPull() {
        Message msg = this.obtainMessage();
        msg.what = PULL_WHAT;
        msg.arg1 = ARG_SCHEDULE_UPDATE;
        sendMessageDelayed(msg, PULL_INTERVAL);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case ARG_EXTERNAL_UPDATE:
            case PULL_WHAT:
                downloadModule(msg.arg1);
                // Only PULL_WHAT reschedules, which keeps external pulls one-shot.
                if (msg.what == PULL_WHAT)
                    startPull();
                break;
        }
    }

    private void downloadModule(int mode) {
        LogUtil.log("DownloadManager downloadModule by pull manager");
        //强制更新，或 AppStateTracker 当前状态为 0 时才执行下载任务
        if (mode == ARG_FORCE_UPDATE || AppStateTracker.getCurrentState() == 0) {
            DownloadService.startDownload(mContext);
        }
    }

    public void stop() {
        // Removes only pending PULL_WHAT messages, so an already queued external pull still runs.
        removeMessages(PULL_WHAT);
    }


    public static void reportRePullConfig(String packId, int result) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(OMEGA_KEY_PAGE_URL, packId);
        map.put(OMEGA_KEY_PAGE_RESULT, result);

        Omega.trackEvent("tech_thanos_repull_configuration_en", map);
    }
}
