/*
 * Forwarding decorator: start, cancel and getTag reach the wrapped Downloader unchanged, with no
 * state tracked between calls and no order enforced.
 */
package app.webview.wrapper

class DownloaderWrapper(
    private val delegate: Downloader
) : Downloader {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun start() {
        delegate.start()
    }

    override fun cancel() {
        delegate.cancel()
    }
}
