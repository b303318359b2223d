/*
 * Adapts an SslErrorHandler to Stoppable: stop() proceeds past the SSL error and cancel() cancels
 * the load, and a null handler makes both no-ops.
 */
package app.webkit.adapter

import android.webkit.SslErrorHandler
import app.webview.wrapper.Stoppable

class SslErrorHandlerWrapper(val handler: SslErrorHandler?) : Stoppable {
    override fun stop() {
        handler?.proceed()
    }

    override fun cancel() {
        handler?.cancel()
    }

    override fun getTag(): Any? {
        return handler
    }
}
