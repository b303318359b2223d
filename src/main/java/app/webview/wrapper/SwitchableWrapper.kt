/*
 * Forwards each of the three boolean setters and getTag to the wrapped object; it stores no flags,
 * so nothing here can read them back.
 */
package app.webview.wrapper

class SwitchableWrapper(
    private val delegate: Switchable
) : Switchable {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun setChecked(checked: Boolean) {
        delegate.setChecked(checked)
    }

    override fun setSticky(sticky: Boolean) {
        delegate.setSticky(sticky)
    }

    override fun setActive(active: Boolean) {
        delegate.setActive(active)
    }
}
