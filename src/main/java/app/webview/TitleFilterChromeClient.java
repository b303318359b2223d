/*
 * Chrome client that drops titles equal to the literal "undefined", so the base class only
 * receives other titles.
 */
package app.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import app.hybrid.web.WebPageHost;
import app.hybrid.webview.HybridChromeClient;

public class TitleFilterChromeClient extends HybridChromeClient {


        public TitleFilterChromeClient(WebPageHost pageHost) {
            super(pageHost);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.equals(title,"undefined")){
                super.onReceivedTitle(view, title);
            }

        }

}
