/*
 * Receives page-load, request, error and navigation callbacks from a web view wrapper, logs each
 * one, and forwards load progress, errors and interception to a ChainHandler set by attachHeader.
 * Resource interception runs in two stages: first the handler's request-based lookup, then a
 * URL-based lookup through interceptUrl. It records retry count and elapsed times on the request's
 * timing object and passes that object to ResourceInterceptTracker. URL override decisions chain
 * the same way, trying the request-based handler answer first and the URL-based one second.
 * Callbacks that receive a handler, request or message awaiting an answer mostly cancel it or send
 * the cancel-side message, while the Switchable in onReceivedHttpResponse is set active.
 */
package hybrid.base.reminder

import android.graphics.Bitmap
import android.os.Message
import android.view.KeyEvent
import app.web.api.client.WebViewClientWrapper
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.ClientCertRequest2
import app.webview.wrapper.ErrorInfo
import app.webview.wrapper.PermissionPrompt
import app.webview.wrapper.RequestInfo
import app.webview.wrapper.ResourceResponse
import app.webview.wrapper.Selector
import app.webview.wrapper.SslError2
import app.webview.wrapper.Stoppable
import app.webview.wrapper.Switchable
import fusion.engine.handler.ChainHandler
import app.fusion.log.FusionLogger
import e.g.j0.util.ResourceInterceptTracker

open class MixWebViewClient : WebViewClientWrapper {
    private val tag = "MixWebViewClient"
    /**
     * Set to true by attachHeader. setHeaderAttached can change it independently of header, so a
     * true value does not prove that header is non-null.
     */
    private var headerAttached = false
    /**
     * Every forwarding call uses a null-safe call on this field, so nothing is forwarded until
     * attachHeader runs.
     */
    private var header: ChainHandler? = null
    override fun onPageStarted2(
        view: WebViewWrapper?,
        handler: PermissionPrompt,
        host: String?,
        realm: String?
    ) {
        // The handler is cancelled before logging, and host and realm are never used to answer it.
        handler.cancel()
        FusionLogger.logWithTag(
            tag,
            "onReceivedHttpAuthRequest() called with: view = $view, handler = $handler, host = $host, realm = $realm"
        )
    }

    override fun onFormResubmit(
        view: WebViewWrapper?,
        dontResend: Message?,
        resend: Message?
    ) {
        // Only dontResend is sent. The resend message is never sent.
        dontResend?.sendToTarget()
        FusionLogger.logWithTag(
            tag,
            "onFormResubmission() called with: view = $view, dontResend = $dontResend, resend = $resend"
        )
    }

    override fun onScaleChanged2(view: WebViewWrapper?, url: String?) {
        FusionLogger.logWithTag(
            tag,
            "onLoadResource() called with: view = $view, url = $url"
        )
        // This is forwarded to the handler as onPageLoading.
        header?.onPageLoading(view, url)
    }

    override fun onReceivedSslError2(
        view: WebViewWrapper?,
        request: RequestInfo,
        error: ErrorInfo
    ) {
        FusionLogger.logWithTag(
            tag,
            "onReceivedError() called with: view = $view, request = ${request.getUrl()}, errorcode = ${error.getErrorCode()} , errorDescription= ${error.getDescription()}"
        )
        // Passes both the request and the error to the handler.
        header?.onRequestError(view, request, error)
    }

    override fun onPageFinished2(view: WebViewWrapper?, url: String?) {
        FusionLogger.logWithTag(
            tag,
            "onPageCommitVisible() called with: view = $view, url = $url"
        )
    }

    override fun onLoadResource2(view: WebViewWrapper?, url: String?) {
        FusionLogger.logWithTag(
            tag,
            "onPageFinished() called with: view = $view, url = $url"
        )
        // This is forwarded to the handler as onPageFinished.
        header?.onPageFinished(view, url)
    }

    override fun onDownloadRequest(
        view: WebViewWrapper?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        FusionLogger.logWithTag(
            tag,
            "onReceivedLoginRequest() called with: view = $view, realm = $realm, account = $account, args = $args"
        )
    }

