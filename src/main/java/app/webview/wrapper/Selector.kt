/*
 * Tagged contract that exposes a selection flag and an integer index.
 */
package app.webview.wrapper

interface Selector : Tagged {

    fun isSelected(): Boolean

    fun getIndex(): Int
}
