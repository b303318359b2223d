package com.didi.oil.hybrid;

import android.app.Activity;
import android.text.TextUtils;

import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import base.core.service.scan.ScanHelper;
import base.core.hybrid.container.HybridContainer;
import base.core.hybrid.bridge.HybridCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScanKitModule extends AbstractHybridModule {
    
    public Activity mActivity;

    public ScanKitModule(HybridContainer hybridContainer) {
        super(hybridContainer);
        mActivity = hybridContainer.getActivity();
    }
    
    private void sendBack(String result, HybridCallback callback) {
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

    public void launchScan(JSONObject param, final HybridCallback callback) {
        ScanHelper.startScan(mActivity, s -> sendBack(s, callback));
    }

}
