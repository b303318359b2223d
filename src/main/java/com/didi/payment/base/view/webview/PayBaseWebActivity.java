package com.didi.payment.base.view.webview;

import android.os.Bundle;
import android.text.TextUtils;

import com.didi.onehybrid.container.BaseHybridableActivity;
import com.didi.onehybrid.container.FusionWebView;

/**
 * The base of the pay web pages: shows the page of the {@link WebModel} handed in as "WEB_MODEL" in the engine's web
 * view (so the page has the bridge), titled with the model's title or, without one, the title set for all pay pages
 * ({@link #w}, set by CashierBootstrap.setWebTitle). Without a model or URL the page closes at once; leaving it returns
 * RESULT_CANCELED unless the page set a result.
 */
public class PayBaseWebActivity extends BaseHybridableActivity {

    public static final String EXTRA_WEB_MODEL = "WEB_MODEL";

    /** The title of every pay page whose model has none. */
    public static String w;

    public PayWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebModel model = (WebModel) getIntent().getSerializableExtra(EXTRA_WEB_MODEL);
        if (model == null || TextUtils.isEmpty(model.url)) {
            finish();
            return;
        }
        String title = !TextUtils.isEmpty(model.title) ? model.title : w;
        if (title != null) {
            setTitle(title);
        }
        webView = new PayWebView(this);
        setContentView(webView);
        webView.loadUrl(model.url);
    }

    @Override
    public FusionWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
