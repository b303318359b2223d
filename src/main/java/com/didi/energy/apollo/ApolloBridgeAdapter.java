/*
 * Lets web pages read a config-center experiment through the hybrid bridge. The three constructors
 * only pass their host to ContainerBridge, and getExperimentValue answers a page's call by
 * experiment name.
 */
package com.didi.energy.apollo;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.web.api.client.WebViewWrapper;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import configcenter.ConfigCenter;
import org.json.JSONObject;

public class ApolloBridgeAdapter extends ContainerBridge {
	public ApolloBridgeAdapter(BridgeHost sisterWebClient) {
		super(sisterWebClient);
	}

	public ApolloBridgeAdapter(LegacyWebViewHost host) {
		super(host);
	}

	public ApolloBridgeAdapter(WebViewWrapper webView) {
		super(webView);
	}

	@HybridMethod("getExperimentValue")
	public void getExperimentValue(JSONObject json, FusionCallback callback) {
		// optString returns a default instead of throwing when "name" is absent. The lookup and
		// JSON conversion run even when no callback is given, and the result is then discarded.
		JSONObject result = ConfigCenter.getExperiment(json.optString("name")).getResult().toJson();
		if (callback != null) {
			callback.onCallBack(result);
		}
	}
}
