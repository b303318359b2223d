/*
 * Tagged contract for an object that is dismissed by a single call.
 */
package app.webview.wrapper

interface Dismissible : Tagged {

    fun dismiss()
}
