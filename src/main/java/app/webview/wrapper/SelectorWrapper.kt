/*
 * Forwarding decorator for Selector; isSelected, getIndex and getTag return the delegate's values
 * unchanged on each call.
 */
package app.webview.wrapper

class SelectorWrapper(
    private val delegate: Selector
) : Selector {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun isSelected(): Boolean {
        return delegate.isSelected()
    }

    override fun getIndex(): Int {
        return delegate.getIndex()
    }
}
