/*
 * Tagged generic callback that is handed one value of type T per call.
 */
package app.webview.wrapper

interface ResultCallback<T> : Tagged {

    fun onReceiveValue(value: T)
}
