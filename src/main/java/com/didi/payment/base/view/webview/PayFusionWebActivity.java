package com.didi.payment.base.view.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A pay web page: shows the page of the WebModel handed in as "WEB_MODEL"; leaving it returns RESULT_CANCELED unless
 * the page set a result.
 */
public class PayFusionWebActivity extends Activity {

    public static final String EXTRA_WEB_MODEL = "WEB_MODEL";

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebModel model = (WebModel) getIntent().getSerializableExtra(EXTRA_WEB_MODEL);
        if (model == null || model.url == null) {
            finish();
            return;
        }
        if (model.title != null) {
            setTitle(model.title);
        }
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(model.url);
    }
}
