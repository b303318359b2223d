/*
 * Declares the callbacks a WebViewWrapper sends to its client about navigation, page start and
 * finish, resource loading, request interception, HTTP, SSL and load errors, key events, scale
 * changes and history updates. An implementation is registered through
 * WebViewWrapper.setWebViewClient. Requests and responses use the RequestInfo and ResourceResponse
 * types, which WebResourceRequestAdapter and WebResourceResponseAdapter implement over the
 * platform classes.
 */
package app.web.api.client

import android.graphics.Bitmap
import android.os.Message
import android.view.KeyEvent
import app.webview.wrapper.ClientCertRequest2
import app.webview.wrapper.ErrorInfo
import app.webview.wrapper.PermissionPrompt
import app.webview.wrapper.RequestInfo
import app.webview.wrapper.ResourceResponse
import app.webview.wrapper.Selector
import app.webview.wrapper.SslError2
import app.webview.wrapper.Stoppable
import app.webview.wrapper.Switchable

interface WebViewClientWrapper {
    fun onCreateWindowRequest(aWebView: WebViewWrapper?, aResultMsg: Message?, aContentMsg: Message?)
    fun onFormResubmit(aWebView: WebViewWrapper?, aDontResend: Message?, aResend: Message?)
    fun onDownloadRequest(aWebView: WebViewWrapper?, aUrl: String?, aUserAgent: String?, aContentDisposition: String?)
    /**
     * Receives the request together with its response, not just the request.
     */
    fun onRequestIntercept(
        aWebView: WebViewWrapper?,
        aRequest: RequestInfo,
        aResponse: ResourceResponse
    )
     fun onPageStarted2(aWebView: WebViewWrapper?, aRequest: PermissionPrompt, aUrl: String?, aFavicon: String?)
     /**
      * Errors come in several forms: onReceivedRequestError with a Selector, onReceivedError2 with
      * a code, description and URL, and onReceivedLoadError with a ClientCertRequest2.
      */
     fun onReceivedRequestError(aWebView: WebViewWrapper?, aSelector: Selector): Boolean
     fun onPageFinished2(aWebView: WebViewWrapper?, aUrl: String?)
     /**
      * The Boolean result reports the implementation's decision for the navigation.
      */
     fun shouldOverrideUrlLoading2(aWebView: WebViewWrapper?, aRequest: RequestInfo): Boolean
     fun shouldOverrideKeyEvent2(aWebView: WebViewWrapper?, aEntity: KeyEvent?): Boolean
     /**
      * onScaleChanged2 passes a string, whereas onScaleChangedDelta passes the old and new scale
      * as floats.
      */
     fun onScaleChanged2(aWebView: WebViewWrapper?, aRes: String?)
     fun onScaleChangedDelta(aWebView: WebViewWrapper?, aSourceResult: Float, aNewResult: Float)
     fun onReceivedError2(aWebView: WebViewWrapper?, aErrorCode: Int, aDescription: String?, aFailingUrl: String?)
     fun onReceivedLoadError(aWebView: WebViewWrapper?, aRequest: ClientCertRequest2)
     fun onReceivedLoginRequest2(aWebView: WebViewWrapper?, aRealm: String?): Boolean
     /**
      * Passes the status code as an Int alongside the request and a Switchable.
      */
     fun onReceivedHttpResponse(aWebView: WebViewWrapper?, aRequest: RequestInfo, aSourceCode: Int, aResponse: Switchable)
     fun onReceivedHttpError2(aWebView: WebViewWrapper?, aRequest: Stoppable, aErrorCode: SslError2)
     fun onReceivedSslError2(aWebView: WebViewWrapper?, aRequest: RequestInfo, aErrorCode: ErrorInfo)
     fun doUpdateVisitedHistory2(aWebView: WebViewWrapper?, aRequest: String?, aRedirect: Boolean)
     fun onUnhandledKeyEvent2(aWebView: WebViewWrapper?, aEntity: KeyEvent?)
     fun onPageStartedWithIcon(aWebView: WebViewWrapper?, aIp: String?, aResponse: Bitmap?)
     fun onLoadResource2(aWebView: WebViewWrapper?, aParam: String?)
     /**
      * The request arrives as either a RequestInfo or a bare URL string; both methods return a
      * nullable ResourceResponse, for example a WebResourceResponseAdapter wrapping a platform
      * response.
      */
     fun interceptRequest(aWebView: WebViewWrapper?, aParam: RequestInfo?): ResourceResponse?
     fun interceptUrl(aWebView: WebViewWrapper?, aParam: String?): ResourceResponse?
}
