/*
 * Base contract that the interfaces in this package extend; it exposes one nullable tag of any
 * type.
 */
package app.webview.wrapper

interface Tagged {

    fun getTag(): Any?
}
