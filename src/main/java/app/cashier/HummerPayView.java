/*
 * Hosts a payment script bundle in a view and forwards its results to one static
 * PayResultListener. The constructor sets the bundle host, may override it, and then installs that
 * host's bundle. loadBundle later loads either a localhost script for internal builds or a bundle
 * URL through Mait.load, and then renders the script. Results arrive in two ways: from the script
 * through onJsResult, and as a local broadcast on PAY_RESULT_ACTION caught by payResultReceiver.
 * Host, name and listener are static, so every instance shares them and the last writer wins.
 */
package app.cashier;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.pay.sign.MaitInstaller;
import app.pay.web.PayWebRouterProvider;
import app.router.RouterInitializer;
import bundle.loader.LoadListener;
import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleResult;
import com.didi.pay.UPCashierBaseView;
import device.info2.PackageUtils;
import base.common.util.Logger;
import payment.base.util.SpUtil;
import base.common.track.ErrorTracker;
import pay.util.RavenTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class HummerPayView extends UPCashierBaseView implements PayView {

    public static final String VIEW_TAG = "HummerPayView";

    public static final String NETCAR_HOST = "unipay.netcar.new.cn";
    public static final String NETCAR_CHANNEL = "Unipay_NetCar_China";

    public static String bundleName = NETCAR_CHANNEL;
    /**
     * Shared by all instances; the app id, version and assets getters below branch on it.
     */
    public static String bundleHost = NETCAR_HOST;

    /**
     * Static, so setResultListener on any instance replaces the listener that every instance and
     * the receiver report to.
     */
    public static PayResultListener resultListener;

    public static final String PAY_RESULT_ACTION = "com.garmetro.action.PAYRESULT";


    /**
     * True only for an internal app that has the old test mode preference set; then the netcar
     * bundle is forced.
     */
    private boolean isNetcarBundleEnabled() {
        return PackageUtils.isInternalApp(getContext()) && isOldTestMode();
    }

    /**
     * Runs after the constructor stores name and host, and replaces them with the netcar pair when
     * that mode is on, so initMait installs the netcar bundle whatever host was passed.
     */
    private void resetBundleDefaults() {
        if (isNetcarBundleEnabled()) {
            bundleName = NETCAR_CHANNEL;
            bundleHost = NETCAR_HOST;
        }
    }

    /**
     * Any host other than NETCAR_HOST, such as unipay.hummer.travel, maps to the travel assets;
     * the two getters below split the same way.
     */
    private String getAssetsDir() {
        return NETCAR_HOST.equals(bundleHost) ? "JsBundles.cashier/netcar" : "JsBundles.cashier/travel";
    }

    private String getMaitAppId() {
        return NETCAR_HOST.equals(bundleHost) ? "MAIT_NETCAR_APP_ID" : "MAIT_TRAVEL_APP_ID";
    }

    private String getMaitVersion() {
        return NETCAR_HOST.equals(bundleHost) ? MaitInstaller.netcarVersion : MaitInstaller.travelVersion;
    }


    /**
     * Order matters: the host must be set, and possibly reset, before initMait reads it. This
     * constructor registers no receiver until the view is attached.
     */
    public HummerPayView(@NonNull Context context, String name, String host) {
        super(context);
        bundleName = name;
        bundleHost = host;
        resetBundleDefaults();
        setRouterFactory(new PayWebRouterProvider());
        initMait();
    }


    /**
     * Always uses the netcar bundle, initialises the router only for an Activity context, and
     * registers payResultReceiver here as well as on attach.
     */
    public HummerPayView(@NonNull Context context) {
        super(context);
        initApplication(context);
        bundleName = NETCAR_CHANNEL;
        bundleHost = NETCAR_HOST;
        setRouterFactory(new PayWebRouterProvider());
        initMait();
        registerPayReceiver();
    }

    public static PayResultListener getResultListener() {
        return resultListener;
    }

    private void initMait() {
        MaitInstaller.installBundle(getContext().getApplicationContext(), getMaitAppId(), getMaitVersion(), getAssetsDir());
    }

    private void initApplication(Context context) {
        if (context instanceof Activity) {
            RouterInitializer.init(((Activity)context).getApplication());
        }
    }

    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PAY_RESULT_ACTION);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(payResultReceiver, filter);
    }

    @Override
    public void onJsResult(JSONObject result) {
        if (resultListener != null) {
            // A missing code becomes -1 and a missing message becomes null; data keeps whatever
            // JSON type it holds.
            int code = result.optInt("code", -1);
            String msg = result.optString("message", null);
            Object data = result.opt("data");
            resultListener.onResult(code, msg, data);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerPayReceiver();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(payResultReceiver);
    }

    public boolean isOldTestMode() {
        // Reads a stored boolean, which is false when unset or when the view has no context.
        return getContext() != null && SpUtil.getBoolean(getContext(), "sp_key_old_test", false);
    }

    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself first, so each registration delivers at most one result.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            if (getResultListener() != null) {
                JSONObject result = new JSONObject();
                try {
                    // If the extra is not valid JSON, the empty object is kept, which gives code
                    // -1, message "" and null data.
                    result = new JSONObject(intent.getStringExtra("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int code = result.optInt("code", -1);
                String msg = result.optString("message", "");
                Object data = result.opt("data");
                getResultListener().onResult(code, msg, data);
            }
        }

    };

    @Override
    public void setResultListener(PayResultListener resultCallBack) {
        resultListener = resultCallBack;
    }

    @Override
    public void loadBundle() {
        // Internal builds with the local server on load from localhost:8000 and return before any
        // timing; old test mode picks the netcar script, otherwise the travel one is used.
        if (PackageUtils.isInternalApp(getContext()) && isLocalServerEnabled()) {
            if (isOldTestMode()) {
                loadUrl(Uri.parse("http://localhost:8000/unipay.netcar.new.cn.js"));
            } else {
                loadUrl(Uri.parse("http://localhost:8000/unipay.hummer.travel.js"));
            }
            return ;
        }

        // Taken before the load, so the cost below covers both fetching and rendering.
        final long startTime = System.currentTimeMillis();

        String bundleUrl = "";
        // The netcar URL is used for the netcar host, or when the mode forces it. The travel host
        // gets the travel URL. Any other host leaves the URL empty, so the method returns with
        // nothing loaded and nothing reported.
        if (NETCAR_HOST.equals(bundleHost) || isNetcarBundleEnabled()) {
            bundleUrl = "mait://" + NETCAR_HOST + "/" + NETCAR_HOST + ".js";
        } else if ("unipay.hummer.travel".equals(bundleHost)) {
            bundleUrl = "mait://unipay.hummer.travel/unipay.hummer.travel.js";
        }
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        final String finalBundleUrl = bundleUrl;
        Mait.load(getMaitAppId(), bundleUrl, new LoadListener() {
            @Override
            public void onStateChanged(boolean isNeedWaiting) {
                Logger.info("HummerPay", VIEW_TAG, "Mait.load, onLoadPrepared isNeedWaiting: " + isNeedWaiting);
            }

            @Override
            public void onLoadSuccess(BundleResult result) {
                // A null result or an empty script is reported as a load failure, and nothing
                // renders.
                if (result == null || TextUtils.isEmpty(result.jsContent)) {
                    reportLoadFailure(result == null ? "js content is null" : result.toString());
                    return;
                }
                renderJs(result.jsContent);

                // Example: a load started at 1000 ms and rendered at 1450 ms gives a cost of 450,
                // which is logged, sent to ErrorTracker and reported as interaction time.
                long cost = System.currentTimeMillis() - startTime;
                Logger.info("HummerPay", VIEW_TAG, "render finish, cost " + cost + "ms.");
                ErrorTracker.getInstance()
                        .transaction("hummer_statistics")
                        .operation("renderCost")
                        .module("unipay")
                        .param("cost", cost)
                        .end();
                reportPerf("interactionTime", "可交互时间", "ms", finalBundleUrl, cost);
            }

            @Override
            public void onLoadFailed(Exception e) {
                Logger.info("HummerPay", VIEW_TAG, "Mait.load, onLoadFailed: " + (e == null ? "" : e.getMessage()));
                reportLoadFailure(e != null ? e.getMessage() : "");
            }

            // Reports to both ErrorTracker and RavenTracker; the ErrorTracker event always names
            // NETCAR_HOST.
            private void reportLoadFailure(String msg) {
                ErrorTracker.getInstance().event("CATCHED_EXCEPTION",
                        "BundleHelper readJs failed.", "name: " + NETCAR_HOST)
                        .report();
                RavenTracker.trackError2("HummerPayView_onJsLoaded_fail", msg);
            }
        });
    }

}
