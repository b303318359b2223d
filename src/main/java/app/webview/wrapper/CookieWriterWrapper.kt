/*
 * Passes write and getTag straight to the wrapped CookieWriter, including a null cookie.
 */
package app.webview.wrapper

class CookieWriterWrapper(
    private val delegate: CookieWriter
) : CookieWriter {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun write(cookie: String?) {
        delegate.write(cookie)
    }
}
