/*
 * Contract for a client certificate request that exposes the host, the port, the acceptable
 * principals and the key types, and is answered by proceed, cancel or ignore.
 */
package app.webview.wrapper

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface ClientCertRequest2 : Tagged {

    fun getPrincipals(): Array<Principal?>?

    fun getHost(): String?

    fun getPort(): Int

    fun cancel()

    fun getKeyTypes(): Array<String?>?

    fun ignore()

    fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?)
}
