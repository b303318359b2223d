/*
 * Exposes page navigation to scripts in a hybrid web container: closing the hosting activity,
 * opening a URL in the system browser or through the app router, restarting the top activity, and
 * opening a native route. Each method is bound to one or more script names by @HybridMethod and
 * answers through the FusionCallback it is given. init() must run before closeContainerActivity(),
 * because init() is what sets the activity that call acts on.
 */
package com.didi.energy.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.web.api.client.WebViewWrapper;
import app.ui.util.UIUtils;
import app.router.RouterNavigator;
import com.app.router.core.RouterInitializer;

import java.util.HashMap;

import org.json.JSONObject;

public class RouterBridgeAdapter extends ContainerBridge {
    /**
     * Set by init from the wrapper and null before that.
     */
    public Activity activity;

    @HybridMethod({"closePage", "web_page_close", "page_close", "removeSelfPage"})
    public void closeContainerActivity(JSONObject params, FusionCallback callback) {
        try {
            // With params, the caller receives resultCode (0 when absent) and the whole params
            // JSON as the "data" extra. With null params no result is set, and only finish, the
            // callback and the broadcast happen.
            if (params != null) {
                int resultCode = params.optInt("resultCode", 0);
                Intent intent = new Intent();
                intent.putExtra("data", params.toString());
                this.activity.setResult(resultCode, intent);
            }
            this.activity.finish();
            if (callback != null) {
                callback.onCallBack(new JSONObject());
            }
            // Tells local listeners that a web page closed; it is sent after finish() has been
            // requested.
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("web_activity_close"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RouterBridgeAdapter(LegacyWebViewHost fusionWeb) {
        super(fusionWeb);
    }

    public RouterBridgeAdapter(BridgeHost fusionBridgeModule) {
        super(fusionBridgeModule);
    }

    public RouterBridgeAdapter(WebViewWrapper fusionBridgeAgent) {
        super(fusionBridgeAgent);
    }

    @Override
    public void init(WebViewWrapper wrapper) {
        super.init(wrapper);
        this.activity = wrapper.getActivity();
    }

    @HybridMethod({"openPage"})
    public void openPage(JSONObject params, FusionCallback callback) {
        String browser = params.optString("browser", "false");
        boolean navbarHidden = params.optBoolean("navbarHidden", false);
        String url = params.optString("url", "");
        // browser is read as a string, so both the JSON string "true" and the boolean true match;
        // any other value routes in-app.
        if (TextUtils.equals(browser, "true")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // NEW_TASK is required when an activity is started from a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UIUtils.getContext().startActivity(intent);
        } else {
            // navbarHidden is handed to the router unchanged.
            RouterNavigator.openUrl(UIUtils.getContext(), url, null, navbarHidden);
        }
        if (callback != null) {
            callback.onCallBack(new JSONObject());
        }
    }

    @HybridMethod({"switchTab"})
    public void switchTab(JSONObject params, FusionCallback callback) {
        // params are ignored. A null callback throws inside the try and is only printed.
        try {
            RouterNavigator.restartTopActivity(UIUtils.getContext());
            callback.onCallBack(new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @HybridMethod({"openNativePage"})
    public void openNativePage(JSONObject params, FusionCallback callback) {
        // The reply is always {"err":0}. A missing "url" becomes an empty route string.
        HashMap hashMap = new HashMap();
        hashMap.put("err", 0);
        RouterInitializer.build(params.optString("url")).start(UIUtils.getContext());
        callback.onCallBack(new JSONObject(hashMap));
    }
}
