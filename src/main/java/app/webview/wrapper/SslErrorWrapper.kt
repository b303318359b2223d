/*
 * Forwarding decorator for SslError2: every query, both per-code checks included, reaches the
 * wrapped error unchanged.
 */
package app.webview.wrapper

import android.net.http.SslCertificate

class SslErrorWrapper(
    private val delegate: SslError2
) : SslError2 {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    /**
     * hasError and hasErrorBit stay separate calls on the delegate, and the wrapper derives
     * neither from the other or from getPrimaryError.
     */
    override fun hasError(error: Int): Boolean {
        return delegate.hasError(error)
    }

    override fun getCertificate(): SslCertificate? {
        return delegate.getCertificate()
    }

    override fun getUrl(): String? {
        return delegate.getUrl()
    }

    override fun getPrimaryError(): Int {
        return delegate.getPrimaryError()
    }

    override fun hasErrorBit(error: Int): Boolean {
        return delegate.hasErrorBit(error)
    }
}
