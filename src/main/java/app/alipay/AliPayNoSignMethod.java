/*
 * Opens an Alipay URL taken from "no_middle_sign_url", with the intent restricted to the Alipay
 * package. It reports 0 when an ACTION_EXTERNAL_INTENT local broadcast arrives afterwards. doPay
 * checks for null data and for an installed Alipay first, and then starts the launch on a new
 * thread. The shared callback field receives every later result through notifyCallback.
 */
package app.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.pay.sign.MainThreadUtil;

import base.common.util.Logger;
import pay.base.util.ParamMap;

import java.util.Map;

public class AliPayNoSignMethod extends PayMethod2 {

    public static final String LOG_TAG = "AliPayHZGPayMethod";

    public final String ACTION_EXTERNAL_INTENT = "com.garmetro.action.EXTERNAL_INTENT";

    /**
     * Set only when doPay accepts the request; the receiver and launchAlipay report through it.
     */
    public ResultCallback callback;

    public final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    // fired when the app is brought back after the Alipay page finishes
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        // Unregisters itself first, so only the first broadcast after a launch reports 0.
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(AliPayNoSignMethod.this.context).unregisterReceiver(AliPayNoSignMethod.this.resultReceiver);
            notifyCallback(0);
        }
    };

    public AliPayNoSignMethod(int channel, Context context) {
        super(channel, context);
    }

    private boolean isAlipayInstalled() {
        if (TextUtils.isEmpty(ALIPAY_PACKAGE)) {
            return false;
        }

        ApplicationInfo applicationInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package makes getApplicationInfo throw; the catch leaves the result null,
            // which gives false.
            applicationInfo = pm.getApplicationInfo(ALIPAY_PACKAGE, PackageManager.MATCH_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            Logger.warn("HummerPay", LOG_TAG, ALIPAY_PACKAGE + " not install");
        }

        return applicationInfo != null;
    }

    private void launchAlipay(String url) {
        try {
            IntentFilter intentFilter = new IntentFilter(ACTION_EXTERNAL_INTENT);
            // Registered before the launch so that the return broadcast is caught.
            LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, intentFilter);
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // setPackage limits resolution to Alipay, so the URL cannot open in another app.
            intent.setPackage(ALIPAY_PACKAGE);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
            // A failed launch is reported as -1 here, not as 1.
            notifyCallback(-1);
        }
    }

    private void notifyCallback(final int result) {
        if (callback != null) {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result, null, null);
                }
            });
        }
    }

    @Override
    public void doPay(Map<String, Object> data, ResultCallback callback) {
        // The early rejections call the callback directly and leave the callback field unchanged.
        if (data == null) {
            Logger.warn("HummerPay", LOG_TAG, "AliPayHZGPayMethod" + " failed: invalid parameter");
            callback.onResult(1, null, null);
            return;
        }

        if (!isAlipayInstalled()) {
            Logger.warn("HummerPay", LOG_TAG, "AliPayHZGPayMethod" + " failed: no_middle_sign_url can not be null");
            callback.onResult(1, null, null);
            return;
        }

        final ParamMap paramMap = new ParamMap(data);
        if (paramMap.has("no_middle_sign_url")) {
            this.callback = callback;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A missing value cannot reach this point, because of the has check above, but
                    // a present empty value yields an empty URL.
                    launchAlipay(paramMap.getString("no_middle_sign_url", ""));
                }
            };
            new Thread(runnable).start();
        } else {
            Logger.warn("HummerPay", LOG_TAG, "AliPayHZGPayMethod" + " failed: AliPayHZGPayMethod not support");
            callback.onResult(1, null, null);

        }
    }
}
