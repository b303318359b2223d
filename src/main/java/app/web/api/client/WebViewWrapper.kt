/*
 * Abstracts a browser view so callers can load content, navigate history, run scripts, manage
 * lifecycle and register clients without touching a concrete view class. ChromeClient and
 * WebViewClientWrapper are attached through the two setters, and the platform View comes from
 * getView. The interface also holds a NativeBridgeSink invoker, a UiUpdater handler and a
 * string-keyed extra-data map for other code to share through the wrapper.
 */
package app.web.api.client

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Picture
import android.view.View
import app.fusion.webclient.UiUpdater
import e.g.j0.jsbridge.NativeBridgeSink
import app.webview.wrapper.HistoryList
import app.webview.wrapper.ResultCallback
import com.didi.onehybrid.api.core.IWebSettings

interface WebViewWrapper {
    fun reload()
    /**
     * The result is nullable, so callers must handle the case where no history list is available.
     */
    fun copyBackForwardLists(): HistoryList?
    fun loadData(aData: String, aMimeType: String?, aEncoding: String?)
    /**
     * loadData takes only the content, MIME type and encoding; this variant adds a base URL and a
     * history URL.
     */
    fun loadDataWithBaseURL(aBaseUrl: String?, aData: String, aMimeType: String?, aEncoding: String?, aHistoryUrl: String?)
    fun removeAllViews()
    fun onDestroy()
    fun setRendererPriorityPolicy(aRendererRequestedPriority: Int, aWaivedWhenNotVisible: Boolean)
    fun onPause()
    fun onResume()
    fun pauseTimers()
    fun resumeTimers()
    fun postUrl(aUrl: String, aPostData: ByteArray)

    fun loadUrl(aUrl: String)

    fun stopLoading()

    fun canGoBack(): Boolean

    fun goBack()

    fun canGoForward(): Boolean

    fun goForward()

    fun canGoBackOrForward(aSteps: Int): Boolean

    fun goBackOrForward(aSteps: Int)

    fun pageUp(aTop: Boolean): Boolean

    fun pageDown(aBottom: Boolean): Boolean

    fun clearCache(aIsDiskFiles: Boolean)

    fun clearFormData()

    fun clearHistory()

    fun clearView()

    fun capturePicture(): Picture?

    fun getContentHeight(): Int

    /**
     * The result callback is optional and may be null when the script's return value is not
     * needed.
     */
    fun evaluateJavascript(aScript: String, aResultCallback: ResultCallback<String>?)

    fun getUrl(): String?

    fun getOriginalUrl(): String?

    fun getProgress(): Int

    fun getScale(): Float

    fun getTitle(): String?

    fun getFavicon(): Bitmap?

    fun addJavascriptInterface(aObject: Any, aName: String)

    fun removeJavascriptInterface(aName: String)

    fun setWebViewClient(aClient: WebViewClientWrapper)

    fun setWebChromeClient(aClient: ChromeClient)


    /**
     * The getter is nullable, so code that calls the bridge must check whether an invoker has been
     * set.
     */
    fun getBridgeInvoker(): NativeBridgeSink?
    fun setBridgeInvoker(aInvoker: NativeBridgeSink)

    fun getActivity(): Activity?

    fun getUpdateUIHandler(): UiUpdater?

    fun setUpdateUIHandler(aHandlerUIUpdate: UiUpdater)

    /**
     * Returns an untyped instance for the given class, so callers must cast the result.
     */
    fun getExportModuleInstance(aClazz: Class<*>): Any?
    fun setDownloadListener(aListener: DownloadListener2)
    fun getWebSettings(): IWebSettings
    fun getView(): View
    fun recycle()
    /**
     * Values are stored as Any under string keys, and the getter returns null for a key that has
     * no value.
     */
    fun getExtraData(aKey: String): Any?
    fun setExtraData(aKey: String, aValue: Any)
    fun setWebContentsDebugEnabled(aEnabled: Boolean)
    fun getType(): String
    /**
     * The listener is passed to setDownloadListener and receives the URL, user agent, content
     * disposition, MIME type and length of each download.
     */
    interface DownloadListener2 {
        fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimeType: String?,
            contentLength: Long
        )
    }
}
