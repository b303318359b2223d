/*
 * Shows a web page in an in-app WebView, with its URL and title passed as intent extras. start()
 * writes the two extras, and onCreate() reads them back through loadExtras() before it builds the
 * view. The WebView runs with JavaScript and zoom on and fits wide pages to the screen. Caching
 * and web storage are switched off before onCreate returns.
 */
package com.didi.energy.privacy.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.didi.energy.privacy.R;

public class PrivacyWebActivity extends Activity {
    public String pageUrl = "";
    public String pageTitle = "";

    /**
     * getStringExtra returns null for a missing key, so either field can end up null instead of
     * its empty default.
     */
    private void loadExtras(Intent intent) {
        this.pageUrl = intent.getStringExtra("privacy_url");
        this.pageTitle = intent.getStringExtra("privacy_title");
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        intent.putExtra("privacy_url", url);
        intent.putExtra("privacy_title", title);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadExtras(getIntent());
        setContentView(R.layout.activity_privacy_web);
        findViewById(R.id.layout_top_back).setOnClickListener(view -> {
            finish();
        });
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(this.pageTitle)) {
            ((TextView) findViewById(R.id.layout_top_middle)).setText(this.pageTitle);
        }
        WebView webView = (WebView) findViewById(R.id.web_page);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode opens a page wider than the screen zoomed out
        // to fit its width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(this.pageUrl);
        // Drops any JavaScript interfaces registered under these three names, so page scripts
        // cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        disableWebCache(webView);
    }

    /**
     * Turns off the HTTP cache, DOM storage, the web database and the application cache, so the
     * page is fetched fresh and keeps no local data.
     */
    private void disableWebCache(WebView webView) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setAppCacheEnabled(false);
    }
}
