/*
 * Bridge methods that let web pages reach device features: open the dialer, read session and
 * device details, and open this app's system settings page. Each runs on the context from
 * UIUtils.getContext.
 */
package com.didi.energy.platform;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.user.LoginManager;
import app.ui.util.UIUtils;
import app.fusion.setting.ContainerBridge;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.web.api.client.WebViewWrapper;
import device.info2.PackageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformBridgeAdapter extends ContainerBridge {
    public PlatformBridgeAdapter(BridgeHost bridgeHost) {
        // The host must actually be a WebViewWrapper; any other BridgeHost fails the cast with
        // ClassCastException.
        super((WebViewWrapper) bridgeHost);
    }

    public PlatformBridgeAdapter(WebViewWrapper webViewWrapper) {
        super(webViewWrapper);
    }

    public PlatformBridgeAdapter(LegacyWebViewHost legacyWebViewHost) {
        super(legacyWebViewHost);
    }


    @HybridMethod("callPhone")
    public void callPhone(JSONObject jsonObject, FusionCallback callback) {
        String phone = jsonObject.optString("phone", "");
        // A missing or empty phone does nothing. The callback is never answered in either case.
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed. NEW_TASK lets
            // startActivity work from a context that is not an Activity.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UIUtils.getContext().startActivity(intent);
        }

    }


    @HybridMethod("getSystemInfo")
    public void getSystemInfo(JSONObject json, FusionCallback callback) {
        JSONObject jsonObj = new JSONObject();
        try {
            // On Android's JSONObject, putting a null value removes the key, so a null token or
            // uid is simply absent. A JSONException stops the later puts, but the partial object
            // is still sent.
            jsonObj.put("token", LoginManager.getInstance().getToken());
            jsonObj.put("appid", platform.bridge.PlatformBridge.getProviderVersion());
            jsonObj.put("uid", LoginManager.getInstance().getUid());
            jsonObj.put("appversion", PackageUtils.getVersionName());
            jsonObj.put("imei", PackageUtils.getImei());

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (callback != null) {
            callback.onCallBack(jsonObj);
        }
    }

    @HybridMethod("openSystemSetting")
    public void openSystemSetting(JSONObject jsonObject, FusionCallback callback) {

        // The package: URI points the settings screen at this app's own details page.
        Uri packageURI = Uri.parse("package:" + PackageUtils.getPackageName(UIUtils.getContext()));
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UIUtils.getContext().startActivity(intent);

    }


}
