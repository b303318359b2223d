/*
 * Exposes a "launchNav" bridge call that reads a destination from the web page's JSON and opens
 * the native navigation chooser dialog for it.
 */
package com.didi.energy.map;

import app.geo.NavigationLauncher;
import app.ui.util.UIUtils;
import app.fusion.setting.ContainerBridge;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.web.api.client.WebViewWrapper;

import org.json.JSONObject;

public class MapBridgeAdapter extends ContainerBridge {
    public MapBridgeAdapter(WebViewWrapper webViewWrapper) {
        super(webViewWrapper);
    }


    @HybridMethod("launchNav")
    public void launchNav(JSONObject jsonObject, FusionCallback callback){
        // optDouble yields NaN when a key is missing or not numeric, and optString yields an empty
        // string; these reach the dialog unchanged. The callback is never invoked.
        double lat = jsonObject.optDouble("toLat");
        double lng = jsonObject.optDouble("toLng");
        String address = jsonObject.optString("toName");

        NavigationLauncher.showNavigationDialog(UIUtils.getContext(),lat,lng,address);
    }

}
