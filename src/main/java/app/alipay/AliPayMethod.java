/*
 * Pays through Alipay on a background thread, using the "pay_string" entry of the request. A
 * string that starts with ALIPAY_START_SCHEME is opened as a URL intent, and the result comes back
 * through resultReceiver. Any other string is passed to AlipayBridge.pay, and the returned code is
 * mapped to a result. Both paths report through the shared callback field, and deliverCallback
 * hands each report to MainThreadUtil.post. biometricsOpenResult separately opens a mini program
 * page and reports only when Alipay is missing or the launch throws.
 */
package app.alipay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.pay.bridge.AlipayBridge;
import app.oil.pay.AlipayResult;
import app.pay.sign.MainThreadUtil;

import com.didi.raven.RavenSdk;

import base.common.track.ErrorTracker;
import base.common.util.Logger;
import pay.base.util.ParamMap;

import java.util.HashMap;
import java.util.Map;

public class AliPayMethod extends PayMethod2 {
    public static final String LOG_TAG = "AliPayMethod";

    public final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public final String ALIPAY_START_SCHEME = "alipays://platformapi/startapp";
    public static final String ACTION_EXTERNAL_INTENT = "com.garmetro.action.EXTERNAL_INTENT";

    public final String RESULT_SUCCESS = "9000";
    public final String RESULT_CANCELLED = "6001";
    public final String RESULT_PROCESSING = "8000";
    public final String RESULT_PROCESSING_OTHER = "6004";

    /**
     * Replaced by each doPay that carries "pay_string" and by each biometricsOpenResult, so a
     * later call redirects any pending result to the newer callback.
     */
    public ResultCallback callback;
    // fired when the app is brought back after the Alipay page finishes
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        // Unregisters before reporting, so any later broadcast with this action is ignored and the
        // result 0 is sent once per registration.
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(AliPayMethod.this.context).unregisterReceiver(AliPayMethod.this.resultReceiver);
            deliverCallback(0);
        }
    };

    public AliPayMethod(int channel, Context context) {
        super(channel, context);
    }

    /**
     * getApplicationInfo throws when the package is unknown; the exception is caught and leaves
     * applicationInfo null, so the method returns false. MATCH_UNINSTALLED_PACKAGES also matches a
     * package that was removed but kept its data.
     */
    private boolean isAlipayInstalled() {
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(ALIPAY_PACKAGE, PackageManager.MATCH_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            Logger.warn("HummerPay", LOG_TAG, ALIPAY_PACKAGE + " not install");
        }
        return applicationInfo != null;
    }

    private void handleResult(String payString) {
        try {
            // The cast throws when context is not an Activity; the catch below then reports 1.
            String result = AlipayBridge.pay((Activity) context, payString, true);
            Logger.info("HummerPay", LOG_TAG, "AliPayResult, raw: " + result);

            AlipayResult alipayResult = new AlipayResult(result);

            String message = alipayResult.getMessage();
            String code = alipayResult.getCode();

            // Every outcome is reported to ErrorTracker, including success, with the raw result
            // string.
            ErrorTracker.getInstance().event("hummer_pay").tag(LOG_TAG).name("onPayResult").param("channel", "AliPay").param("code", code).param("msg", message).param("memo", alipayResult.getMemo()).param("raw", result).report();

            // The code maps to results as follows: RESULT_SUCCESS gives 0, RESULT_CANCELLED gives
            // 2, either processing code gives -1, and anything else, including a null code, gives
            // 1.
            if (TextUtils.equals(code, RESULT_SUCCESS)) {
                deliverCallback(0);
            } else if (TextUtils.equals(code, RESULT_CANCELLED)) {
                deliverCallback(2);
            } else if (TextUtils.equals(code, RESULT_PROCESSING) || TextUtils.equals(code, RESULT_PROCESSING_OTHER)) {
                deliverCallback(-1);
            } else {
                deliverCallback(1);
            }

            Map<String, Object> raven = new HashMap<>();
            raven.put("code", code);
            raven.put("msg", message);
            raven.put("memo", alipayResult.getMemo());
            raven.put("raw", result);

            // Only non-success results are also sent to RavenSdk.
            if (!TextUtils.equals(code, RESULT_SUCCESS)) {
                RavenSdk.getInstance().trackEvent("YOUR_RAVEN_APP_ID","onPayResult_Ali", raven);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while paying or parsing is reported as failure 1.
            deliverCallback(1);
        }
    }

    private void startAlipayScheme(String url) {
        try {
            // The receiver is registered before startActivity, so a broadcast sent as soon as the
            // app regains focus is not missed.
            IntentFilter intentFilter = new IntentFilter(ACTION_EXTERNAL_INTENT);
            LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, intentFilter);
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // The intent sets only its data, so the system chooses the handler by URL scheme. If
            // no activity matches, the catch below unregisters the receiver and reports 1.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
            deliverCallback(1);
        }
    }

    /**
     * Does nothing when no callback was stored.
     */
    private void deliverCallback(final int result) {
        if (callback != null) {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result, null, null);
                }
            });
        }
    }

    /**
     * Same as deliverCallback, but it also passes a message as the second argument.
     */
    private void deliverError(final int result, final String msg) {
        if (callback != null) {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result, msg, null);
                }
            });
        }
    }

    @Override
    public void doPay(Map<String, Object> data, ResultCallback callback) {
        ParamMap paramMap = new ParamMap(data);
        // When "pay_string" is missing, the callback gets 1 at once on the caller's thread, and
        // the callback field is left unchanged.
        if (paramMap.has("pay_string")) {
            final String payString = paramMap.getString("pay_string", "");
            this.callback = callback;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (payString.startsWith(ALIPAY_START_SCHEME)) {
                        startAlipayScheme(payString);
                    } else {
                        handleResult(payString);
                    }
                }
            };
            new Thread(runnable).start();
        } else {
            callback.onResult(1, null, null);
        }
    }

    // opens an Alipay mini program page given by "app_id" and "page"
    @Override
    public void biometricsOpenResult(Map<String, Object> data, ResultCallback callback) {
        this.callback = callback;
        // When Alipay is missing, the result is 8 with an empty message.
        if (!isAlipayInstalled()) {
            deliverError(8, "");
            return;
        }
        try {
            String aliAppid =  (String) data.get("app_id");
            String page =  (String) data.get("page");
            // A null or empty app_id is replaced by the built-in id.
            aliAppid = TextUtils.isEmpty(aliAppid) ? "YOUR_ALIPAY_APP_ID" : aliAppid;
            // Values are joined without URL encoding, so a null page becomes the text "null" in
            // the URL.
            Intent lauchIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("alipays://platformapi/startapp?appId=" + aliAppid + "&page=" + page));
            context.startActivity(lauchIntent);

            Map<String, Object> raven = new HashMap<>();
            raven.put("appId", aliAppid);
            raven.put("page", page);

            RavenSdk.getInstance().trackEvent("YOUR_RAVEN_APP_ID","onPayResult_AliMini", raven);
        } catch (Exception e) {
            // A launch failure reports 1 with the exception message; a successful launch sends
            // nothing to the callback.
            deliverError(1, e.getMessage());
        }
    }

}
