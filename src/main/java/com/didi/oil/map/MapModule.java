/*
 * Registers two handlers callable from web pages through the hybrid bridge, under the names given
 * in their HybridMethod annotations. Each handler receives the call's JSON arguments and a
 * callback. At construction the module also keeps the Activity obtained from the bridge host.
 */
package com.didi.oil.map;

import android.app.Activity;

import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import app.fusion.webclient.BridgeHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import org.json.JSONObject;

public class MapModule extends AbstractHybridModule {
    /**
     * Set once in the constructor to whatever the host's getActivity returned at that moment. It
     * is not refreshed later.
     */
    public Activity mActivity;

    public MapModule(BridgeHost hybridContext) {
        super(hybridContext);
        mActivity = hybridContext.getActivity();
    }

    /**
     * The annotation string is the name the web side calls. Neither handler reads its arguments or
     * invokes the callback.
     */
    @HybridMethod("closeEpowerStationDetailView")
    public void closeEpowerStationDetailView(JSONObject jsonObject, FusionCallback callback) {

    }

    @HybridMethod("fetchEpowerStationDetailData")
    public void fetchEpowerStationDetailData(JSONObject jsonObject, FusionCallback callback) {

    }

}
