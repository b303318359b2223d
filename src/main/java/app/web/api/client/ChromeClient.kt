/*
 * Declares the callbacks a browser page raises for windows, dialogs, full-screen views, file
 * choosers, permissions, quotas, console output and progress, with names that follow
 * android.webkit.WebChromeClient. Page callbacks receive a WebViewWrapper rather than a platform
 * view, so an implementation works only through the wrapper interfaces. Each pending decision
 * arrives as a handle object such as Dismissible, Downloader, CookieWriter, AuthPrompt or
 * ResultCallback. WebViewWrapper.setWebChromeClient takes an implementation.
 */
package app.web.api.client

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import app.webview.wrapper.AuthPrompt
import app.webview.wrapper.ChooserRequest
import app.webview.wrapper.CookieWriter
import app.webview.wrapper.Dismissible
import app.webview.wrapper.Downloader
import app.webview.wrapper.FileChooser
import app.webview.wrapper.ProgressReporter
import app.webview.wrapper.ResultCallback
import com.didi.onehybrid.api.wrapper.IConsoleMessage

interface ChromeClient {

    /**
     * The Dismissible handle is passed so the implementation can close the custom view; this
     * variant also carries the orientation the page requested.
     */
    fun onShowCustomView2(
        view: View?,
        requestedOrientation: Int,
        callback: Dismissible
    )

    /**
     * Same as onShowCustomView2 but without an orientation value.
     */
    fun onShowCustomViewWithCallback(
        view: View?,
        callback: Dismissible
    )

    fun getVideoLoadingProgressView2(): View?

    fun openFileChooser2(
        uploadMsg: ResultCallback<Uri>?,
        acceptType: String?,
        capture: String?
    )
    /**
     * Both quota callbacks pass a ProgressReporter for the implementation to respond through.
     */
    fun onExceededDatabaseQuota2(
        estimatedSize: Long,
        currentQuota: Long,
        quotaUpdater: ProgressReporter
    )

    /**
     * Carries no view, only a title, an error type and the failing URL.
     */
    fun onReceivedError(
        title: String?,
        errorType: Int,
        failUrl: String?
    )

    fun onReceivedTitle2(view: WebViewWrapper?, title: String?)

    fun onUpdateVisitedHistory(
        view: WebViewWrapper?,
        url: String?,
        isReload: Boolean
    )

    fun onReceivedIcon2(view: WebViewWrapper?, icon: Bitmap?)

    fun onProgressChanged2(view: WebViewWrapper?, newProgress: Int)

    fun onCreateWindow2(
        view: WebViewWrapper?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean

    /**
     * A query answered by the implementation, not an event.
     */
    fun isFullscreen(): Boolean

    fun onHideCustomView2()

    /**
     * Receives the closing view, unlike onCloseWindow2, which takes no arguments.
     */
    fun onCloseWindowRequested(view: WebViewWrapper?)

    /**
     * The callback takes an array of Uris, one per chosen file, while openFileChooser2 takes a
     * single Uri.
     */
    fun onShowFileChooser2(
        view: WebViewWrapper?,
        filePathCallback: ResultCallback<Array<Uri>>?,
        fileChooserParams: FileChooser?
    ): Boolean

    fun onRequestFocus2(view: WebViewWrapper?)

    /**
     * onJsAlert2, onJsConfirm2 and onJsBeforeUnload2 all take a Downloader as their result handle;
     * onJsPrompt2 instead takes a CookieWriter plus the prompt's default value.
     */
    fun onJsAlert2(
        view: WebViewWrapper?,
        url: String?,
        message: String?,
        result: Downloader
    ): Boolean

    fun onGeolocationPermissionsShowPrompt2(
        origin: String?,
        callback: AuthPrompt
    )

    fun onGeolocationPermissionsHidePrompt2(permission: ChooserRequest)

    fun onJsConfirm2(
        view: WebViewWrapper?,
        url: String?,
        message: String?,
        result: Downloader
    ): Boolean

    fun onConsoleMessage2(consoleMessage: IConsoleMessage): Boolean

    fun onPermissionRequest2(request: ChooserRequest)

    /**
     * Permission names arrive as a ResultCallback over an array of strings.
     */
    fun onRequestPermissions(resource: ResultCallback<Array<String>>)

    fun onQuotaExceeded(
        url: String?,
        quotaType: String?,
        currentQuota: Long,
        estimatedSize: Long,
        totalUsedQuota: Long,
        quotaUpdater: ProgressReporter
    )

    fun getDefaultVideoPoster2(): Bitmap?

    fun onJsBeforeUnload2(
        view: WebViewWrapper?,
        url: String?,
        message: String?,
        result: Downloader
    ): Boolean

    fun onJsPrompt2(
        view: WebViewWrapper?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: CookieWriter
    ): Boolean

    fun onCloseWindow2()
}
