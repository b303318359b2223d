/*
 * Adapts the platform WebChromeClient callbacks to a ChromeClient delegate, passing the stored
 * viewer in place of the raw WebView and wrapping each platform object (results, callbacks, quota
 * updaters, permission requests, console messages) in an adapter before handing it over. Callbacks
 * follow one of two patterns: some give the delegate full control and return its answer, calling
 * the platform implementation only when no delegate is set, while others call the platform
 * implementation first and then notify the delegate. Both fields are fixed at construction and
 * nothing else is stored, so calls need no particular order. A null delegate leaves every
 * overridden callback with platform behaviour, except onJsPrompt, which returns false itself.
 */
package com.didi.onehybrid.android.core

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import app.web.api.client.ChromeClient
import app.web.api.client.WebViewWrapper
import app.webkit.adapter.ConsoleMessageWrapper
import app.webkit.adapter.CustomViewCallbackWrapper
import app.webkit.adapter.FileChooserParamsWrapper
import app.webkit.adapter.GeolocationCallbackWrapper
import app.webkit.adapter.JsPromptResultWrapper
import app.webkit.adapter.JsResultWrapper
import app.webkit.adapter.PermissionRequestWrapper
import app.webkit.adapter.QuotaUpdaterWrapper
import app.webkit.adapter.ValueCallbackWrapper

/**
 * Both constructor values may be null; viewer is only passed through to the delegate and is never
 * checked or used here.
 */
