/*
 * Shows a page in a WebView, with the address taken from the privacyUrl intent extra and a top
 * back button that closes the activity. JavaScript and zoom are on, and wide pages are scaled to
 * fit the screen. Links using either of the two listed schemes go to ExternalUrlHandler; every
 * other link is loaded inside the same WebView.
 */
package com.didi.oil.page.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.oil.R;
import com.weldavel.biz_core.ui.activity.BaseActivity;

import lib.app.core.web.ExternalUrlHandler;

public class PrivacyWebActivity extends BaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String privacyUrl = intent.getStringExtra("privacyUrl");

        this.setContentView(R.layout.activity_privacy_web);

        findViewById(R.id.layout_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final WebView webView = findViewById(R.id.web_page);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // Wide viewport plus overview mode scale the page to the screen width, and SINGLE_COLUMN
        // lays text out in one column.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webView.loadUrl(privacyUrl);

        // 移除有风险的JavaScript接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches means the WebView never follows a link by
                // itself; links that match neither scheme are loaded again explicitly through
                // loadUrl.
                if (url.startsWith("openbrowse://") || url.startsWith("alipays://")) {
                    new ExternalUrlHandler().handle(webView, url);
                    return true;
                } else {
                    webView.loadUrl(url);
                    return true;
                }
            }
        });
    }
}
