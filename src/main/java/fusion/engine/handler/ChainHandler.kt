/*
 * Defines a chain of responsibility for web page callbacks: each handler holds an optional
 * nextHandler, and every open method by default passes its arguments to that handler unchanged.
 * Subclasses override only the callbacks they need, then call super to keep the chain going or
 * return without it to stop propagation. When the chain ends (nextHandler is null), Boolean
 * callbacks fall back to false, except onJsPrompt, which falls back to true. Interception
 * callbacks fall back to null, and void callbacks simply stop.
 */
package fusion.engine.handler

import android.graphics.Bitmap
import android.net.Uri
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.CookieWriter
import app.webview.wrapper.Downloader
import app.webview.wrapper.ErrorInfo
import app.webview.wrapper.FileChooser
import app.webview.wrapper.RequestInfo
import app.webview.wrapper.ResourceResponse
import app.webview.wrapper.ResultCallback
import app.webview.wrapper.Selector
import com.didi.onehybrid.api.wrapper.IConsoleMessage

/** Link of a chain of web client callbacks; by default each callback is passed on to the next handler. */
abstract class ChainHandler {

    /**
     * Null marks the last link; the field can be assigned directly or through setNext.
     */
    var nextHandler: ChainHandler? = null

    private val name = "FunctionItem"

    open fun onConsoleMessage(
        consoleMessage: IConsoleMessage?
    ): Boolean = nextHandler?.onConsoleMessage(consoleMessage) ?: false

    open fun onJsAlert(
        wrapper: WebViewWrapper?,
        url: String?,
        message: String?,
        result: Downloader
    ): Boolean = nextHandler?.onJsAlert(wrapper, url, message, result) ?: false

    open fun onJsConfirm(
        wrapper: WebViewWrapper?,
        url: String?,
        message: String?,
        result: Downloader
    ): Boolean = nextHandler?.onJsConfirm(wrapper, url, message, result) ?: false

    open fun onJsPrompt(
        wrapper: WebViewWrapper?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: CookieWriter
    ): Boolean = nextHandler?.onJsPrompt(wrapper, url, message, defaultValue, result) ?: true

    open fun onPageLoading(
        wrapper: WebViewWrapper?,
        url: String?
    ) {
        nextHandler?.onPageLoading(wrapper, url)
    }

    open fun onPageFinished(
        wrapper: WebViewWrapper?,
        url: String?
    ) {
        nextHandler?.onPageFinished(wrapper, url)
    }

    open fun onPageStarted(
        wrapper: WebViewWrapper?,
        url: String?,
        favicon: Bitmap?
    ) {
        nextHandler?.onPageStarted(wrapper, url, favicon)
    }

    open fun onProgressChanged(
        wrapper: WebViewWrapper?,
        progress: Int
    ) {
        nextHandler?.onProgressChanged(wrapper, progress)
    }

    open fun onReceivedError(
        wrapper: WebViewWrapper?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        nextHandler?.onReceivedError(wrapper, errorCode, description, failingUrl)
    }

    open fun onRequestError(
        wrapper: WebViewWrapper?,
        requestInfo: RequestInfo,
        errorInfo: ErrorInfo
    ) {
        nextHandler?.onRequestError(wrapper, requestInfo, errorInfo)
    }

    open fun onHttpError(
        wrapper: WebViewWrapper?,
        requestInfo: RequestInfo,
        resourceResponse: ResourceResponse
    ) {
        nextHandler?.onHttpError(wrapper, requestInfo, resourceResponse)
    }

    open fun onReceivedTitle(
        wrapper: WebViewWrapper?,
        title: String?
    ) {
        nextHandler?.onReceivedTitle(wrapper, title)
    }

    open fun onRenderProcessGone(
        wrapper: WebViewWrapper?,
        selector: Selector
    ): Boolean = nextHandler?.onRenderProcessGone(wrapper, selector) ?: false

    open fun onShowFileChooser(
        wrapper: WebViewWrapper?,
        resultCallback: ResultCallback<Array<Uri>>?,
        fileChooser: FileChooser?
    ): Boolean = nextHandler?.onShowFileChooser(wrapper, resultCallback, fileChooser) ?: false

    open fun openFileChooser(
        resultCallback: ResultCallback<Uri>,
        mimeType: String?,
        params: String?
    ) {
        nextHandler?.openFileChooser(resultCallback, mimeType, params)
    }

    open fun shouldInterceptRequest(
        wrapper: WebViewWrapper?,
        requestInfo: RequestInfo?
    ): ResourceResponse? = nextHandler?.shouldInterceptRequest(wrapper, requestInfo)

    open fun shouldInterceptUrl(
        wrapper: WebViewWrapper?,
        url: String?
    ): ResourceResponse? = nextHandler?.shouldInterceptUrl(wrapper, url)

    open fun shouldOverrideRequest(
        wrapper: WebViewWrapper?,
        requestInfo: RequestInfo
    ): Boolean = nextHandler?.shouldOverrideRequest(wrapper, requestInfo) ?: false

    /**
     * A handler that returns true without calling super keeps the call from reaching later links.
     */
    open fun shouldOverrideUrlLoading(
        wrapper: WebViewWrapper?,
        url: String?
    ): Boolean = nextHandler?.shouldOverrideUrlLoading(wrapper, url) ?: false

    /**
     * Replaces any existing successor, so calling it twice keeps only the last handler;
     * a.setNext(b) followed by b.setNext(c) runs a, then b, then c.
     */
    fun setNext(next: ChainHandler) {
        this.nextHandler = next
    }
}
