/*
 * Shows a cashier screen rendered from a script bundle and turns the script's pay result into a
 * listener callback. The constructor sets a router factory and installs the general bundle.
 * loadBundle later renders either from a local development server, when a debug check passes, or
 * from the bundle loaded by id and URL, and records the render time. The listener set through
 * setResultListener gets code, message and data for each result; while none is set, results are
 * dropped.
 */
package app.cashier;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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

public class HummerGeneralPayView extends UPCashierBaseView implements PayView {
    /**
     * 设置一个通用的日志tag
     */
    public static final String TAG = "HummerGeneralPayView";

    public static final String BUNDLE_NAME = "unipay_hummer_general";
    /**
     * Null until setResultListener runs, and onPayResult does nothing while it is null.
     */
    public PayResultListener listener;

    /**
     * 用于hummer bundle的拉取
     */
    public static final String BUNDLE_URL = "unipay.hummer.general";

    public HummerGeneralPayView(@NonNull Context context) {
        super(context);
        setRouterFactory(new PayWebRouterProvider());
        // Runs on construction, before any loadBundle call, and uses the application context.
        loadGeneralBundle();
    }

    private void loadGeneralBundle() {
        MaitInstaller.installBundle(getContext().getApplicationContext(), "591836", MaitInstaller.generalVersion, "JsBundles.cashier/general");
    }

    @Override
    public void onPayResult(JSONObject jsonObject) {
        if (this.listener != null) {
            // Missing fields fall back to defaults of code -1, a null message and null data, so a
            // result of {"code":1} reaches the listener as (1, null, null).
            int code = jsonObject.optInt("code", -1);
            String msg = jsonObject.optString("message", null);
            Object data = jsonObject.opt("data");
            this.listener.onResult(code, msg, data);
        }
    }

    @Override
    public void setResultListener(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadBundle() {
        // Both checks must pass to render from the local server; otherwise the bundle loader path
        // below runs.
        if (PackageUtils.isInstalled(getContext()) && isDebugMode()) {
            String url = "http://localhost:8000/" + BUNDLE_URL + ".js";
            Uri uri = Uri.parse(url);
            renderUri(uri);
            return;
        }
        // Taken before loading, so the cost covers the load and the renderJs call; e.g. begin at
        // 1000 and rendering done at 1350 gives 350 ms.
        final long begin = System.currentTimeMillis();
        Mait.load("591836", "mait://unipay.hummer.general/unipay.hummer.general.js", new LoadListener() {
            @Override
            public void onStateChanged(boolean isNeedWaiting) {
                Logger.info("HummerPay", HummerGeneralPayView.TAG, "Mait.load, onLoadPrepared isNeedWaiting: " + isNeedWaiting);
            }

            @Override
            public void onLoadSuccess(BundleResult bundleResult) {
                // A null result and empty script text both go to reportFailure instead of
                // rendering.
                if (bundleResult != null && !TextUtils.isEmpty(bundleResult.jsContent)) {
                    HummerGeneralPayView.this.renderJs(bundleResult.jsContent);
                    long cost = System.currentTimeMillis() - begin;
                    Logger.info("HummerPay", HummerGeneralPayView.TAG, "render finish, cost " + cost + "ms.");
                    ErrorTracker.getInstance().begin("hummer_statistics").metric("renderCost").with("unipay").put("cost", cost).finish();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("bundleInfo", bundleResult.toString());
                    map.put("cost", cost);

                    // Reports the same cost again as an interaction-time metric in milliseconds,
                    // keyed by the bundle URL.
                    reportPerf(
                            "interactionTime",
                            "可交互时间",
                            "ms",
                            "mait://unipay.hummer.general/unipay.hummer.general.js",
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
                Logger.info("HummerPay", HummerGeneralPayView.TAG, "Mait.load, onLoadFailed: " + (e == null ? "" : e.getMessage()));
                reportFailure(e == null ? "" : e.getMessage());
            }

            // Sends a fixed error event plus a named error carrying the detail; nothing is
            // rendered and the listener is not called.
            private void reportFailure(String error) {
                ErrorTracker.getInstance().event("CATCHED_EXCEPTION",
                        "BundleHelper readJs failed.", "name: unipay.hummer.general").report();
                RavenTracker.trackError2("HummerGeneralPayView_onJsLoaded_fail", error);
            }
        });
    }
}
