/*
 * Mutable contract for a response: its status and reason, MIME type, encoding, headers and an
 * InputStream body.
 */
package app.webview.wrapper

import java.io.InputStream

interface ResourceResponse : Tagged {

    fun getHeaders(): Map<String?, String?>?

    fun getMimeType(): String?

    fun setData(data: InputStream?)

    fun getEncoding(): String?

    fun setStatus(statusCode: Int, reasonPhrase: String)

    fun setEncoding(value: String?)

    fun setMimeType(value: String?)

    fun getData(): InputStream?

    fun getStatusCode(): Int

    fun getReasonPhrase(): String?

    fun setResponseHeaders(headers: Map<String?, String?>?)
}
