/*
 * Chrome client for a hosted hybrid page that decides geolocation prompts, forwards titles and
 * file choosers to the WebPageHost, and runs HTML5 fullscreen video. isWhitelistedUrl matches an
 * origin's host (including subdomains) or a second url part against a comma list from the config
 * center, falling back to the built-in list. Whitelisted origins are granted location at once, and
 * the Android runtime location permissions are requested. onShowCustomView locks landscape and
 * puts the video in a black container on the activity's decor view. onHideCustomView, or back in
 * that container, undoes this through the saved callback.
 */
package app.hybrid.webview;

import static app.hybrid.config.HybridConfig.LOCATION_PERMISSION_SWITCH_KEY;
import static app.hybrid.config.HybridConfig.WHITELIST_DOMAINS;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.Locale;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import app.fusion.webclient.FusionWebChromeClient;
import app.hybrid.permission.PermissionRequester;
import e.g.j0.util.UrlUtils2;
import app.hybrid.web.WebPageHost;

/**
 * wrapper for web chrome client
 */
public class HybridChromeClient extends FusionWebChromeClient {

    public final WebPageHost hybridPage;
    /**
     * Layout parameters
     */
    public static final FrameLayout.LayoutParams FULLSCREEN_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null while a fullscreen view is shown; attachCustomView refuses a second view and
     * removeCustomView does nothing while it is null.
     */
    public View customView;
    /**
     * Custom view, full screen
     */
    public FullscreenLayout fullscreenView;
    /**
     * Callback from the accepted onShowCustomView call, invoked when that view is removed.
     */
    public CustomViewCallback customViewCallback;

    public HybridChromeClient(WebPageHost hybridPage) {
        super(hybridPage.getWebView());
        this.hybridPage = hybridPage;
    }

