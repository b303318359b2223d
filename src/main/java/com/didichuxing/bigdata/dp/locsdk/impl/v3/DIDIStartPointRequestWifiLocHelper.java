/*
 * Fetches a Wi-Fi based location reply in the background while the business state is ORDER_WAIT,
 * and keeps the latest successful body for a limited time. The single instance is enabled or
 * disabled once, at construction, from remote config, and each public method returns early when it
 * is disabled. init supplies the context, registerBizStateListener hooks state changes,
 * tryRequestWifiLoc repeats requests at a minimum spacing, and getLastWifiLocJsonResponse hands
 * out the cached body while it is still fresh.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

import java.io.IOException;

public class DIDIStartPointRequestWifiLocHelper implements BizStateListener {
    private DIDIStartPointRequestWifiLocHelper() {
        // isOpen is read only here, so later config changes are not picked up by this instance.
        isOpen = ApolloProxy.getStartPointRequestWifiLocApollo().isOpen;
    }

    public static DIDIStartPointRequestWifiLocHelper getInstance() {
        return SingletonHolder.sInstance;
    }

    public BizState mLastBizState = null;
    public long mLastRequestWifiLocTimeMills = 0;
    public Context mContext = null;
    /**
     * Written on the extra work thread and read by callers of getLastWifiLocJsonResponse, hence
     * volatile.
     */
    public volatile String mLastWifiLocJsonResponse = null;
    public volatile long mLastWifiLocJsonResponseTimeMills = 0;
    public boolean isOpen = false;

    /**
     * Needs init to have set the context first, otherwise it returns silently. The request runs on
     * the extra work thread, which is started on first use. Only HTTP 200 replies replace the
     * cached body and time, and I/O failures are only logged.
     */
    private void startRequestWifiLoc() {
        if (!isOpen) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (!ThreadDispatcher.getExtraWorkThread().isAlive()) {
            ThreadDispatcher.getExtraWorkThread().start();
        }
        ThreadDispatcher.getExtraWorkThread().post(new Runnable() {
            @Override
            public void run() {
                DIDINLPRequester DIDINLPRequester = new DIDINLPRequester(mContext);
                try {
                    NetUtils.HttpResponse response =
                            DIDINLPRequester.sendRequest(DIDINLPRequester.getRequestData().toJson());
                    if (response != null) {
                        if (response.httpRespCode == 200) {
                            DIDIStartPointRequestWifiLocHelper.this.mLastWifiLocJsonResponse =
                                    response.body;
                            // Uptime rather than wall-clock time, so the age check in
                            // getLastWifiLocJsonResponse is unaffected by clock changes.
                            DIDIStartPointRequestWifiLocHelper.this.mLastWifiLocJsonResponseTimeMills =
                                    SystemClock
                                            .uptimeMillis();
                            LogHelper.forceLogBamai(
                                    "startRequestWifiLoc success response:" + response.toString());
                        } else {
                            LogHelper.forceLogBamai(
                                    "startRequestWifiLoc fail response:" + response.toString());
                        }
                    }
                } catch (IOException e) {
                    LogHelper
                            .forceLogBamai(
                                    "startRequestWifiLoc fail :" + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Example: threshold 30000, reply stored at uptime 100000. A call at 120000 gets the body, but
     * at 130000 the age equals the limit and an empty string is returned. Before any successful
     * reply the stored time is 0 and the result is empty.
     */
    public String getLastWifiLocJsonResponse() {
        if (!isOpen) {
            return "";
        }
        String res = "";
        long nowMills = SystemClock.uptimeMillis();
        if (mLastWifiLocJsonResponseTimeMills != 0
                && (nowMills - mLastWifiLocJsonResponseTimeMills) < ApolloProxy
                .getStartPointRequestWifiLocApollo().lastValidWifiTimeThreshold) {
            res = mLastWifiLocJsonResponse;
        }
        return res;
    }

    public void init(Context context) {
        if (!isOpen) {
            return;
        }
        this.mContext = context;
    }

    @Override
    public void onBizStateChanged(BizState bizState, String s, String s1) {
        if (!isOpen) {
            return;
        }
        // Fires only on entry into ORDER_WAIT, not on repeated ORDER_WAIT events, and does not
        // update mLastRequestWifiLocTimeMills.
        if (bizState == BizState.ORDER_WAIT && bizState != mLastBizState) {
            startRequestWifiLoc();
            if (mContext != null) {
                FilterJammerLocationStrategyInterceptor.getInstance(mContext).clearRequestTimes();
            }
        }
        mLastBizState = bizState;
    }

    public void registerBizStateListener() {
        if (!isOpen) {
            return;
        }
        BizManager.getIntance().registerBizStateListener(this);
    }

    public void tryRequestWifiLoc() {
        if (!isOpen) {
            return;
        }
        long nowMills = SystemClock.uptimeMillis();
        // Requires the last seen state to be ORDER_WAIT and strictly more than reqMinThreshold ms
        // since the previous try. The timestamp is set even when startRequestWifiLoc returns early
        // for a missing context.
        if (mLastBizState == BizState.ORDER_WAIT
                && ((nowMills - mLastRequestWifiLocTimeMills) > ApolloProxy
                .getStartPointRequestWifiLocApollo().reqMinThreshold)) {
            startRequestWifiLoc();
            mLastRequestWifiLocTimeMills = nowMills;
        }
    }

    public void unregisterBizStateListener() {
        if (!isOpen) {
            return;
        }
        BizManager.getIntance().unregisterBizStateListener(this);
    }

    /**
     * The holder gives lazy creation on the first getInstance call, made thread-safe by JVM class
     * initialization.
     */
    public static class SingletonHolder {
        public static DIDIStartPointRequestWifiLocHelper sInstance =
                new DIDIStartPointRequestWifiLocHelper();
    }
}
