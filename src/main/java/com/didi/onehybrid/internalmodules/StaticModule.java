/*
 * Offers two bridge methods to web pages. One passes the JSON array built by
 * JsBridgeRegistry.buildModulesJson to the callback. The other switches the engine's debug mode on
 * or off.
 */
package com.didi.onehybrid.internalmodules;

import com.didi.onehybrid.FusionEngine;

import app.fusion.setting.ContainerBridge;
import app.web.api.client.WebViewWrapper;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import e.g.j0.jsbridge.JsBridgeRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

public class StaticModule extends ContainerBridge {

    public StaticModule(WebViewWrapper host) {
        super(host);
    }

    public StaticModule(LegacyWebViewHost fusionDispatcher) {
        super(fusionDispatcher);
    }

    @Override
    public void init(WebViewWrapper container) {

    }

    @HybridMethod("getExportMethods")
    public void getExportModules(FusionCallback callback) {
        JSONArray jsonModules = JsBridgeRegistry.buildModulesJson();
        // A null callback is accepted; the array is still built but goes nowhere.
        if(callback != null)
            callback.onCallBack(jsonModules);
    }

    @HybridMethod("openFunctionDebug")
    public void openFunctionDebug(JSONObject params, FusionCallback callback) {
        // A missing isDebug reads as false, so a call without it turns debug mode off; this method
        // never invokes its callback.
        boolean isDebug = params.optBoolean("isDebug", false);
        if (isDebug) {
            FusionEngine.setDebugMode(true);
        } else {
            FusionEngine.setDebugMode(false);
        }
    }
}
