/*
 * Forwards cancel, stop and getTag to the wrapped object, keeping the two calls distinct and
 * enforcing no order between them.
 */
package app.webview.wrapper

class StoppableWrapper(
    private val delegate: Stoppable
) : Stoppable {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun stop() {
        delegate.stop()
    }
}
