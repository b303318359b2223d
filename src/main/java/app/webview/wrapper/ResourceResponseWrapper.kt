/*
 * Forwarding decorator for ResourceResponse: every setter writes into the wrapped response and
 * every getter reads from it, so the wrapper holds no state and each read reflects whatever the
 * delegate keeps.
 */
package app.webview.wrapper

import java.io.InputStream

class ResourceResponseWrapper(
    private val delegate: ResourceResponse
) : ResourceResponse {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun getHeaders(): Map<String?, String?>? {
        return delegate.getHeaders()
    }

    override fun getMimeType(): String? {
        return delegate.getMimeType()
    }

    /**
     * The stream reference is handed over as it is; the wrapper neither reads nor closes it.
     */
    override fun setData(data: InputStream?) {
        delegate.setData(data)
    }

    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    /**
     * The code and the phrase travel together in one call, with no range check on the code.
     */
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        delegate.setStatus(statusCode, reasonPhrase)
    }

    override fun setEncoding(value: String?) {
        delegate.setEncoding(value)
    }

    override fun setMimeType(value: String?) {
        delegate.setMimeType(value)
    }

    override fun getData(): InputStream? {
        return delegate.getData()
    }

    override fun getStatusCode(): Int {
        return delegate.getStatusCode()
    }

    override fun getReasonPhrase(): String? {
        return delegate.getReasonPhrase()
    }

    override fun setResponseHeaders(headers: Map<String?, String?>?) {
        delegate.setResponseHeaders(headers)
    }
}
