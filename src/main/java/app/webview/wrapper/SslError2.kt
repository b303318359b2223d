/*
 * Tagged read-only view of a certificate error: its URL, its certificate, a primary code and two
 * per-code checks.
 */
package app.webview.wrapper

import android.net.http.SslCertificate

interface SslError2 : Tagged {

    fun hasError(error: Int): Boolean

    fun getCertificate(): SslCertificate?

    fun getUrl(): String?

    fun getPrimaryError(): Int

    fun hasErrorBit(error: Int): Boolean
}
