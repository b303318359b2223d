/*
 * Starts a payment either in an external app through a view intent or in an in-app web page, then
 * waits for a local broadcast to report the outcome to the callback. doPay picks the route: the
 * app link when app_pay_string is non-empty and isCmbInstalled is true, otherwise the pay_string
 * URL. Each route registers its own receiver. Both routes share the static activeReceiver slot, so
 * a new registration first drops the previous receiver, and at most one is live across all
 * instances.
 */
package app.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.pay.model.PayResult;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import app.pay.sign.PayAppUtils;
import app.pay.sign.UrlUtil;
import app.pay.web.PayWebRouterProvider;
import pay.base.launcher.route.Route2;
import pay.base.launcher.route.RouteCallback;
import base.common.util.CommonParams;
import base.common.util.Logger;
import device.info2.PackageUtils;

public class CmbPayMethod extends PayMethod2 {
    public static final String TAG5 = "CMBPayMethod";

    /**
     * Static and weak, so getAppContext returns null before any instance exists or once the most
     * recently constructed instance's context has been collected.
     */
    public static WeakReference<Context> contextRef;
    public static final String NATIVE_ACTION = "com.didi.pay.bank.native";
    public static final String WEB_ACTION = "com.didi.pay.bank.web";
    /**
     * Shared by all instances. Both register methods replace it, and each receiver clears it after
     * firing if it still holds that receiver.
     */
    private static BroadcastReceiver activeReceiver;

    public CmbPayMethod(int type, Context context) {
        super(type, context);
        contextRef = new WeakReference<>(context);
    }

    public static Context getAppContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    @Override
    public void doPay(Map<String, Object> params, final ResultCallback callback) {
        // With a null map, or with neither key present, the request fails at once with code 1.
        if (params != null && (params.containsKey("pay_string") || params.containsKey("app_pay_string"))) {
            String s_url = (String) params.get("pay_string");
            String s_open = (String) params.get("app_pay_string");

            if (!TextUtils.isEmpty(s_open) && PayAppUtils.isCmbInstalled(context)) {
                Logger.logDebug("HummerPay", TAG5, "open cmb app");

                // The app string arrives URL-encoded and must be decoded before it can be parsed
                // as a URI.
                String decode = URLDecoder.decode(s_open); //解码
                Logger.logDebug("HummerPay", TAG5, "replace RetUrl...");
                String appId = PackageUtils.getAppId(context);
                // Extends the merchant return URL with the app id and a fixed suffix so the return
                // link carries this app's id. If the decoded string lacks that exact text, it
                // passes through unchanged.
                String paystr = decode.replace("MerchantRetUrl=diditaxi://welneto/callback", "MerchantRetUrl=diditaxi://welneto/callback/" + appId + "/hummer");
                Logger.logDebug("HummerPay", TAG5, "paystr: " + paystr);

                //start cmb app
                Intent intent = new Intent();
                Uri uri = Uri.parse(paystr);
                intent.setData(uri);
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);

                // Registered after the activity starts. The result arrives only through the
                // NATIVE_ACTION broadcast, whose receiver always reports success (0).
                registerNativeReceiver(callback);
            } else {
                Logger.logDebug("HummerPay", TAG5, "open cmb web");
                // This branch is also reached when the app string is present but isCmbInstalled is
                // false, so a missing web URL fails with 1.
                if (TextUtils.isEmpty(s_url)) {
                    callback.onResult(1, null, null);
                    return;
                }

                //append lang
                String lang = CommonParams.getParam(context, "lang");
                String url = UrlUtil.appendQueryParam(s_url, "lang", lang);

                //start cmb web
                PayWebRouterProvider provider = new PayWebRouterProvider();
                Route2 route = provider.create(url);
                Map<String, Object> params2 = new HashMap<>();
                params2.put("URL_TYPE", "CMB");
                params2.put("INTENT_FLAG", Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The route's own result is ignored; the outcome comes only from the WEB_ACTION
                // broadcast.
                route.open(context, url, params2, new RouteCallback() {
                    @Override
                    public void onResult(boolean success, Map<String, Object> params) {

                    }
                });

                registerWebReceiver(callback);
            }
        } else {
            callback.onResult(1, null, null);
        }
    }


    private void registerNativeReceiver(@NonNull final ResultCallback callback) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(NATIVE_ACTION);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters itself first, so the callback fires at most once per registration.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                if (activeReceiver == this) activeReceiver = null;

                callback.onResult(0, null,null);
            }
        };
        // Drops any earlier receiver, so a broadcast for this payment does not also reach an
        // earlier payment's callback.
        unregisterActiveReceiver();
        activeReceiver = receiver;
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    private void unregisterActiveReceiver() {
        if (activeReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(activeReceiver);
            activeReceiver = null;
        }
    }

    private void registerWebReceiver(@NonNull final ResultCallback callback) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WEB_ACTION);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                if (activeReceiver == this) activeReceiver = null;

                if (intent != null) {
                    // A missing intent or a missing BANK_PAY_RESULT extra counts as failure (1).
                    // Otherwise the extra's result code is passed through as is.
                    PayResult payResult = (PayResult) intent.getSerializableExtra("BANK_PAY_RESULT");
                    if (payResult != null) {
                        callback.onResult(payResult.result,null,null);
                    } else {
                        callback.onResult(1,null,null);
                    }
                } else {
                    callback.onResult(1,null,null);
                }
            }
        };
        unregisterActiveReceiver();
        activeReceiver = receiver;
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }
}