    override fun onReceivedRequestError(view: WebViewWrapper?, detail: Selector): Boolean {
        FusionLogger.logWithTag(
            tag,
            "onRenderProcessGone() called with: view = $view, detail = ${detail.isSelected()}"
        )

        // This always returns false, and detail is read only for the log message.
        return false
    }

    override fun onUnhandledKeyEvent2(view: WebViewWrapper?, event: KeyEvent?) {
        FusionLogger.logWithTag(
            tag,
            "onUnhandledKeyEvent() called with: view = $view, event = $event"
        )
    }

    override fun onRequestIntercept(
        view: WebViewWrapper?,
        request: RequestInfo,
        errorResponse: ResourceResponse
    ) {
        FusionLogger.logWithTag(
            tag,
            "onReceivedHttpError() called with: view = $view, request = ${request.getUrl()}, errorResponse = $errorResponse"
        )
        header?.onHttpError(view, request, errorResponse)
    }

    override fun shouldOverrideKeyEvent2(view: WebViewWrapper?, event: KeyEvent?): Boolean {
        FusionLogger.logWithTag(
            tag,
            "shouldOverrideKeyEvent() called with: view = $view, event = $event"
        )
        // Returns false on every call without consulting the handler.
        return false
    }

    override fun interceptRequest(
        view: WebViewWrapper?,
        request: RequestInfo?
    ): ResourceResponse? {
        // startInterceptTime spans the whole method. start and end time only the handler's first
        // lookup.
        val startInterceptTime = System.currentTimeMillis()
        var resource: ResourceResponse? = null
        // The timing object can be null when the request is null or carries no timing, and every
        // write below uses a null-safe call, so recording is then skipped.
        val requestTiming = request?.getTiming()
        val start = System.currentTimeMillis()
        resource = header?.shouldInterceptRequest(view, request)
        val end = System.currentTimeMillis()
        FusionLogger.logWithTag(tag, "shouldInterceptRequest() called with: resource cache is $resource, cost time is ${end - start} request = ${request?.getUrl()?.toString()}")
        // The URL-based fallback runs only when the request-based lookup returns null. retryCount
        // becomes 1 when the fallback runs and 2 when it also returns null, and it is untouched
        // when the first lookup hits. interceptUrl asks the same handler, so with no handler both
        // stages return null and retryCount ends at 2.
        if (resource == null) {
            requestTiming?.retryCount = 1
            val start = System.currentTimeMillis()
            resource = interceptUrl(view, request?.getUrl()?.toString())
            if (resource == null) {
                requestTiming?.retryCount = 2
            }
            val end = System.currentTimeMillis()
            // closeTime holds only the duration of the fallback lookup.
            requestTiming?.closeTime = end - start
        }

        // startTime receives an elapsed duration, not a timestamp. For example, a 3 ms first
        // lookup that misses followed by a 5 ms fallback gives closeTime 5 and startTime about 8.
        requestTiming?.startTime = System.currentTimeMillis() - startInterceptTime
        requestTiming?.let {
            val url = request?.getUrl()
            // runCatching swallows any exception from the tracker, so the response is still
            // returned. A null url is passed as the string "null".
            runCatching {
                ResourceInterceptTracker.trackResourceIntercept(
                    url.toString(),
                    requestTiming
                )
            }
        }
        return resource
    }

    override fun onScaleChangedDelta(view: WebViewWrapper?, oldScale: Float, newScale: Float) {
        FusionLogger.logWithTag(
            tag,
            "onScaleChanged() called with: view = $view, oldScale = $oldScale, newScale = $newScale"
        )
    }

    override fun onCreateWindowRequest(
        view: WebViewWrapper?,
        cancelMsg: Message?,
        continueMsg: Message?
    ) {
        // Only cancelMsg is sent. continueMsg is never sent.
        cancelMsg?.sendToTarget()

        FusionLogger.logWithTag(
            tag,
            "onTooManyRedirects() called with: view = $view, cancelMsg = $cancelMsg, continueMsg = $continueMsg"
        )
    }

