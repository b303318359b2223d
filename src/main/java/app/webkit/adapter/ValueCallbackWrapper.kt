/*
 * Adapts a ValueCallback to ResultCallback, logging the wrapped callback before handing each value
 * on; with a null callback, only the log line is written.
 */
package app.webkit.adapter

import android.webkit.ValueCallback
import app.fusion.log.FusionLogger
import app.webview.wrapper.ResultCallback

/**
 * Adapter for [ValueCallback]
 */
class ValueCallbackWrapper<T>(val callback: ValueCallback<T>?) : ResultCallback<T> {
    override fun onReceiveValue(t: T) {
        FusionLogger.log("onReceiveValue $callback")
        callback?.onReceiveValue(t)
    }

    override fun getTag(): Any? {
        return callback
    }

}
