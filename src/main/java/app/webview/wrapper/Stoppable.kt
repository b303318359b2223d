/*
 * Tagged contract for work that can be cancelled or stopped through two distinct calls.
 */
package app.webview.wrapper

interface Stoppable : Tagged {

    fun cancel()

    fun stop()
}