    /**
     * 是否自动授权
     */
    public static boolean isWhitelistedUrl(String url) {
        // An empty origin is treated as whitelisted.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        final String urlHost = uri.getHost();
        // Second url part from UrlUtils2, matched exactly against the same list, without the
        // subdomain rule, as an alternative to the host.
        final String scheme = UrlUtils2.getUrlPart(url, 1);

        String config = null;
        ConfigItem item = ConfigCenter.getConfig(LOCATION_PERMISSION_SWITCH_KEY);
        if (item != null && (item.getParams()) != null) {
            config = item.getParams().getString("whitelist", "");
        }
        // Falls back to the built-in list when config is still null, as happens when there is no
        // config item or it has no params.
        if (config == null) {
            config = WHITELIST_DOMAINS;
        }
        // An empty list whitelists nothing, so the method returns false.
        if (!TextUtils.isEmpty(config)) {
            if (isListed(urlHost, config, true)) {
                return true;
            }

            if (isListed(scheme, config, false)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Case-insensitive check of value against each trimmed, non-empty comma entry. With subdomain
     * matching, host page.rideshare.example matches entry rideshare.example through the
     * ".rideshare.example" suffix, while myrideshare.example does not, because the suffix needs
     * the dot. An empty value never matches.
     */
    private static boolean isListed(String value, String list, boolean matchSubdomains) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String lowerValue = value.toLowerCase(Locale.ROOT);
        for (String item : list.split(",")) {
            String entry = item.trim().toLowerCase(Locale.ROOT);
            if (entry.isEmpty()) {
                continue;
            }
            if (lowerValue.equals(entry)) {
                return true;
            }
            if (matchSubdomains && lowerValue.endsWith("." + entry)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View getVideoLoadingProgressView() {
        // Empty full-size frame shown while a video loads, in place of WebView's default loading
        // view.
        FrameLayout frameLayout = new FrameLayout(hybridPage.getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    /**
     * Callback to Html5 to request permission, need to user agree
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Origins that are not whitelisted get the parent client's default handling.
        if (!isWhitelistedUrl(origin)) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        // Requests fine and coarse location at runtime with request code 0 if they are not yet
        // granted. The origin is granted on the next line without waiting for that request.
        PermissionRequester.with(hybridPage.getActivity()).requestIfNotGranted(hybridPage.getActivity(), 0, true,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        // Grants this origin and asks WebView to retain the decision, so later requests from it
        // may not reach this method again.
        callback.invoke(origin, true, true);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        // Portrait is restored before the view is removed and WebView is told.
        hybridPage.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        removeCustomView();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title) && !title.endsWith("htm") && !title.endsWith("html") && !title.startsWith("http")) {
            hybridPage.onReceivedTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Landscape is set before the video view is attached.
        hybridPage.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        attachCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // Returning true tells WebView that the chooser handler now owns valueCallback and must
        // answer it.
        hybridPage.getChooserHandler().onShowFileChooser(webView, valueCallback, fileChooserParams);
        return true;
    }

    public void openFileChooserDefault(ValueCallback<Uri> valueCallback) {
        openFileChooserWithType(valueCallback, "*/*");
    }

    public void openFileChooserWithType(ValueCallback<Uri> valueCallback, String acceptType) {
        openFileChooserWithCapture(valueCallback, acceptType, null);
    }

    public void openFileChooserWithCapture(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        hybridPage.getChooserHandler().openFileChooser(valueCallback, acceptType, capture);
    }

    /**
     * This remove the specified full-screen custom view
     */
    private void removeCustomView() {
        if (customView == null) {
            return;
        }

        // System bars are restored first, then the black container is detached from the decor view
        // and the state is cleared before WebView is notified.
        setFullscreenUi(true);
        ((FrameLayout) hybridPage.getActivity().getWindow().getDecorView()).removeView(fullscreenView);
        fullscreenView = null;
        customView = null;
        // Notifies WebView that fullscreen ended, using the callback saved in attachCustomView.
        this.customViewCallback.onCustomViewHidden();
        // Show the Html5 content
        hybridPage.getWebView().setVisibility(View.VISIBLE);
    }

    /**
     * Switches the system UI: true restores it, false hides the bars for fullscreen
     */
    @SuppressLint("WrongConstant")
    private void setFullscreenUi(boolean enable) {
        // API levels above Honeycomb and below KitKat hide the status and navigation bars. KitKat
        // and later also add sticky immersive mode, so the bars return only briefly on a swipe.
        // Honeycomb and older are left unchanged. enable=true clears all flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            int uiOptions = enable ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            hybridPage.getActivity().getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = enable ? 0 : View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            hybridPage.getActivity().getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Full-screen custom view
     */
    private void attachCustomView(View view, CustomViewCallback callback) {
        // A second fullscreen request while one is showing is refused by telling its own callback
        // that the view is hidden; the first view stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;

        // The container handles the back key so that back can leave fullscreen.
        fullscreenView = new FullscreenContainer(this, hybridPage.getActivity());
        fullscreenView.addView(customView, FULLSCREEN_LAYOUT_PARAMS);
        ((ViewGroup) hybridPage.getActivity().getWindow().getDecorView()).addView(fullscreenView, FULLSCREEN_LAYOUT_PARAMS);
        setFullscreenUi(false);
        this.customViewCallback = callback;
    }

    public class FullscreenLayout extends FrameLayout {

        public FullscreenLayout(Context context) {
            super(context);
            // A black background fills the screen around the video.
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return super.dispatchTouchEvent(event);
        }
    }

    public class FullscreenContainer extends FullscreenLayout {

        private final HybridChromeClient chromeClient;

        public FullscreenContainer(HybridChromeClient chromeClient, Context context) {
            super(context);
            this.chromeClient = chromeClient;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Back leaves fullscreen if it is active, and otherwise navigates the WebView back
            // when it can. Either way the key is consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.chromeClient.customView != null) {
                    this.chromeClient.removeCustomView();
                } else if (this.chromeClient.hybridPage.getWebView().canGoBack()) {
                    this.chromeClient.hybridPage.getWebView().goBack();
                }
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
    }
}
