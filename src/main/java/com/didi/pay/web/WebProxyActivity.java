package com.didi.pay.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hosts a pay web page (bank, enterprise or coupon) opened by a WebActivityIntent. Leaving the page hands back
 * RESULT_CANCELED.
 */
public class WebProxyActivity extends Activity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(WebActivityIntent.EXTRA_URL);
        if (url == null) {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
