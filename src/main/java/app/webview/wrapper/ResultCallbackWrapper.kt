/*
 * Forwards each received value and each tag request to the wrapped callback, keeping its type T.
 */
package app.webview.wrapper

class ResultCallbackWrapper<T>(
    private val delegate: ResultCallback<T>
) : ResultCallback<T> {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun onReceiveValue(value: T) {
        delegate.onReceiveValue(value)
    }
}
