/*
 * WebView client that sends external links out of the WebView. A navigation to a non-http(s) URL
 * or to a .pdf is handed to an ACTION_VIEW browsable intent instead of loading in place. Page
 * start and finish events are logged through an optional logger, and request interception is left
 * to the base WebViewClient.
 */
package welneto.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.didi.didipay.web.hybird.WelnetoWebView;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * shouldOverrideUrlLoading 外溢：非 http(s) 链接或 pdf 交给外部浏览器打开
 */

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class WelnetoBasicWebViewClient extends WebViewClient {

    public static final String LOG_TAG = "welneto";
    public Context context;
    public Logger logger;

    // Only the WebView's context is kept, and it is the context used to start the browser intent.
    public WelnetoBasicWebViewClient(WelnetoWebView webView) {
        this.context = webView.getContext();
        initLogger();
    }

    // If the logger fails to initialise, the field stays null. logPageEvent checks for null, so
    // page logging is then skipped.
    private void initLogger() {
        try {
            logger = LoggerFactory.getLogger("welneto");
        } catch (Throwable e) {
            // ignore
            logger = null;
        }
    }

    // Same rule as WelnetoWebViewClient: a non-empty URL that is not http(s), or any URL ending in
    // .pdf.
    private boolean isExternalUrl(String url) {
        boolean notHttp = !TextUtils.isEmpty(url) && !url.startsWith("http://")
                && !url.startsWith("https://");

        boolean isPdf = !TextUtils.isEmpty(url) && url.endsWith(".pdf");

        return notHttp || isPdf;
    }

    private void openInBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri;

            if (url.startsWith("openbrowse://")) {
                Uri tmpUri = Uri.parse(url);
                String finalUrl = tmpUri.getQuery().replace("uri=", "");
                uri = Uri.parse(finalUrl);
            } else {
                uri = Uri.parse(url);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves only the action, category and data, so
            // the system resolves whichever activity handles the link.
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Logs under the WelnetoWebViewClient name, so open failures from both clients go to
            // one logger.
            LoggerFactory.getLogger("WelnetoWebViewClient")
                    .error("WelnetoWebViewClient openByBrowser error, url=" + url);
        }
    }

    private void logPageEvent(String tag) {
        if (logger != null && !TextUtils.isEmpty(tag)) {
            logger.info(tag);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        logPageEvent("onPageFinished:" + url);
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        logPageEvent("onPageStarted:" + url);
        super.onPageStarted(webView, url, favicon);
    }

    @Nullable
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (isExternalUrl(url)) {
            openInBrowser(url);
            // Returning true tells the WebView the navigation was handled, so it does not load the
            // URL itself.
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
