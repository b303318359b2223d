package com.didi.payment.base.view.webview.fusion.model;

import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay web bridge's user data: the signed-in user's phone and uid, as the cashier views set them. One instance per
 * pay web page is also the page's bridge module (exported as {@link #EXPORT_NAME}): the page calls a function its
 * screen added by name, through {@code callFunction(name, params)}, and hears the function's result.
 */
public class FusionBridgeModule {
    public static final String EXPORT_NAME = "FusionBridgeModule";

    public static String PHONE = "";
    public static String UID = "";

    /** A function the page's screen adds: it gets the page's parameters and gives a result or null. */
    public abstract static class Function {
        public abstract JSONObject execute(JSONObject param);
    }

    private final Map<String, Function> functions = new HashMap<>();

    public FusionBridgeModule(LegacyWebViewHost host) {
    }

    public void addFunction(String name, Function function) {
        functions.put(name, function);
    }

    /** Runs the function added under the name; an unknown name is not answered. */
    @HybridMethod("callFunction")
    public void callFunction(String name, JSONObject param, FusionCallback callback) {
        Function function = functions.get(name);
        if (function == null) {
            return;
        }
        JSONObject result = function.execute(param);
        if (callback != null) {
            if (result == null) {
                callback.onCallBack();
            } else {
                callback.onCallBack(result);
            }
        }
    }
}
