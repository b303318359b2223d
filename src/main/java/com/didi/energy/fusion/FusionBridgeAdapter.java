/*
 * Exposes native functions to pages in a hybrid WebView: each @HybridMethod name is what page
 * scripts call, and results go back through the FusionCallback they pass. Reporting, device info
 * and safe-area queries answer directly. monitorWebLifeCycleStatus hands the page's callback to
 * the hosting FusionWebActivity, which fires it from its own lifecycle methods. For that to work,
 * init must already have run, because that is where activity is captured.
 */
package com.didi.energy.fusion;

import android.app.Activity;

import com.didi.security.wireless.adapter.SecurityWrapper;

import app.fusion.setting.ContainerBridge;
import app.web.api.client.WebViewWrapper;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.base.common.ui.util.AlipayResult;
import app.base.common.ui.util.DeviceModelHelper;
import app.ui.util.UIUtils;
import device.info2.PackageUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionBridgeAdapter extends ContainerBridge {

    /**
     * Set only in init(WebViewWrapper), and null until then.
     */
    public Activity activity;

    public FusionBridgeAdapter(BridgeHost bridgeHost) {
        super(bridgeHost);
    }

    public FusionBridgeAdapter(WebViewWrapper wrapper) {
        super(wrapper);
    }

    public FusionBridgeAdapter(LegacyWebViewHost webViewHost) {
        super(webViewHost);
    }

    @HybridMethod("doReport")
    public void doReport(JSONObject params, FusionCallback callback){
        // optString yields an empty string for missing keys, so a report with no fields still goes
        // through; nothing is sent back through callback.
        String eventType = params.optString("eventType");
        String eventData = params.optString("eventData");
        SecurityWrapper.e(eventType, eventData);
    }

    @HybridMethod("getDeviceInfo")
    public void getDeviceInfo(JSONObject params, FusionCallback callback){
        JSONObject resInfo = new JSONObject();

        // A failed put keeps the fields added so far, and that partial object is still returned.
        try {
            resInfo.put("brand", PackageUtils.getBrand());
            resInfo.put("model", DeviceModelHelper.INSTANCE.getModel());
            resInfo.put("osVersion", PackageUtils.getOsVersion());
            resInfo.put("osType", PackageUtils.getOsType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onCallBack(resInfo);
        }
    }

    @HybridMethod("getSafeArea")
    public void getSafeArea(JSONObject params, FusionCallback callback){

        int statusBarHeight = AlipayResult.getStatusBarHeight(UIUtils.getContext());
        // The bottom inset is fixed at zero, so a reply looks like {"statusBarHeight": h,
        // "bottomBarHeight": 0}.
        int bottomBarHeight = 0;

        Map<String, Integer> resMap = new HashMap<>();
        resMap.put("statusBarHeight", statusBarHeight);
        resMap.put("bottomBarHeight", bottomBarHeight);

        callback.onCallBack(new JSONObject(resMap));
    }

    @Override
    public void init(WebViewWrapper wrapper) {
        super.init(wrapper);
        activity = wrapper.getActivity();
    }

    @HybridMethod("monitorWebLifeCycleStatus")
    public void monitorWebLifeCycleStatus(JSONObject params, FusionCallback callback){

        String status = params.optString("status");
        Activity activity = this.activity;
        // With any other host activity, or none, registration does nothing.
        if (activity instanceof FusionWebActivity) {
            FusionWebActivity activity1 = (FusionWebActivity) activity;

            // status is never null because optString returned it. Values other than these two are
            // ignored, and a new registration replaces the previous one.
            if (status.equals("Appear")) {
                activity1.appearCallback = callback;
            } else if (status.equals("Disappear")) {
                activity1.disappearCallback = callback;
            }

        }
    }
}
