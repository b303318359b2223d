package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.hybrid.webview.UrlInterceptor;

/**
 * Hands a page's link to another app when its scheme is not a web one (an app's own scheme): the app that takes it
 * opens it, and the page stays where it is. Web links, and links no app takes, go on to the page.
 */
public class ExternalUrlInterceptor implements UrlInterceptor {

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        if (webView == null || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || isWebScheme(scheme.toLowerCase(java.util.Locale.ROOT))) {
            return false;
        }
        Context context = webView.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean isWebScheme(String scheme) {
        return scheme.equals("http") || scheme.equals("https") || scheme.equals("file") || scheme.equals("about")
                || scheme.equals("data") || scheme.equals("javascript");
    }
}
