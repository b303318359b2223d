/*
 * Wraps a platform WebResourceResponse as a ResourceResponse, forwarding each getter and setter to
 * it.
 */
package app.webkit.adapter

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import app.webview.wrapper.ResourceResponse
import java.io.InputStream

/**
 * With a null response, every setter does nothing and the getters return null, except
 * getStatusCode.
 */
class WebResourceResponseAdapter(val response: WebResourceResponse?) : ResourceResponse {


    override fun getTag(): Any? {
        return response
    }
    /**
     * The header, status and reason-phrase methods need API level Lollipop.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHeaders(): Map<String?, String?>? {
        return response?.responseHeaders
    }

    override fun getMimeType(): String? {
        return response?.mimeType
    }

    /**
     * Replaces the wrapped response's stream, so the change is also visible through the object
     * getTag returns.
     */
    override fun setData(aInput: InputStream?) {
        response?.data = aInput
    }

    override fun getEncoding(): String? {
        return response?.encoding
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    override fun setEncoding(encoding: String?) {
        response?.encoding = encoding
    }

    override fun setMimeType(mimeType: String?) {
        response?.mimeType = mimeType
    }

    override fun getData(): InputStream? {
        return response?.data
    }
    /**
     * Returns -1 when no response is wrapped, so callers can tell that case apart from a real
     * status.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int {
        return response?.statusCode ?: -1
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? {
        return response?.reasonPhrase
    }
    /**
     * The nullable-key map is cast without a check to the platform's non-null key and value type.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setResponseHeaders(headers: Map<String?, String?>?) {
        @Suppress("UNCHECKED_CAST")
        response?.responseHeaders = headers as Map<String, String>?
    }
}
