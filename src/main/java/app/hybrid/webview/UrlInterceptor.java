/*
 * Service interface that HybridWebViewClient asks in turn; returning true consumes the url.
 */
package app.hybrid.webview;

import android.webkit.WebView;

/**
 * 扩展H5页面拦截url的能力
 *
 */
public interface UrlInterceptor {


    boolean shouldOverrideUrl(WebView webView, String url);


}
