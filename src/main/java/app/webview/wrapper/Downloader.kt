/*
 * Tagged contract for a job that can be started and cancelled.
 */
package app.webview.wrapper

interface Downloader : Tagged {

    fun start()

    fun cancel()
}
