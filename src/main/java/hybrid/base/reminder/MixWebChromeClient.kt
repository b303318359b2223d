/*
 * Receives page, dialog, file-chooser, console and custom-view events from a web view wrapper,
 * logs each one through FusionLogger, and forwards some of them to a ChainHandler installed with
 * setHeader. That handler is the only state shared between the callbacks. Until setHeader runs,
 * each forwarding callback returns a fixed default instead: true for onJsPrompt2 and false for the
 * others. Callbacks that receive an object awaiting an answer settle it here. Quota callbacks
 * report the current quota back, permission requests are reset, and custom views are dismissed
 * depending on the runtime class.
 */
package hybrid.base.reminder

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import app.web.api.client.ChromeClient
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.AuthPrompt
import app.webview.wrapper.ChooserRequest
import app.webview.wrapper.CookieWriter
import app.webview.wrapper.Dismissible
import app.webview.wrapper.Downloader
import app.webview.wrapper.FileChooser
import app.webview.wrapper.ProgressReporter
import app.webview.wrapper.ResultCallback
import fusion.engine.handler.ChainHandler
import app.fusion.log.FusionLogger

open class MixWebChromeClient : ChromeClient {
    private val tag = "MixWebChromeClient"
    /**
     * Target of every forwarded callback. It is null until setHeader is called, and each
     * forwarding method falls back to its own default while it is null.
     */
    private var header: ChainHandler? = null

    override fun onProgressChanged2(view: WebViewWrapper?, newProgress: Int) {
        FusionLogger.logWithTag(tag, "onProgressChanged() called with: view = ${view?.getUrl()}, newProgress = $newProgress")
        header?.onProgressChanged(view, newProgress)
    }

    /**
     * This method does not consult the handler and returns false whatever the arguments are.
     */
    override fun onJsAlert2(view: WebViewWrapper?, url: String?, message: String?, result: Downloader): Boolean {
        FusionLogger.logWithTag(tag, "onJsBeforeUnload() called with: view = $view, url = $url, message = $message, result = $result")
        return false
    }

    /**
     * This method only logs, and it returns true on every call.
     */
    override fun isFullscreen(): Boolean {
        FusionLogger.logWithTag(tag, "onJsTimeout() called")
        return true
    }

    override fun onJsPrompt2(
        view: WebViewWrapper?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: CookieWriter
    ): Boolean {
        FusionLogger.logWithTag(tag, "onJsPrompt() called with: view = $view, url = $url, message = $message, defaultValue = $defaultValue, result = $result")
        // With no handler this returns true, unlike the other forwarding callbacks in this class,
        // which default to false.
        return header?.onJsPrompt(view, url, message, defaultValue, result) ?: true
    }

    override fun onQuotaExceeded(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: ProgressReporter
    ) {
        // Passes the current quota back unchanged, so estimatedDatabaseSize and totalQuota are
        // only logged. For example, quota 5242880 with an estimate of 8388608 still calls
        // setProgress(5242880).
        quotaUpdater.setProgress(quota)
        FusionLogger.logWithTag(tag, "onExceededDatabaseQuota() called with: " +
                "url = $url, databaseIdentifier = $databaseIdentifier, quota = $quota, estimatedDatabaseSize = $estimatedDatabaseSize, totalQuota = $totalQuota, quotaUpdater = $quotaUpdater")
    }

    override fun onJsBeforeUnload2(
        view: WebViewWrapper?,
        url: String?,
        message: String?,
        result: Downloader
    ): Boolean {
        FusionLogger.logWithTag(tag, "onJsAlert() called with: view = $view, url = $url, message = $message, result = $result")
        // This forwards to the handler's onJsAlert, and it returns false when no handler is set.
        return header?.onJsAlert(view, url, message, result) ?: false
    }

    override fun onJsConfirm2(
        view: WebViewWrapper?,
        url: String?,
        message: String?,
        result: Downloader
    ): Boolean {
        FusionLogger.logWithTag(tag, "onJsConfirm() called with: view = $view, url = $url, message = $message, result = $result")
        return header?.onJsConfirm(view, url, message, result) ?: false
    }

    override fun openFileChooser2(uploadFile: ResultCallback<Uri>?, acceptType: String?, capture: String?) {
        FusionLogger.logWithTag(tag, "openFileChooser() called with: var1 = $uploadFile, acceptType = $acceptType, capture = $capture")
        // The call is forwarded only when a callback exists. If uploadFile is null or no handler
        // is set, nothing is forwarded, and this method never invokes the callback itself.
        uploadFile?.let {
            header?.openFileChooser(uploadFile, acceptType, capture)
        }
    }

    override fun getVideoLoadingProgressView2(): View? {
        FusionLogger.logWithTag(tag, "getVideoLoadingProgressView() called")
        // Both video hooks only log and return null.
        return null
    }

    override fun getDefaultVideoPoster2(): Bitmap? {
        FusionLogger.logWithTag(tag, "getDefaultVideoPoster() called")
        return null
    }

    override fun onGeolocationPermissionsShowPrompt2(origin: String?, callback: AuthPrompt){
        // The callback is only logged and never invoked here.
        FusionLogger.logWithTag(tag, "onGeolocationPermissionsShowPrompt() called with: origin = $origin, callback = $callback")
    }

    override fun onPermissionRequest2(request: ChooserRequest) {
        // Reset runs before logging, so the logged request shows its state after reset.
        request.reset()
        FusionLogger.logWithTag(tag, "onPermissionRequest() called with: request = $request")
    }


    override fun onGeolocationPermissionsHidePrompt2(request: ChooserRequest) {
        FusionLogger.logWithTag(tag, "onPermissionRequestCanceled() called with: request = ${request.getUri()}")
    }

