/*
 * Bridge module that opens turn-by-turn navigation to a destination sent by the page. launchNav
 * reads the target name and coordinates and hands them to NavigationLauncher, with no starting
 * point given.
 */
package com.didi.oil.hybrid;

import androidx.fragment.app.FragmentActivity;

import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import app.navigation.NavigationLauncher;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.web.api.client.WebViewWrapper;

import org.json.JSONObject;

public class NavModule extends AbstractHybridModule {
    public NavModule(LegacyWebViewHost container) {
        super(container);
    }

    @HybridMethod("launchNav")
    public void launchNav(JSONObject data, FusionCallback responseCallback) {
        // Runs only with non-null data and a FragmentActivity host; otherwise the call is ignored
        // and no reply is sent.
        if (data != null && getActivity() instanceof FragmentActivity) {
            final String toName = data.optString("toName");
            // optDouble yields NaN for a missing or non-numeric key, and that NaN is passed on
            // unchanged.
            final double toLat = data.optDouble("toLat");
            final double toLng = data.optDouble("toLng");
            // The origin is passed as a null name and 0.0/0.0 coordinates; the destination comes
            // from the page.
            NavigationLauncher.navigate(getActivity(), null, toName, 0.0, 0.0, toLat, toLng);
        }
    }

    public NavModule(BridgeHost host) {
        super(host);
    }

    public NavModule(WebViewWrapper host) {
        super(host);
    }
}
