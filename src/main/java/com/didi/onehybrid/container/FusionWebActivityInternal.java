/*
 * Hosts one hybrid web view that loads the URL passed in the launching intent's "url" extra.
 * onCreate either inflates the layout and loads that URL, or finishes with a canceled result. The
 * start, stop and destroy callbacks are then forwarded to the view only if it was created.
 */
package com.didi.onehybrid.container;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.didi.onehybrid.R;

/**
 * 通过指定Url打开内部Webview
 */
public class FusionWebActivityInternal extends BaseHybridableActivity {

    /**
     * Stays null when onCreate finishes early, which is why every lifecycle forwarder checks it.
     */
    public FusionWebView webView;
    public static final String EXTRA_URL = "url";

    /**
     * Sets RESULT_CANCELED before finishing, so a caller that started this activity for a result
     * sees a cancellation.
     */
    public void finishWithResultCodeCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public FusionWebView getWebView() {
        return webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_URL)) {
            String url = intent.getStringExtra(EXTRA_URL);
            // If the extra is present but null or empty, the activity also cancels, but without
            // the toast that the missing-extra branch shows.
            if (TextUtils.isEmpty(url)) {
                finishWithResultCodeCanceled();
                return;
            }
            setContentView(R.layout.fusion_internal_webview_layout);
            webView = (FusionWebView) findViewById(R.id.webView);
            webView.loadUrl(url);
        } else {
            Toast.makeText(getApplicationContext(), "WebActivity can not get WebViewModel from extra data, exit.", Toast.LENGTH_SHORT).show();
            finishWithResultCodeCanceled();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            webView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.onStop();
        }
    }
}