    override fun onShowCustomView2(view: View?, requestedOrientation: Int, callback: Dismissible) {
        FusionLogger.logWithTag(tag, "onShowCustomView() called with: view = $view, requestedOrientation = $requestedOrientation, callback = $callback")
        // This compares the name of the MixWebChromeClient class itself, not the runtime class,
        // with a fixed fully qualified name. On a match the view is dismissed at once and no
        // reflection runs.
        if ((MixWebChromeClient::class.java.name == "com.didi.onehybrid.business.core.MixWebChromeClient")) {
            callback.dismiss()
            return
        }
        // Dismiss the custom view unless the runtime class declares its own onShowCustomView
        try {
            // getDeclaredMethod searches only the exact runtime class and skips inherited members.
            // A subclass without its own override therefore throws NoSuchMethodException, and the
            // catch dismisses the callback. A plain MixWebChromeClient finds the method and leaves
            // the callback untouched. Int::class.java is the primitive int type, which matches the
            // Kotlin Int parameter.
            this::class.java.getDeclaredMethod(
                "onShowCustomView2",
                View::class.java,
                Int::class.java,
                Dismissible::class.java
            )
        } catch (e: Exception) {
            callback.dismiss()
        }
    }

    override fun onShowCustomViewWithCallback(view: View?, callback: Dismissible) {
        FusionLogger.logWithTag(tag, "onShowCustomView() called with: view = $view, callback = $callback")
        if ((MixWebChromeClient::class.java.name == "com.didi.onehybrid.business.core.MixWebChromeClient")) {
            callback.dismiss()
            return
        }
        try {
            // This is the same reflection check for the two-argument variant. The catch also
            // prints the stack trace before dismissing.
            this::class.java.getDeclaredMethod(
                "onShowCustomViewWithCallback",
                View::class.java,
                Dismissible::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            callback.dismiss()
        }
    }

    override fun onExceededDatabaseQuota2(
        requiredStorage: Long,
        quota: Long,
        quotaUpdater: ProgressReporter
    ) {
        // As in onQuotaExceeded, the current quota is handed back unchanged and requiredStorage is
        // only logged.
        quotaUpdater.setProgress(quota)
        FusionLogger.logWithTag(
            tag,
            "onReachedMaxAppCacheSize() called with: requiredStorage = $requiredStorage, quota = $quota, quotaUpdater = $quotaUpdater"
        )
    }

    override fun onConsoleMessage2(consoleMessage: IConsoleMessage): Boolean {
        FusionLogger.logWithTag(tag, "onConsoleMessage() called with: consoleMessage = ${consoleMessage.message()}")
        // Forwards to the handler and returns false when no handler is set.
        return header?.onConsoleMessage(consoleMessage) ?: false
    }

    override fun onCloseWindow2() {
        FusionLogger.logWithTag(tag, "onHideCustomView() called")
    }

    override fun onRequestFocus2(view: WebViewWrapper?) {
        FusionLogger.logWithTag(tag, "onRequestFocus() called with: view = $view")
    }

    override fun onCloseWindowRequested(window: WebViewWrapper?) {
        FusionLogger.logWithTag(tag, "onCloseWindow() called with: window = $window")
    }

    override fun onCreateWindow2(
        view: WebViewWrapper?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        FusionLogger.logWithTag(tag, "onCreateWindow() called with: view = $view, isDialog = $isDialog, isUserGesture = $isUserGesture, resultMsg = $resultMsg")
        // Returns false for every request and never sends resultMsg.
        return false
    }

    override fun onHideCustomView2() {
        FusionLogger.logWithTag(tag, "onGeolocationPermissionsHidePrompt() called")
    }

    override fun onReceivedIcon2(view: WebViewWrapper?, icon: Bitmap?) {
        FusionLogger.logWithTag(tag, "onReceivedIcon() called with: view = $view, icon = $icon")
    }

    override fun onUpdateVisitedHistory(view: WebViewWrapper?, url: String?, precomposed: Boolean) {
        FusionLogger.logWithTag(tag, "onReceivedTouchIconUrl() called with: view = $view, url = $url, precomposed = $precomposed")
    }

    override fun onShowFileChooser2(
        view: WebViewWrapper?,
        filePathCallback: ResultCallback<Array<Uri>>?,
        fileChooserParams: FileChooser?
    ): Boolean {
        FusionLogger.logWithTag(tag, "onShowFileChooser() called with: webView = $view, filePathCallback = $filePathCallback, fileChooserParams = $fileChooserParams")
        // Returns false when no handler is set, and filePathCallback is not invoked here.
        return header?.onShowFileChooser(view, filePathCallback, fileChooserParams) ?: false
    }

    override fun onReceivedTitle2(view: WebViewWrapper?, title: String?) {
        FusionLogger.logWithTag(tag, "onReceivedTitle() called with: view = $view, title = $title")
    }

    override fun onRequestPermissions(callback: ResultCallback<Array<String>>) {
        // The callback is only logged and never invoked.
        FusionLogger.logWithTag(tag, "getVisitedHistory() called with: callback = $callback")
    }

    /**
     * Replaces any earlier handler, and every later callback uses the new one. There is no way to
     * clear it back to null.
     */
    fun setHeader(header: ChainHandler) {
        this.header = header
    }

    override fun onReceivedError(message: String?, lineNumber: Int, sourceID: String?) {
        // This method only logs and does not forward to the handler.
        FusionLogger.logWithTag(
            tag,
            "onConsoleMessage() called with: message = $message, lineNumber = $lineNumber, sourceID = $sourceID"
        )
    }
}
