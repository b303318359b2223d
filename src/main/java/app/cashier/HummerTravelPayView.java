/*
 * Shows a travel cashier screen from a script bundle and reports each pay result both to a
 * listener and as a local broadcast. Construction sets the router factory and installs the travel
 * bundle. loadBundle renders either from a local development server when a debug check passes or
 * from the bundle loaded by id and URL, and times the render. Results reach the listener as code,
 * message and data, while the broadcast carries the whole result JSON whether or not a listener is
 * set.
 */
package app.cashier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleResult;
import com.didi.pay.UPCashierBaseView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import bundle.loader.LoadListener;
import app.pay.web.PayWebRouterProvider;
import app.pay.sign.MaitInstaller;
import base.common.track.ErrorTracker;
import base.common.util.Logger;
import pay.util.RavenTracker;
import device.info2.PackageUtils;

public class HummerTravelPayView extends UPCashierBaseView implements PayView {
    /**
     * 设置一个通用的日志tag
     */
    public static final String TAG = "HummerGeneralPayView";

    public static final String BUNDLE_NAME = "unipay_hummer_general_travel";
    /**
     * Null until setResultListener runs, in which case only the broadcast is sent for a result.
     */
    public PayResultListener listener;

    /**
     * 用于hummer bundle的拉取
     */
    public static final String BUNDLE_URL = "unipay.hummer.travel";

    public HummerTravelPayView(@NonNull Context context) {
        super(context);
        setRouterFactory(new PayWebRouterProvider());
        loadTravelBundle();
    }

    private void loadTravelBundle() {
        MaitInstaller.installBundle(getContext().getApplicationContext(),"463581", MaitInstaller.travelVersion,"JsBundles.cashier/travel");
    }

    @Override
    public void onPayResult(JSONObject jsonObject) {
        if (this.listener != null) {
            // Missing fields fall back to code -1, a null message and null data, so {"code":1}
            // reaches the listener as (1, null, null).
            int code = jsonObject.optInt("code", -1);
            String msg = jsonObject.optString("message", null);
            Object data = jsonObject.opt("data");
            this.listener.onResult(code, msg, data);
        }
        /**
         * 支付结果广播
         */
        Intent intent = new Intent();
        // The broadcast is sent even without a listener and carries the full JSON text under the
        // extra "data"; e.g. a result of {"code":0} is sent as that string.
        intent.putExtra("data", jsonObject.toString());
        intent.setAction("com.garmetro.action.PAYRESULT");
        // Local broadcasts only reach receivers registered within this app's process.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void setResultListener(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadBundle() {
        // Both the package check and debug mode must pass; then the script comes from a local
        // server and the bundle loader is skipped.
        if (PackageUtils.isInstalled(getContext()) && isDebugMode()) {
            String url = "http://localhost:8000/" + BUNDLE_URL + ".js";
            Uri uri = Uri.parse(url);
            renderUri(uri);
            return;
        }
        // Start time for the cost computed after rendering; e.g. begin at 2000 and rendering done
        // at 2480 gives 480 ms.
        final long begin = System.currentTimeMillis();
        Mait.load("463581","mait://unipay.hummer.travel/unipay.hummer.travel.js", new LoadListener() {
            @Override
            public void onStateChanged(boolean isNeedWaiting) {
                Logger.info("HummerPay", HummerTravelPayView.TAG, "Mait.load, onLoadPrepared isNeedWaiting: " + isNeedWaiting);
            }

            @Override
            public void onLoadSuccess(BundleResult bundleResult) {
                // A null result and empty script text both go to reportFailure instead of
                // rendering.
                if (bundleResult != null && !TextUtils.isEmpty(bundleResult.jsContent)) {
                    HummerTravelPayView.this.renderJs(bundleResult.jsContent);
                    long cost = System.currentTimeMillis() - begin;
                    Logger.info("HummerPay", HummerTravelPayView.TAG, "render finish, cost " + cost + "ms.");
                    ErrorTracker.getInstance().begin("hummer_statistics").metric("renderCost").with("unipay").put("cost", cost).finish();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("bundleInfo", bundleResult.toString());
                    map.put("cost", cost);

                    // The perf key is the bundle URL with a suffix appended, so these timings are
                    // kept under a different key from the bare URL.
                    reportPerf(
                            "interactionTime",
                            "可交互时间",
                            "ms",
                            "mait://unipay.hummer.travel/unipay.hummer.travel.js" + " - second",
                            cost
                    );
                    return;
                }
                // A null result reports a fixed message; a non-null one with empty script reports
                // its toString.
                reportFailure(bundleResult == null ? "js content is null" : bundleResult.toString());
            }

            @Override
            public void onLoadFailed(Exception e) {
                // A load failure is only reported here, not logged, with an empty detail when the
                // exception is null.
                reportFailure(e == null ? "" : e.getMessage());
            }

            // Reports a fixed event naming the travel bundle plus a named error with the detail;
            // the screen is not rendered and the listener is not called.
            private void reportFailure(String error) {
                ErrorTracker.getInstance().event("CATCHED_EXCEPTION",
                        "BundleHelper readJs failed.", "name: unipay.hummer.travel").report();
                RavenTracker.trackError2("HummerExternalPayView_onJsLoaded_fail", error);
            }
        });
    }
}
