/*
 * Tagged contract with three independent boolean setters for checked, sticky and active.
 */
package app.webview.wrapper

interface Switchable : Tagged {

    fun setChecked(checked: Boolean)

    fun setSticky(sticky: Boolean)

    fun setActive(active: Boolean)
}
