package com.didi.oil.map;

import android.app.Activity;

import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import lib.core.hybrid.bridge.JsCallback;
import lib.core.hybrid.bridge.JsMethod;
import lib.core.hybrid.context.HybridContext;

import org.json.JSONObject;

public class MapModule extends AbstractHybridModule {
    public Activity mActivity;

    public MapModule(HybridContext hybridContext) {
        super(hybridContext);
        // The activity is taken once, when the module is built.
        mActivity = hybridContext.getActivity();
    }

    @JsMethod("closeEpowerStationDetailView")
    public void closeEpowerStationDetailView(JSONObject jsonObject, JsCallback callback) {

    }

    @JsMethod("fetchEpowerStationDetailData")
    public void fetchEpowerStationDetailData(JSONObject jsonObject, JsCallback callback) {

    }

}
