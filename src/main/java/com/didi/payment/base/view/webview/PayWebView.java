package com.didi.payment.base.view.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.didi.onehybrid.container.FusionWebView;

/**
 * The pay pages' web view: the engine's web view with a thin loading bar along its top edge that follows the page's
 * progress and hides when the page has loaded; {@link #setNeedShowProgressBar} turns the bar off for good.
 */
public class PayWebView extends FusionWebView {

    private final ProgressBar progressBar;
    private boolean needShowProgressBar = true;

    public PayWebView(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(needShowProgressBar && newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setNeedShowProgressBar(boolean need) {
        needShowProgressBar = need;
        progressBar.setVisibility(need && progressBar.getProgress() < 100 ? View.VISIBLE : View.GONE);
    }
}
