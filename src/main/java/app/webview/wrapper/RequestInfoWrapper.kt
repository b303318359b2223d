/*
 * Forwarding decorator for RequestInfo: every getter, getTag included, returns the wrapped
 * request's value unchanged, and the wrapper keeps no copy of headers or URL.
 */
package app.webview.wrapper

import android.net.Uri
import app.webview.stats.RequestStats

class RequestInfoWrapper(
    private val delegate: RequestInfo
) : RequestInfo {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun isForMainFrame(): Boolean {
        return delegate.isForMainFrame()
    }

    override fun getResponseHeaders(): Map<String?, String?>? {
        return delegate.getResponseHeaders()
    }

    override fun isRedirect(): Boolean {
        return delegate.isRedirect()
    }

    override fun getMethod(): String? {
        return delegate.getMethod()
    }

    override fun getUrl(): Uri? {
        return delegate.getUrl()
    }

    override fun hasGesture(): Boolean {
        return delegate.hasGesture()
    }

    override fun getReferrer(): String? {
        return delegate.getReferrer()
    }

    override fun getRequestHeaders(): Map<String?, String?>? {
        return delegate.getRequestHeaders()
    }

    /**
     * Overridden explicitly so that the delegate's timing is returned; relying on the interface
     * default would always yield null, even when the delegate has stats.
     */
    override fun getTiming(): RequestStats? {
        return delegate.getTiming()
    }
}
