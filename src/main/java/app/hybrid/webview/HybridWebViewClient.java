/*
 * Decides where a hybrid page's url loads go and forwards page lifecycle events to the
 * WebPageHost. shouldOverrideUrlLoading asks the parent client first, then checks the scheme
 * against three remote rules from HybridInfo. A comma-separated allowlist (getData) is handled at
 * once. A JSON array of prompt rules (getTitle) asks the user in a ConfirmDialog first. getCode()
 * == 1 handles every other scheme. handleCustomScheme opens known external apps, the dialer or
 * mail, and otherwise hands the url to UrlInterceptor services and finally to the host.
 */
package app.hybrid.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import e.h.i.services.ServiceLoader2;
import app.fusion.webclient.FusionWebViewClient;
import app.hybrid.permission.PackageChecker;
import app.hybrid.web.WebPageHost;
import app.hybrid.web.info.HybridInfo;

/**
 * webview client
 */
public class HybridWebViewClient extends FusionWebViewClient {

    public final WebPageHost hybridPage;

    public HybridWebViewClient(WebPageHost hybridPage) {
        super(hybridPage);
        this.hybridPage = hybridPage;
    }

    /**
     * Intercept the scheme
     */
    private boolean handleCustomScheme(WebView webView, Uri uri, String scheme, String url) {
        // Any exception while launching, such as no activity for the intent, is swallowed, and the
        // url falls through to the interceptors.
        try {
            // The switch compares the exact, case-sensitive scheme text; the caller guarantees it
            // is non-empty.
            switch (scheme) {
                case "didipasnger":
                case "onetravel": {
                    // When the app is missing, true is returned so the link is consumed and
                    // nothing loads.
                    if (!PackageChecker.hasAnyPackage(hybridPage.getActivity(), "com.sdu.didi.psnger")) {
                        return true;
                    }

                    hybridPage.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                }
                case "weixin": {
                    if (!PackageChecker.hasAnyPackage(hybridPage.getActivity(), "com.tencent.mm")) {
                        return true;
                    }

                    hybridPage.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                }
                case "alipays": {
                    // alipays links open only when the first two path segments are platformapi and
                    // startapp, case-insensitive. With no path segments, false is returned and
                    // WebView loads the url itself without asking interceptors.
                    List<String> path = uri.getPathSegments();
                    if (path == null || path.isEmpty()) {
                        return false;
                    }

                    Iterator<String> iterator = path.iterator();
                    if (iterator.hasNext() && "platformapi".equalsIgnoreCase(iterator.next())) {
                        if (iterator.hasNext() && "startapp".equalsIgnoreCase(iterator.next())) {
                            if (PackageChecker.hasAnyPackage(hybridPage.getActivity(), "com.eg.android.AlipayGphone")) {
                                hybridPage.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                // When the app is missing, the web fallback page loads in this
                                // WebView instead.
                                webView.loadUrl("https://ds.alipay.com/?nojump=true");
                            }
                            return true;
                        }
                    }

                    // Other alipays paths leave the switch and go to the interceptors.
                    break;
                }
                case "tel": {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place a
                    // call.
                    hybridPage.getActivity().startActivity(new Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                }
                case "mailto": {
                    hybridPage.getActivity().startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return dispatchToInterceptors(webView, url);
    }

    private boolean dispatchToInterceptors(WebView webView, String url) {
        // The first interceptor that returns true wins and later ones are not asked, so
        // ServiceLoader2's order sets priority. If none claims the url, the host decides.
        for (UrlInterceptor urlInterceptor : ServiceLoader2.load(UrlInterceptor.class)) {
            if (urlInterceptor.shouldOverrideUrl(webView, url)) {
                return true;
            }
        }
        return hybridPage.shouldOverrideUrlLoading(url);
    }

    /**
     * Returns a prompt from the first object in the array whose comma-separated scheme field
     * contains scheme. For example, {"scheme":"weixin, alipays","msg":"Open app?"} matches alipays
     * after trimming, case-insensitively. Non-object entries are skipped, and a null or empty
     * array gives null.
     */
    private InterceptPrompt findMatchingRule(String scheme, JSONArray title) {
        if (title == null || title.length() == 0) {
            return null;
        }

        for (int i = 0; i < title.length(); i++) {
            JSONObject object = title.optJSONObject(i);
            if (object == null) {
                continue;
            }

            String item = object.optString("scheme");
            if (!matchesSchemeList(item, scheme)) {
                continue;
            }

            InterceptPrompt prompt = new InterceptPrompt();
            prompt.message = object.optString("msg");
            return prompt;
        }

        return null;
    }

    /**
     * Case-insensitive check of scheme against a comma list with entries trimmed; an empty list
     * never matches. matchesSchemeList does the same with the arguments in the other order.
     */
    private boolean isSchemeListed(String scheme, String schemes) {
        if (TextUtils.isEmpty(schemes)) {
            return false;
        }

        for (String item : schemes.split(",")) {
            if (scheme.equalsIgnoreCase(item.trim())) {
                return true;
            }
        }

        return false;
    }

    private boolean matchesSchemeList(String schemes, String scheme) {
        if (TextUtils.isEmpty(schemes)) {
            return false;
        }

        for (String item : schemes.split(",")) {
            if (scheme.equalsIgnoreCase(item.trim())) {
                return true;
            }
        }

        return false;
    }

    /*
        *********************** webview client callbacks ************************
     */

    /**
     * page finished
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Records the final url before the title is handled.
        hybridPage.setPageUrl(url);

        // Forward the title unless it is empty or looks like a url
        String title = view.getTitle();
        // Same title filter as HybridChromeClient.onReceivedTitle, so a title may reach the host
        // from both clients.
        if (!TextUtils.isEmpty(title) && !title.endsWith("htm") && !title.endsWith("html") && !title.startsWith("http")) {
            hybridPage.onReceivedTitle(title);
        }
    }

    /**
     * page start
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

        // Sign the start of page loading
        hybridPage.onPageStart(url);
    }

    /**
     * Load web error
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        hybridPage.sendEvent(failingUrl, errorCode, description);
    }

    /**
     * Get WebResourceResponse
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Load a custom scheme
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The parent client goes first; if it consumes the url, no scheme rule runs.
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        // Urls without a scheme load normally.
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        // Rule order: allowlisted schemes, then prompt rules, then getCode() == 1, then
        // interceptors.
        boolean allowlisted = isSchemeListed(scheme, HybridInfo.getData());
        if (allowlisted) {
            return handleCustomScheme(view, uri, scheme, url);
        }
        JSONArray title = HybridInfo.getTitle();
        InterceptPrompt prompt = findMatchingRule(scheme, title);
        if (prompt != null) {
            // Returns true at once to stop the load. The scheme is handled only if the user
            // confirms, and that result is discarded.
            ConfirmDialog.show(hybridPage.getWebView().getContext(), prompt.message,
                    new Runnable() {
                        @Override
                        public void run() {
                            handleCustomScheme(view, uri, scheme, url);
                        }
                    });
            return true;
        }
        // Code 1 sends every remaining scheme through handleCustomScheme.
        if (HybridInfo.getCode() == 1) {
            return handleCustomScheme(view, uri, scheme, url);
        }
        return dispatchToInterceptors(view, url);
    }

    /**
     * Message shown in the confirmation dialog for a matched prompt rule.
     */
    public static class InterceptPrompt {
        public String message;

        public InterceptPrompt() {
        }
    }
}
