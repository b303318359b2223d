package com.didichuxing.omega.sdk.analysis;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics SDK's web client: records each page's load time as an event. */
public class OmegaWebViewClient extends WebViewClient {

    private long startedAt;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        startedAt = System.currentTimeMillis();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("url", url);
        attrs.put("cost", System.currentTimeMillis() - startedAt);
        Omega.trackEvent("omg_web_page_load", attrs);
    }
}
