package com.didi.payment.base.view.webview;

import android.os.Bundle;

import com.didi.onehybrid.FusionEngine;
import com.didi.payment.base.view.webview.fusion.model.FusionBridgeModule;

import app.fusion.webclient.FusionWebViewClient;
import e.g.j0.jsbridge.JsBridgeRegistry;

/**
 * A pay web page (the page of the WebModel handed in as "WEB_MODEL"), as {@link PayBaseWebActivity} shows it, with
 * the engine's bridge once the engine has started: the page's {@code fusion://} calls reach the exported modules, among them this page's
 * {@link FusionBridgeModule} and the functions added to it.
 */
public class PayFusionWebActivity extends PayBaseWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JsBridgeRegistry.registerModule(FusionBridgeModule.EXPORT_NAME, FusionBridgeModule.class);
        super.onCreate(savedInstanceState);
        // The bridge needs the started engine (the app starts it at launch).
        if (webView != null && FusionEngine.isInitialized()) {
            webView.setWebViewClient(new FusionWebViewClient(webView));
        }
    }

    /** This page's bridge module, or null once the page has closed without a web view. */
    public FusionBridgeModule getFusionBridgeModule() {
        return webView == null ? null : (FusionBridgeModule) webView.getExportModuleInstance(FusionBridgeModule.class);
    }
}
