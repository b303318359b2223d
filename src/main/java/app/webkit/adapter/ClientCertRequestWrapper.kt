/*
 * Adapts a platform ClientCertRequest, which may be null, to ClientCertRequest2 by forwarding each
 * query and decision to it. When no request is wrapped, the getters yield null or -1 and every
 * action does nothing.
 */
package app.webkit.adapter

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import app.webview.wrapper.ClientCertRequest2
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClientCertRequestWrapper(private val request: ClientCertRequest?) : ClientCertRequest2 {
    override fun getTag(): Any? {
        return request
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPrincipals(): Array<Principal?>? {
        return request?.principals
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHost(): String? {
        return request?.host
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPort(): Int {
        // The platform port is returned unchanged when a request is wrapped; -1 is only the
        // fallback for a null request.
        return request?.port ?: -1
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        request?.cancel();
    }

    override fun getKeyTypes(): Array<String?>? {
        return request?.keyTypes
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun ignore() {
        request?.ignore();
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        // Null entries are removed before forwarding, so [a, null, b] reaches the platform as [a,
        // b]; a null array is passed on as null.
        request?.proceed(key, certificates?.filterNotNull()?.toTypedArray())
    }

}
