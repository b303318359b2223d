/*
 * Lets web pages read the user's privacy consent state and ask PrivacyManager to check consent for
 * a named scene, answering through the bridge callback. Both methods call the callback without a
 * null check, so the caller must supply one.
 */
package com.didi.energy.privacy;

import privacy.consent.PrivacyManager;
import app.fusion.setting.ContainerBridge;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.web.api.client.WebViewWrapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PrivacyBridgeAdapter extends ContainerBridge {
    public PrivacyBridgeAdapter(BridgeHost bridgeHost) {
        super(bridgeHost);
    }

    public PrivacyBridgeAdapter(WebViewWrapper webViewWrapper) {
        super(webViewWrapper);
    }

    public PrivacyBridgeAdapter(LegacyWebViewHost legacyWebViewHost) {
        super(legacyWebViewHost);
    }


    @HybridMethod("getPrivacyInfo")
    public void getPrivacyInfo(JSONObject jsonObject, final FusionCallback callback) {
        Map<String, Object> resMap = new HashMap<>();
        resMap.put("userAuthState", PrivacyManager.getInstance().getPrivacyStatus());

        callback.onCallBack(new JSONObject(resMap));
    }


    @HybridMethod("showPrivacy")
    public void showPrivacy(JSONObject jsonObject, final FusionCallback callback) {
        // optString gives an empty string when "scene" is absent, and that is passed on as is.
        String scene = jsonObject.optString("scene");

        PrivacyManager.getInstance().checkScene(scene,new PrivacyManager.CompletionCallback() {
            @Override
            public void onComplete(int result) {
                Map<String, Object> resMap = new HashMap<>();
                // The same result code is sent under both isAgree and status. The reply goes out
                // only when PrivacyManager invokes onComplete.
                resMap.put("isAgree", result);
                resMap.put("status", result);

                callback.onCallBack(new JSONObject(resMap));
            }
        });

    }
}
