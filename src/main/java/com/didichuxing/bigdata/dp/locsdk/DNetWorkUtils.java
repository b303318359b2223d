/*
 * Decides whether the device can really reach the internet and logs offline events while a trip is
 * in progress. The system's validated-network flag is tried first, and only when it fails is a
 * blocking HTTP probe made on a worker thread. The most recent business state and order id come
 * from the BizStateListener callback, and updateNetworkStatus uses them to skip finished,
 * cancelled or off-duty periods and to tag each offline trace. All entry points do nothing unless
 * the NetWorkStatusExperiment flag is enabled, and probes are throttled by its minInterval.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.WorkerThread;

import com.didi.flp.utils.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.common.utils.DefaultThreadDispatcherKt;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络连通状态检测与上报
 */
public class DNetWorkUtils implements BizStateListener {
    public DNetWorkUtils() {
    }

    public static DNetWorkUtils getInstance() {
        return SingletonHolder.sInstance;
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static DNetWorkUtils sInstance = new DNetWorkUtils();
    }

    /**
     * Starts as online and changes only after a probe finishes; written on the worker thread and
     * read without synchronization.
     */
    public boolean sIsNetworkOnline = true;
    public long sLastUpdateTimeMills = 0;
    public BizState mLastBizState = null;
    public String mLastOrderId = "";

    @WorkerThread
    public boolean canAccessInternet() {
        // A new client per call with a 10 second connect timeout; execute blocks, so this must not
        // run on the main thread.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url("https://connectivity-check.example/static/gnss_data/generate_204")
                .build();

        try {
            Response response = client.newCall(request).execute();
            // Closing the body releases the connection; success means an HTTP status in the 200 to
            // 299 range, and any IOException counts as offline.
            response.body().close();
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }

    @WorkerThread
    public boolean isNetworkOnline(Context context) {
        if (isNetworkValidated(context)) {
            return true;
        } else {
            // Falls back to the HTTP probe only when the system check says no, so a validated
            // network costs no request.
            return canAccessInternet();
        }
    }

    public boolean isNetworkValidated(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        // Below API 23 this always reports false, so the HTTP probe runs on every check there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }

            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            // Requires both INTERNET and VALIDATED; VALIDATED is set only after the system's own
            // connectivity check passed on that network.
            return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            return false;
        }
    }

    @Override
    public void onBizStateChanged(BizState state, String message, String orderId) {
        // Stores only the most recent state and order id; updateNetworkStatus reads them to decide
        // whether to check and how to tag the trace.
        mLastBizState = state;
        mLastOrderId = orderId;
    }

    public void registerBizStateListener() {
        ApolloProxy.NetWorkStatusExperiment experiment = ApolloProxy.getInstance().getNetWorkStatusExperiment();
        // With the experiment off no listener is registered, so mLastBizState stays null and never
        // blocks updateNetworkStatus.
        if (!experiment.isEnabled) return;

        BizManager.getIntance().registerBizStateListener(this);
    }

    public void unregisterBizStateListener() {
        ApolloProxy.NetWorkStatusExperiment experiment = ApolloProxy.getInstance().getNetWorkStatusExperiment();
        if (!experiment.isEnabled) return;

        BizManager.getIntance().unregisterBizStateListener(this);
    }

    public void updateNetworkStatus(final Context context) {
        ApolloProxy.NetWorkStatusExperiment experiment = ApolloProxy.getInstance().getNetWorkStatusExperiment();
        if (!experiment.isEnabled) return;

        // Only these three end states suppress the check; a null state, meaning none received yet,
        // lets it proceed.
        if (mLastBizState != null && (
                mLastBizState.equals(BizState.ORDER_COMPLETE)
                        || mLastBizState.equals(BizState.USER_DRIVER_END_OFF)
                        || mLastBizState.equals(BizState.ORDER_CANCEL))) {
            // 非订单态 非出车 不统计
            LogHelper.INSTANCE.forceLogBamai("非订单态 非出车 不统计网络状态");
            return;
        }

        final long currentTimeMills = System.currentTimeMillis();
        // The first call always passes because the timestamp starts at 0; after that, at least
        // minInterval ms must pass since the last completed probe.
        if (sLastUpdateTimeMills != 0 && currentTimeMills - sLastUpdateTimeMills < experiment.minInterval) return;

        DefaultThreadDispatcherKt.getOrdinaryWorkThreadDispatcher().post(new Runnable() {
            @Override
            public void run() {
                sIsNetworkOnline = isNetworkOnline(DAppContextCache.INSTANCE.getApplicationContext());
                LogHelper.INSTANCE.forceLogBamai("sIsNetworkOnline:" + sIsNetworkOnline);
                // The timestamp is recorded with the time the call was made, and only after the
                // probe returns, so calls arriving while a probe is still running pass the
                // interval test.
                sLastUpdateTimeMills = currentTimeMills;
                // Only offline results are traced, sent with the order id, state name and current
                // GPS satellite count and signal level.
                if (!sIsNetworkOnline) {
                    OmegaUtils.traceNetWorkStatus(false, mLastOrderId, mLastBizState == null ? "" : mLastBizState.name(), context, GpsManager.getInstance().getFixLocSatelliteNum(), GpsManager.getInstance().getGpsSignalLevel());
                }
            }
        });

    }

}