    override fun doUpdateVisitedHistory2(view: WebViewWrapper?, url: String?, isReload: Boolean) {
        FusionLogger.logWithTag(
            tag,
            "doUpdateVisitedHistory() called with: view = $view, url = $url, isReload = $isReload"
        )
    }

    override fun onPageStartedWithIcon(view: WebViewWrapper?, url: String?, favicon: Bitmap?) {
        FusionLogger.logWithTag(
            tag,
            "onPageStarted() called with: view = $view, url = $url, favicon = $favicon"
        )
        // Forwards the favicon together with the URL to the handler's onPageStarted.
        header?.onPageStarted(view, url, favicon)
    }

    override fun interceptUrl(view: WebViewWrapper?, url: String?): ResourceResponse? {
        // This is the second stage of interceptRequest and can also be called directly. It returns
        // null when no handler is set or the handler has no resource.
        val resource = header?.shouldInterceptUrl(view, url)
        FusionLogger.logWithTag(
            tag,
            "shouldInterceptRequest() api<21 called with: resource form cache :--${resource != null}, url = $url"
        )
        return resource
    }

    override fun shouldOverrideUrlLoading2(
        view: WebViewWrapper?,
        request: RequestInfo
    ): Boolean {
        // With no handler the request-based answer is false.
        val response = header?.shouldOverrideRequest(view, request) ?: false
        FusionLogger.logWithTag(
            tag,
            "shouldOverrideUrlLoading(request) called with: view = $view,response is $response , url = ${request.getUrl()}"
        )
        // A true first answer is returned without a second query. A false one asks again by URL
        // string through onReceivedLoginRequest2, so with no handler both stages yield false.
        return if (!response) {
            onReceivedLoginRequest2(view, "${request.getUrl()}")
        } else {
            response
        }
    }

    override fun onReceivedHttpError2(
        view: WebViewWrapper?,
        handler: Stoppable,
        error: SslError2
    ) {
        // Cancels the handler before logging; the error is only logged.
        handler.cancel()
        FusionLogger.logWithTag(
            tag,
            "onReceivedSslError() called with: view = $view, handler = $handler, error = $error"
        )
    }

    override fun onReceivedLoginRequest2(view: WebViewWrapper?, url: String?): Boolean {
        // Used directly and as the fallback of shouldOverrideUrlLoading2, and returns false when
        // no handler is set.
        val response = header?.shouldOverrideUrlLoading(view, url) ?: false
        FusionLogger.logWithTag(
            tag,
            "shouldOverrideUrlLoading(url) called with: view = $view,response is $response , url = $url"
        )
        return response
    }

    override fun onReceivedLoadError(view: WebViewWrapper?, request: ClientCertRequest2) {
        // The request is cancelled before logging.
        request.cancel()
        FusionLogger.logWithTag(
            tag,
            "onReceivedClientCertRequest() called with: view = $view, request = $request"
        )
    }

    fun attachHeader(header: ChainHandler) {
        // The flag is set before the handler is stored. Calling this again replaces the earlier
        // handler.
        headerAttached = true
        this.header = header
    }

    override fun onReceivedHttpResponse(
        view: WebViewWrapper?,
        request: RequestInfo,
        threatType: Int,
        callback: Switchable
    ) {
        // The callback is set active before logging, and threatType does not affect that choice.
        callback.setActive(true)
        FusionLogger.logWithTag(
            tag,
            "onSafeBrowsingHit() called with: view = $view, request = $request, threatType = $threatType, callback = $callback"
        )
    }

    override fun onReceivedError2(
        view: WebViewWrapper?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        FusionLogger.logWithTag(
            tag,
            "onReceivedError() called with: view = $view, errorCode = $errorCode, description = $description, failingUrl = $failingUrl"
        )
        // Passes the error code, description and failing URL to the handler.
        header?.onReceivedError(view, errorCode, description, failingUrl)
    }

    fun isHeaderAttached() = headerAttached
    /**
     * This changes only the flag and leaves header as it is.
     */
    fun setHeaderAttached(headerAttached: Boolean) {
        this.headerAttached = headerAttached
    }
}
