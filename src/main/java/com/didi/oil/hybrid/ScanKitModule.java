/*
 * Lets a hybrid page open the scanner and receive the scanned text. launchScan hands ScanHelper a
 * lambda, and that lambda sends the result back through sendBack.
 */
package com.didi.oil.hybrid;

import android.app.Activity;
import android.text.TextUtils;

import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import app.fusion.webclient.LegacyWebViewHost;
import app.scan2.ScanHelper;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScanKitModule extends AbstractHybridModule {
    
    /**
     * Captured once from the host at construction and reused for every scan.
     */
    public Activity mActivity;

    public ScanKitModule(LegacyWebViewHost hybridContainer) {
        super(hybridContainer);
        mActivity = hybridContainer.getActivity();
    }
    
    /**
     * Always reports err 0. A null or empty result just omits "ret". If building or sending the
     * JSON throws, it is printed and nothing else is sent.
     */
    private void sendBack(String result, FusionCallback callback) {
        try {
            Map<String, Object> map = new HashMap();
            map.put("err", 0);
            if (result != null && !TextUtils.isEmpty(result)) {
                map.put("ret", result);
            }
            callback.onCallBack(new JSONObject(map));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @HybridMethod("launchScan")
    public void launchScan(JSONObject param, final FusionCallback callback) {
        ScanHelper.startScan(mActivity, s -> sendBack(s, callback));
    }

}
