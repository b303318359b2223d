/*
 * Exposes an SslError through SslError2, forwarding the primary error, URL, certificate and bit
 * checks, and returning -1, false or null when no error is wrapped.
 */
package app.webkit.adapter

import android.net.http.SslCertificate
import android.net.http.SslError
import app.webview.wrapper.SslError2

class SslErrorWrapper(val error: SslError?) : SslError2 {

    override fun getTag(): Any? {
        return error;
    }

    override fun getPrimaryError(): Int {
        return error?.primaryError ?: -1
    }

    /**
     * Tests a single error bit, so a code that is set but is not the primary error still reports
     * true.
     */
    override fun hasErrorBit(errorBit: Int): Boolean {
        return error?.hasError(errorBit) ?: false
    }

    override fun getUrl(): String? {
        return error?.url
    }

    override fun hasError(error: Int): Boolean {
        return this.error?.addError(error) ?: false
    }

    override fun getCertificate(): SslCertificate? {
        return error?.certificate
    }
}
