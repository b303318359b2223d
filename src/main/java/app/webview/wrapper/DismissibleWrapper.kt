/*
 * Forwards dismiss and getTag to the wrapped Dismissible without adding any behaviour.
 */
package app.webview.wrapper

class DismissibleWrapper(
    private val delegate: Dismissible
) : Dismissible {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun dismiss() {
        delegate.dismiss()
    }
}