class FusionWebChromeClient(
    val delegate: ChromeClient?,
    val viewer: WebViewWrapper?
    ): WebChromeClient() {

    /**
     * A delegate can decline per call: a null from getDefaultVideoPoster2 falls back to the
     * platform poster, so the platform value is used both without a delegate and when the delegate
     * returns null.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return if (delegate != null) {
            delegate.getDefaultVideoPoster2() ?: super.getDefaultVideoPoster()
        } else {
            super.getDefaultVideoPoster()
        }
    }

    /**
     * Same fallback rule as the video poster: a null view from the delegate means the platform
     * default is used.
     */
    override fun getVideoLoadingProgressView(): View? {
        return if (delegate != null) {
            delegate.getVideoLoadingProgressView2() ?: super.getVideoLoadingProgressView()
        } else {
            super.getVideoLoadingProgressView()
        }
    }

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        super.getVisitedHistory(callback)
        delegate?.onRequestPermissions(ValueCallbackWrapper(callback))
    }

    /**
     * The platform step runs first; the delegate is then told with the viewer, not with the
     * closing WebView argument.
     */
    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        delegate?.onCloseWindowRequested(viewer)
    }

    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        super.onConsoleMessage(message, lineNumber, sourceID)
        delegate?.onReceivedError(message, lineNumber, sourceID)
    }

    /**
     * When a delegate exists its boolean is returned and super is skipped; resultMsg is passed on
     * untouched, so under the WebView contract a delegate that returns true must itself send that
     * message with the new window.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return if(delegate != null) {
            delegate.onCreateWindow2(viewer, isDialog, isUserGesture, resultMsg)
        } else {
            super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
    }

    /**
     * With a delegate, super is skipped and the new quota reaches WebView only through the wrapped
     * updater the delegate receives.
     */
    override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
        if (delegate != null) {
            delegate.onQuotaExceeded(
                url,
                databaseIdentifier,
                quota,
                estimatedDatabaseSize,
                totalQuota,
                QuotaUpdaterWrapper(quotaUpdater)
            )
        } else {
            super.onExceededDatabaseQuota(
                url,
                databaseIdentifier,
                quota,
                estimatedDatabaseSize,
                totalQuota,
                quotaUpdater
            )
        }
    }

    override fun onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt()
        delegate?.onHideCustomView2()
    }

    /**
     * The platform step runs first, then the delegate gets the origin with a wrapped callback
     * through which it grants or denies access.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        delegate?.onGeolocationPermissionsShowPrompt2(origin, GeolocationCallbackWrapper(callback))
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        delegate?.onCloseWindow2()
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (delegate != null) {
            delegate.onJsBeforeUnload2(viewer, url, message, JsResultWrapper(result))
        } else {
            super.onJsAlert(view, url, message, result)
        }
    }

    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (delegate != null) {
            delegate.onJsAlert2(viewer, url, message, JsResultWrapper(result))
        } else {
            super.onJsBeforeUnload(view, url, message, result)
        }
    }

    /**
     * Returning true tells WebView the delegate shows the dialog, so it must then confirm or
     * cancel the wrapped result; otherwise the page's confirm() call waits.
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (delegate != null) {
            delegate.onJsConfirm2(viewer, url, message, JsResultWrapper(result))
        } else {
            super.onJsConfirm(view, url, message, result)
        }
    }

    /**
     * Without a delegate this returns false directly, which lets WebView show its own prompt
     * dialog.
     */
    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        return if (delegate != null) {
            delegate.onJsPrompt2(viewer, url, message, defaultValue, JsPromptResultWrapper(result))
        } else {
            false
        }
    }

    override fun onJsTimeout(): Boolean {
        return delegate?.isFullscreen() ?: super.onJsTimeout()
    }

    /**
     * With a delegate, super is skipped and the delegate answers the page's request through the
     * wrapper.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequest(request: PermissionRequest?) {
        if (delegate != null) {
            delegate.onPermissionRequest2(PermissionRequestWrapper(request))
        } else {
            super.onPermissionRequest(request)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        super.onPermissionRequestCanceled(request)
        delegate?.onGeolocationPermissionsHidePrompt2(PermissionRequestWrapper(request))
    }

    /**
     * Progress arrives from WebView as 0 to 100 and is passed on unchanged after the platform
     * step.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        delegate?.onProgressChanged2(viewer, newProgress)
    }

    override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
        if (delegate != null) {
            delegate.onExceededDatabaseQuota2(requiredStorage, quota, QuotaUpdaterWrapper(quotaUpdater))
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
        }
    }

    /**
     * The platform step runs first, then the delegate gets the icon along with the viewer.
     */
    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        delegate?.onReceivedIcon2(viewer, icon)
    }

    /**
     * The platform step runs first; the title may be null and is passed on as is.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        delegate?.onReceivedTitle2(viewer, title)
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        super.onReceivedTouchIconUrl(view, url, precomposed)
        delegate?.onUpdateVisitedHistory(viewer, url, precomposed)
    }

    /**
     * The delegate receives the viewer instead of the WebView that asked for focus.
     */
    override fun onRequestFocus(view: WebView?) {
        super.onRequestFocus(view)
        delegate?.onRequestFocus2(viewer)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        // Without a delegate the custom view is dismissed right away
        delegate?.onShowCustomViewWithCallback(view, CustomViewCallbackWrapper(callback)) ?: callback?.onCustomViewHidden()
    }

    /**
     * With a delegate its boolean is returned; under the WebView contract a true result obliges
     * the delegate to call the wrapped callback once, with null if the user picks nothing.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(webView: WebView?,
                                    filePathCallback: ValueCallback<Array<Uri>>?,
                                    fileChooserParams: FileChooserParams?): Boolean {
        return if (delegate != null) {
            delegate.onShowFileChooser2(viewer, ValueCallbackWrapper(filePathCallback), FileChooserParamsWrapper(fileChooserParams))
        } else {
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    @Keep
    fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
        delegate?.openFileChooser2(ValueCallbackWrapper(uploadMsg), null, null)
    }

    /**
     * Same as the one-argument form, with only capture sent as null.
     */
    @Keep
    fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
        delegate?.openFileChooser2(ValueCallbackWrapper(uploadMsg), acceptType, null)
    }

    @Keep
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        delegate?.openFileChooser2(ValueCallbackWrapper(uploadMsg), acceptType, capture)
    }

    /**
     * The delegate's answer wins; for example a delegate returning false reports the message as
     * unhandled, while a null answer or no delegate falls back to the platform result.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return delegate?.onConsoleMessage2(ConsoleMessageWrapper(consoleMessage)) ?: super.onConsoleMessage(consoleMessage)
    }

    /**
     * The requested orientation is passed to the delegate unchanged after the platform step has
     * run.
     */
    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
        super.onShowCustomView(view, requestedOrientation, callback)
        // Without a delegate the custom view is dismissed right away
        delegate?.onShowCustomView2(view, requestedOrientation, CustomViewCallbackWrapper(callback)) ?: callback?.onCustomViewHidden()
    }
}
