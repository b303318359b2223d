/*
 * Adapts an HttpAuthHandler to PermissionPrompt: grant() proceeds with the given username and
 * password and cancel() cancels; both do nothing when the handler is null.
 */
package app.webkit.adapter

import android.webkit.HttpAuthHandler
import app.webview.wrapper.PermissionPrompt

class HttpAuthHandlerWrapper(val handler: HttpAuthHandler?) : PermissionPrompt {
    override fun cancel() {
        handler?.cancel()
    }

    override fun grant(username: String?, password: String?) {
        handler?.proceed(username, password)
    }

    override fun getTag(): Any? {
        return handler
    }

    /**
     * Reports whether the handler allows use of stored HTTP auth credentials, or false without a
     * handler.
     */
    override fun isPending(): Boolean {
        return handler?.useHttpAuthUsernamePassword() ?: false
    }
}
