/*
 * Fusion WebView client that adds external-link handling and logging on top of
 * FusionWebViewClient. Unless skipIntercept is set, a non-http(s) or .pdf navigation opens through
 * an ACTION_VIEW browsable intent instead of in the WebView. Page start and finish, load errors
 * and HTTP errors are logged through an optional logger. Other handling stays with the base class,
 * which receives the host passed to the constructor.
 */
package welneto.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.fusion.webclient.FusionWebViewClient;
import app.fusion.webclient.LegacyWebViewHost;

import com.didi.didipay.web.hybird.WelnetoWebView;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * shouldOverrideUrlLoading 外溢：非 http(s) 链接或 pdf 交给外部浏览器打开
 */

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class WelnetoWebViewClient extends FusionWebViewClient {

    public static final String LOG_TAG = "welneto";
    public Context webViewContext;
    // When true, shouldOverrideUrlLoading passes every URL to the base class, external ones
    // included. It is set through setSkipIntercept.
    public boolean skipIntercept = false; // 是否不拦截
    public Logger logger;

    public WelnetoWebViewClient(WelnetoWebView webView, LegacyWebViewHost webViewHost) {
        super(webViewHost);
        this.webViewContext = webView.getContext();
        initLogger();
    }

    // A failed logger lookup leaves the field null. Each use of the field below checks for null,
    // so logging then stops without an error.
    private void initLogger() {
        try {
            logger = LoggerFactory.getLogger("welneto");
        } catch (Throwable e) {
            // ignore
            logger = null;
        }
    }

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
            // With the component and selector cleared, the system picks the handler from the
            // action, category and data alone.
            intent.setComponent(null);
            intent.setSelector(null);
            webViewContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures, such as no activity that can handle the URI, go to a logger fetched by
            // name here rather than to the field.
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

    @RequiresApi(api = 23)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // The base class handles the error first. The code logged is WebView's own error constant
        // rather than an HTTP status, written in the same message format as HTTP errors.
        super.onReceivedError(webView, request, error);
        int statusCode = error.getErrorCode();
        String url = request.getUrl().toString();
        String description = "page load http error:" + statusCode + ", " + error.getDescription().toString();
        if (logger != null) {
            logger.error(url, description);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        // For example, a 404 with the reason Not Found is logged against the request URL as page
        // load http error:404, Not Found.
        int statusCode = errorResponse.getStatusCode();
        String url = request.getUrl().toString();
        String description = "page load http error:" + statusCode + ", " + errorResponse.getReasonPhrase();
        if (logger != null) {
            logger.error(url, description);
        }
    }

    @Nullable
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops the WebView from loading the URL itself after the browser has been
        // asked to open it.
        if (!skipIntercept && isExternalUrl(url)) {
            openInBrowser(url);
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    public void setSkipIntercept(boolean skipIntercept) {
        this.skipIntercept = skipIntercept;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
