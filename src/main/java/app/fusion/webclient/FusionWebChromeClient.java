package app.fusion.webclient;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.didi.onehybrid.container.FusionWebView;

/**
 * The legacy engine's chrome client for a {@link FusionWebView}: passes the page's title to the
 * host screen's title and keeps the loading progress; screens extend it for their own title bar.
 */
public class FusionWebChromeClient extends WebChromeClient {

    protected final FusionWebView webView;

    public FusionWebChromeClient(FusionWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView != null && webView.getActivity() != null && title != null) {
            webView.getActivity().setTitle(title);
        }
    }
}
