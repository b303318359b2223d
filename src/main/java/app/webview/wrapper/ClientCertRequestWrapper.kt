/*
 * Forwarding decorator for ClientCertRequest2: every query and every answer goes straight to the
 * wrapped request, and only that reference is kept.
 */
package app.webview.wrapper

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ClientCertRequestWrapper(
    private val delegate: ClientCertRequest2,
    context: Context
) : ClientCertRequest2 {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun getPrincipals(): Array<Principal?>? {
        return delegate.getPrincipals()
    }

    override fun getHost(): String? {
        return delegate.getHost()
    }

    override fun getPort(): Int {
        return delegate.getPort()
    }

    /**
     * The answering calls cancel, ignore and proceed have no guard here, so calling more than one
     * of them reaches the delegate each time.
     */
    override fun cancel() {
        delegate.cancel()
    }

    override fun getKeyTypes(): Array<String?>? {
        return delegate.getKeyTypes()
    }

    override fun ignore() {
        delegate.ignore()
    }

    /**
     * The key and the certificate array are handed over as given, with no copy and no null check
     * in this wrapper.
     */
    override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        delegate.proceed(key, certificates)
    }
}
