/*
 * Stands in for a web view: every WebViewWrapper call is accepted and dropped, and each query
 * answers false, zero, null or a fixed type tag. All methods but getView are final, so a subclass
 * can supply only the view. Clients, bridges, scripts and extra data passed in are discarded, so
 * no page ever loads and no callback ever fires.
 */
package fusion.engine.adapter;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.view.View;

import app.web.api.client.ChromeClient;
import app.web.api.client.WebViewClientWrapper;
import app.web.api.client.WebViewWrapper;
import app.webview.wrapper.ResultCallback;
import e.g.j0.jsbridge.NativeBridgeSink;
import app.fusion.webclient.UiUpdater;

import com.didi.onehybrid.api.core.IWebSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// No-op WebViewWrapper; only getView() may be overridden.
public abstract class WebViewStub implements WebViewWrapper {
    @Override
    public final boolean canGoBack() {
        // Every navigation query reports false, so back handling finds no history and leaves the
        // stub alone.
        return false;
    }

    @Override
    public final boolean canGoBackOrForward(int steps) {
        return false;
    }

    @Override
    public final boolean canGoForward() {
        return false;
    }

    @Override
    @Nullable
    public final Picture capturePicture() {
        return null;
    }

    @Override
    public final void clearCache(boolean includeDiskFiles) {
    }

    @Override
    public final void clearFormData() {
    }

    @Override
    public final void clearHistory() {
    }

    @Override
    public final void clearView() {
    }

    @Override
    public final int getContentHeight() {
        // Content height, progress and scale all read as zero.
        return 0;
    }

    @Override
    @Nullable
    public final Bitmap getFavicon() {
        return null;
    }

    @Override
    @Nullable
    public final String getOriginalUrl() {
        return null;
    }

    @Override
    public final int getProgress() {
        return 0;
    }

    @Override
    public final float getScale() {
        return 0.0f;
    }

    @Override
    @Nullable
    public final String getTitle() {
        return null;
    }

    @Override
    @Nullable
    public final String getUrl() {
        // The URL is null; ReminderView.onPageFinished checks getUrl() for null and so never shows
        // its banner over a stub.
        return null;
    }

    @Override
    public final void goBack() {
    }

    @Override
    public final void goBackOrForward(int steps) {
    }

    @Override
    public final void goForward() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final boolean pageDown(boolean bottom) {
        return false;
    }

    @Override
    public final boolean pageUp(boolean top) {
        return false;
    }

    @Override
    public final void pauseTimers() {
    }

    @Override
    public final void postUrl(@NotNull String url, @NotNull byte[] postData) {
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final void reload() {
    }

    @Override
    public final void removeAllViews() {
    }

    /**
     * JavaScript interfaces added or removed are ignored, so pages never see a named object.
     */
    @Override
    public final void removeJavascriptInterface(@NotNull String name) {
    }

    @Override
    public final void resumeTimers() {
    }

    @Override
    public final void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible) {
    }

    @Override
    public final void setWebContentsDebugEnabled(boolean enabled) {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void addJavascriptInterface(@NotNull Object object, @NotNull String name) {
    }

    @Override
    @NotNull
    public final IWebSettings getWebSettings() {
        // Returns null, so callers must check before configuring settings through a stub.
        return null;
    }

    @Override
    public final void loadData(@NotNull String data, @Nullable String mimeType, @Nullable String encoding) {
    }

    @Override
    public final void loadDataWithBaseURL(@Nullable String baseUrl, @NotNull String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
    }

    /**
     * The URL is dropped, and setWebViewClient discards the client too, so no page-started or
     * page-finished callback follows.
     */
    @Override
    public final void loadUrl(@NotNull String url) {
    }

    @Override
    public final void setWebChromeClient(@NotNull ChromeClient chromeClient) {
    }

    @Override
    public final void setWebViewClient(@NotNull WebViewClientWrapper client) {
    }

    @Override
    @NotNull
    public final String getType() {
        // Callers can recognise a stub by the type tag "Nothing".
        return "Nothing";
    }

    @Override
    @NotNull
    public View getView() {
        // This is the only overridable member. Left as is, it returns null;
        // ReminderView.showReminder then fails on getView().getContext(), catches the exception
        // and skips its listener call.
        return null;
    }

    @Override
    public final void setDownloadListener(@NotNull WebViewWrapper.DownloadListener2 listener) {
    }

    @Override
    @Nullable
    public final UiUpdater getUpdateUIHandler() {
        return null;
    }

    @Override
    public final void setBridgeInvoker(@NotNull NativeBridgeSink invoker) {
    }

    /**
     * The callback is never invoked, so code waiting on a script result never hears back.
     */
    @Override
    public final void evaluateJavascript(@NotNull String script, @Nullable ResultCallback<String> callback) {
    }

    @Override
    public final void setExtraData(@NotNull String key, @NotNull Object any) {
    }

    @Override
    @Nullable
    public final Object getExtraData(@NotNull String key) {
        // Always null, even for a key just passed to setExtraData, which stores nothing.
        return null;
    }

    @Override
    @Nullable
    public final Object getExportModuleInstance(@NotNull Class<?> cls) {
        // A stub has no exported module instance for any class.
        return null;
    }

    @Override
    public final void setUpdateUIHandler(@NotNull UiUpdater updateUIHandler) {
    }
}
