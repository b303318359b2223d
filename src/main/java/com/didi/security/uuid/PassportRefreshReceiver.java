/*
 * Reacts to the passport refresh broadcast when the "wsg_fingerprint_passport_token_upload" toggle
 * is enabled. It reads the token, type and appid extras; if any is empty, it tracks an Omega
 * exception event and stops. Otherwise, after 5 seconds on the main looper and unless the device
 * token is downgraded, it collects "dmui_sessionid" on TaskExecutor and posts the three values
 * with DeviceTokenManager.postWithRetry. Exceptions inside onReceive are swallowed, but the
 * delayed tasks run later and are outside that catch.
 */
package com.didi.security.uuid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.security.wireless.SecurityLib;
import com.didi.security.wireless.SecurityManager;
import com.didichuxing.omega.sdk.Omega;

import app.devicetoken.DeviceTokenManager;
import security.runtime.DebugLog;
import vendor.platform.security.runtime.TaskExecutor;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportRefreshReceiver extends BroadcastReceiver {

    public static final String ACTION_REFRESH_EVENT = "com.passport.ACTION_REFRESH_EVENT";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_APPID = "appid";
    public static final String TAG = "PassportRefreshReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (ACTION_REFRESH_EVENT.equals(intent.getAction())) {
                ConfigItem configItem = ConfigCenter.getToggle("wsg_fingerprint_passport_token_upload", false);
                // A null configItem throws here, and the outer catch then ends the call silently.
                if (!configItem.isEnabled()) {
                    return;
                }
                final String token = intent.getStringExtra(EXTRA_TOKEN);
                final String type = intent.getStringExtra(EXTRA_TYPE);
                final String appId = intent.getStringExtra(EXTRA_APPID);
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(type) || TextUtils.isEmpty(appId)) {
                    Map<String, Object> tracking = new HashMap<>();
                    try {
                        // The rid is optional; if it cannot be read, the key is left out.
                        tracking.put("rid", SecurityLib.nativeGetRid());
                    } catch (Throwable ignore) {
                    }
                    tracking.put("code", 1);
                    // 不上报 token 明文，只体现其是否为空
                    tracking.put("message", "Empty:" + (TextUtils.isEmpty(token) ? token : "***") + "&" + type + "&" + appId);
                    Omega.trackEvent("tech_wsg_passport_token_refresh_exception", tracking);
                    DebugLog.debug(TAG, "Token is missing or empty");
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                DebugLog.debug(TAG, "Token refreshed");
                // Waits 5000 ms on the main thread and then checks the downgrade flag. The network
                // work is moved to TaskExecutor so it stays off the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SecurityLib.isDeviceTokenDowngrade()) {
                            return;
                        }

                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                String sessionId = SecurityManager.collect("dmui_sessionid");
                                // Without a session id nothing is sent, and nothing here retries
                                // later.
                                if (TextUtils.isEmpty(sessionId)) {
                                    return;
                                }
                                JSONObject data = new JSONObject();
                                try {
                                    data.put("passport_token", token);
                                    data.put("token_refresh_type", type);
                                    data.put("appid", appId);
                                } catch (JSONException e) {
                                    // Thrown on the executor thread, so onReceive's catch does not
                                    // cover it.
                                    throw new RuntimeException(e);
                                }
                                DeviceTokenManager.postWithRetry(sessionId, data, 0);
                            }
                        });
                    }
                }, 5000);
            }
        } catch (Throwable ignore) {
        }
    }
}
