/*
 * Hosts the prepay script bundle. The constructor installs a fixed bundle, loadBundle fetches it
 * by a fixed URL and renders it, and script results go to this instance's listener. It follows
 * HummerPayView but has no host switching and no broadcast receiver, and its listener belongs to
 * each instance rather than being static.
 */
package app.cashier;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.pay.sign.MaitInstaller;
import app.pay.web.PayWebRouterProvider;
import bundle.loader.LoadListener;
import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleResult;
import com.didi.pay.UPCashierBaseView;
import device.info2.PackageUtils;
import base.common.util.Logger;
import base.common.track.ErrorTracker;
import pay.util.RavenTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HummerPrePayView extends UPCashierBaseView implements PayView {
    public static final String PREPAY_VIEW_TAG = "HummerPrePayView";

    public static final String PREPAY_HOST = "unipay.hummer.general.prepay";
    public static final String PREPAY_CHANNEL = "unipay_hummer_general_prepay";

    /**
     * Belongs to each instance; while it is null, results from onJsResult are dropped.
     */
    public PayResultListener resultListener;

    public HummerPrePayView(@NonNull Context context) {
        super(context);
        setRouterFactory(new PayWebRouterProvider());
        initMait();
    }

    private void initMait() {
        // App id, version and assets directory are all fixed, so every instance installs the same
        // bundle.
        MaitInstaller.installBundle(getContext().getApplicationContext(), "MAIT_PREPAY_APP_ID", MaitInstaller.prepayVersion, "JsBundles.cashier/prepay");
    }

    @Override
    public void onJsResult(JSONObject result) {
        if (resultListener != null) {
            int code = result.optInt("code", -1);
            // A missing code gives -1, and a missing message gives null.
            String msg = result.optString("message", null);
            Object data = result.opt("data");
            resultListener.onResult(code, msg, data);
        }
    }

    @Override
    public void setResultListener(PayResultListener resultCallBack) {
        resultListener = resultCallBack;
    }

    @Override
    public void loadBundle() {
        // Internal builds with the local server on load the script from localhost and return
        // before any timing or tracking.
        if (PackageUtils.isInternalApp(getContext()) && isLocalServerEnabled()) {
            loadUrl(Uri.parse("http://localhost:8000/unipay.hummer.general.prepay.js"));
            return ;
        }

        final long startTime = System.currentTimeMillis();
        String bundleUrl = "mait://" + PREPAY_HOST + "/" + PREPAY_HOST + ".js";
        Mait.load("MAIT_PREPAY_APP_ID", bundleUrl, new LoadListener() {
            @Override
            public void onStateChanged(boolean isNeedWaiting) {
                Logger.info("HummerPay", PREPAY_VIEW_TAG, "Mait.load, onLoadPrepared isNeedWaiting: " + isNeedWaiting);
            }

            @Override
            public void onLoadSuccess(BundleResult result) {
                // A null result or an empty script counts as a failure, and nothing renders.
                if (result == null || TextUtils.isEmpty(result.jsContent)) {
                    reportLoadFailure(result == null ? "js content is null" : result.toString());
                    return;
                }
                renderJs(result.jsContent);

                // Measured from before the load, so it covers both fetch and render; it goes to
                // the log, ErrorTracker and reportPerf.
                long cost = System.currentTimeMillis() - startTime;
                Logger.info("HummerPay", PREPAY_VIEW_TAG, "render finish, cost " + cost + "ms.");
                ErrorTracker.getInstance()
                        .transaction("hummer_statistics")
                        .operation("renderCost")
                        .module("unipay")
                        .param("cost", cost)
                        .end();
                Map<String, Object> params = new HashMap<>();
                params.put("cost", cost);
                params.put("bundleInfo", result.toString());
                reportPerf("interactionTime", "可交互时间", "ms", "mait://" + PREPAY_HOST + "/" + PREPAY_HOST + ".js", cost);
            }

            @Override
            public void onLoadFailed(Exception e) {
                Logger.info("HummerPay", PREPAY_VIEW_TAG, "Mait.load, onLoadFailed: " + (e == null ? "" : e.getMessage()));
                // A null exception reports an empty message.
                reportLoadFailure(e != null ? e.getMessage() : "");
            }

            // Reports the failure twice: as an ErrorTracker event naming PREPAY_HOST and as a
            // RavenTracker error.
            private void reportLoadFailure(String msg) {
                ErrorTracker.getInstance().event("CATCHED_EXCEPTION",
                        "BundleHelper readJs failed.", "name: " + PREPAY_HOST)
                        .report();
                RavenTracker.trackError2("HummerPrePayView_onJsLoaded_fail", msg);
            }
        });
    }
}
