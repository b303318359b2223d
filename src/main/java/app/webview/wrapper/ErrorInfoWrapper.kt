/*
 * Forwarding decorator for ErrorInfo; the code, the description and the tag all come from the
 * wrapped instance and are read fresh on each call, not cached.
 */
package app.webview.wrapper

class ErrorInfoWrapper(
    private val delegate: ErrorInfo
) : ErrorInfo {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun getDescription(): CharSequence? {
        return delegate.getDescription()
    }

    override fun getErrorCode(): Int {
        return delegate.getErrorCode()
    }
}
