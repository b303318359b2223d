/*
 * WebView client that skips the base page-finished handling when the page title is the literal
 * "undefined". In that case it only records the URL on the host.
 */
package app.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import app.hybrid.web.WebPageHost;
import app.hybrid.webview.HybridWebViewClient;

public class PageFinishedWebViewClient extends HybridWebViewClient {

    public WebPageHost host;

    public PageFinishedWebViewClient(WebPageHost pageHost) {
        super(pageHost);
        host = pageHost;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!TextUtils.equals(view.getTitle(),"undefined")){
            super.onPageFinished(view, url);

        }else{
            host.setPageUrl(url);
        }

    }
}
