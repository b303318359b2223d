/*
 * Adapts Android WebViewClient callbacks to a WebViewClientWrapper listener. It passes the wrapper
 * WebView given at construction instead of the platform view, and wraps platform objects such as
 * requests, responses, handlers and errors in adapter classes. Notification callbacks run the
 * default WebViewClient handling first and then notify the listener. Callbacks that carry a
 * handler or a Message go to the listener alone when one is set, and fall back to the default only
 * when the listener is null. Intercepted results are turned into UTF-8 WebResourceResponse
 * objects.
 */
package app.offline.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.didi.onehybrid.android.core.FusionBaseWebView

import app.webkit.adapter.ClientCertRequestWrapper
import app.webkit.adapter.HttpAuthHandlerWrapper
import app.webkit.adapter.RenderProcessGoneDetailWrapper
import app.webkit.adapter.SafeBrowsingResponseWrapper
import app.webkit.adapter.SslErrorHandlerWrapper
import app.webkit.adapter.SslErrorWrapper
import app.webkit.adapter.WebResourceErrorWrapper
import app.webkit.adapter.WebResourceRequestAdapter
import app.webkit.adapter.WebResourceResponseAdapter

import app.web.api.client.WebViewClientWrapper
import app.web.api.client.WebViewWrapper

import hybrid.base.reminder.MixWebViewClient

/**
 * Either argument may be null. With a null listener, the handler and Message callbacks use
 * WebViewClient defaults and interception returns null.
 */
class WebViewClientDelegate(val listener: WebViewClientWrapper?, val webView: WebViewWrapper?)
    : WebViewClient() {

    init {
        // Attaches the handler chain only when the listener is a MixWebViewClient with no header
        // yet and the view is a FusionBaseWebView. A listener that already has a header is left as
        // it is.
        if (listener is MixWebViewClient && !listener.isHeaderAttached()) {
            if (webView is FusionBaseWebView) {
                //设置headercallback
                webView.getWebAssembler()?.handlerChain?.let {
                    listener.attachHeader(it)
                }
            }
        }
    }


    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        listener?.run {
            doUpdateVisitedHistory2(webView, url, isReload)
        }
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        // With a listener, super is skipped, so the listener gets both Message objects and has to
        // send one of them itself.
        if (listener != null) {
            listener.onFormResubmit(webView, dontResend, resend)
        } else {
            super.onFormResubmission(view, dontResend, resend)
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        listener?.run {
            onScaleChanged2(webView, url)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.run {
            onPageFinished2(webView, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.run {
            onLoadResource2(webView, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.run {
            onPageStartedWithIcon(webView, url, favicon)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        // With a listener, only it gets the wrapped certificate request; otherwise the default
        // handling cancels the request.
        if (listener != null) {
            listener.onReceivedLoadError(webView, ClientCertRequestWrapper(request))
        } else {
            super.onReceivedClientCertRequest(view, request)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        listener?.run {
            onReceivedError2(webView, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        // The listener receives the wrapped auth handler and has to proceed or cancel through it,
        // because super is not called.
        if (listener != null) {
            listener.onPageStarted2(webView, HttpAuthHandlerWrapper(handler), host, realm)
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        listener?.run {
            // Both adapters are built even when the request or the error response is null; they
            // wrap the nullable values as given.
            onRequestIntercept(webView, WebResourceRequestAdapter(request), WebResourceResponseAdapter(errorResponse))
        }
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        super.onReceivedLoginRequest(view, realm, account, args)
        listener?.run {
            onDownloadRequest(webView, realm, account, args)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // With a listener, the delegate neither proceeds nor cancels, so the listener has to
        // answer through the wrapped handler. Without a listener, super cancels the load.
        if (listener != null) {
            listener.onReceivedHttpError2(webView, SslErrorHandlerWrapper(handler), SslErrorWrapper(error))
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The listener's answer decides whether the renderer crash counts as handled. Only a null
        // result, for example from a null listener, falls back to super.
        return listener?.onReceivedRequestError(webView, RenderProcessGoneDetailWrapper(detail))
                ?: super.onRenderProcessGone(view, detail)
    }

    @RequiresApi(Build.VERSION_CODES.O_MR1)
    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        if (listener != null) {
            // The listener receives the threat type and the wrapped callback, and answers through
            // that callback in place of the default handling.
            listener.onReceivedHttpResponse(webView, WebResourceRequestAdapter(request), threatType, SafeBrowsingResponseWrapper(callback))
        } else {
            super.onSafeBrowsingHit(view, request, threatType, callback)
        }
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        super.onScaleChanged(view, oldScale, newScale)
        listener?.run {
            onScaleChangedDelta(webView, oldScale, newScale)
        }
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        if (listener != null) {
            // The listener receives both redirect Messages instead of the default handling.
            listener.onCreateWindowRequest(webView, cancelMsg, continueMsg)
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg)
        }
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        super.onUnhandledKeyEvent(view, event)
        listener?.run {
            onUnhandledKeyEvent2(webView, event)
        }
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A null listener or a null result returns null, so the WebView loads the URL normally.
        // For example, a result with MIME type text/css becomes a UTF-8 response that carries no
        // extra headers.
        val resp = listener?.interceptUrl(webView, url)
        return if (resp != null) {
            WebResourceResponse(resp.getMimeType(), "UTF-8", resp.getData())
        } else {
            null
        }

    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // The listener's Boolean is used unless the call yields null, in which case the default
        // decides.
        return listener?.shouldOverrideKeyEvent2(webView, event)
                ?: super.shouldOverrideKeyEvent(view, event)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The listener's answer decides whether the WebView skips loading this URL. A null result
        // uses the default.
        return listener?.onReceivedLoginRequest2(webView, url)
                ?: super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * Only errors of the main frame are handled.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: android.webkit.WebResourceError?
    ) {
        // A null request or a sub-frame error is dropped, and neither super nor the listener is
        // called. For a main-frame error, super runs first and the listener is notified after it.
        if (request != null && request.isForMainFrame) {
            super.onReceivedError(view, request, error)
            listener?.onReceivedSslError2(webView,WebResourceRequestAdapter(request),WebResourceErrorWrapper(error))
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val resp = listener?.interceptRequest(webView, WebResourceRequestAdapter(request))
        return if (resp != null) {
            // Unlike the URL-only variant, this copies the result's headers onto the response. The
            // encoding stays UTF-8 whatever the result's content type.
            WebResourceResponse(resp.getMimeType(), "UTF-8", resp.getData()).apply {
                responseHeaders = resp.getHeaders()
            }
        } else {
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A true answer stops the WebView from loading the request. A null result, for example
        // from a null listener, falls back to the default.
        return listener?.shouldOverrideUrlLoading2(
            webView, WebResourceRequestAdapter(request)
        ) ?: super.shouldOverrideUrlLoading(view, request)
    }
}
