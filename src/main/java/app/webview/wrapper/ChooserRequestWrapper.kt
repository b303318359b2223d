/*
 * Forwarding decorator for ChooserRequest that keeps no state of its own, so each getter returns
 * exactly what the wrapped request holds.
 */
package app.webview.wrapper

import android.net.Uri

class ChooserRequestWrapper(
    private val delegate: ChooserRequest
) : ChooserRequest {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    /**
     * Writes through to the delegate; since the wrapper caches nothing, getAccepts reads back
     * whatever the delegate kept.
     */
    override fun setAccepts(types: Array<String?>?) {
        delegate.setAccepts(types)
    }

    override fun getAccepts(): Array<String?>? {
        return delegate.getAccepts()
    }

    override fun getUri(): Uri? {
        return delegate.getUri()
    }

    override fun reset() {
        delegate.reset()
    }
}
