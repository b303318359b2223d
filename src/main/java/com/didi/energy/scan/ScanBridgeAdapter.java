/*
 * Gives web scripts a "launchScan" call that opens the scanner from the container's activity and
 * returns the scanned text. init() supplies that activity. ScanHelper.startScan calls the lambda
 * with the result, and the lambda turns it into the JSON reply.
 */
package com.didi.energy.scan;

import android.app.Activity;
import android.text.TextUtils;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.web.api.client.WebViewWrapper;
import app.scan2.ScanHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class ScanBridgeAdapter extends ContainerBridge {
    /**
     * Set in init from the wrapper; if init has not run, startScan receives null.
     */
    public Activity mActivity;

    public ScanBridgeAdapter(LegacyWebViewHost fusionWeb) {
        super(fusionWeb);
    }

    public ScanBridgeAdapter(BridgeHost fusionBridgeModule) {
        super(fusionBridgeModule);
    }

    public ScanBridgeAdapter(WebViewWrapper fusionBridgeAgent) {
        super(fusionBridgeAgent);
    }

    @Override
    public void init(WebViewWrapper wrapper) {
        super.init(wrapper);
        this.mActivity = wrapper.getActivity();
    }

    @HybridMethod({"launchScan"})
    public void launchScan(JSONObject params, FusionCallback callback) {
        ScanHelper.startScan(this.mActivity, result -> {
            // The reply always carries err 0, and "ret" is added only for a non-empty result, so
            // an empty or null scan yields {"err":0}.
            HashMap hashMap = new HashMap();
            hashMap.put("err", 0);
            if (result != null && !TextUtils.isEmpty(result)) {
                hashMap.put("ret", result);
            }
            callback.onCallBack(new JSONObject(hashMap));
        });
    }
}
