/*
 * Gives hybrid web pages a method, obtainDeviceprintData, that answers with a JSON object holding
 * the device id cached by PhoneTokenManager under the key "deviceid".
 */
package com.didi.security.device;

import app.fusion.setting.ContainerBridge;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.fusion.webclient.LegacyWebViewHost;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceprintFusionModule extends ContainerBridge {
    public static final String DEVICEID = "deviceid";
    public DeviceprintFusionModule(LegacyWebViewHost host) {
        super(host);
    }

    @HybridMethod("obtainDeviceprintData")
    public void obtainDeviceprintData(JSONObject args, final FusionCallback callback) {
        JSONObject params = new JSONObject();
        // Reads the cached value without starting a request; while it is still null, org.json's
        // put drops the key, so the page receives an empty object.
        String deviceid = PhoneTokenManager.getInstance().getDeviceId();
        try {
            params.put(DEVICEID, deviceid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onCallBack(params);
    }
}
