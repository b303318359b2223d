/*
 * Wraps a CustomViewCallback so that dismiss() reports the custom view as hidden; with a null
 * callback, dismiss() does nothing.
 */
package app.webkit.adapter

import android.webkit.WebChromeClient
import app.webview.wrapper.Dismissible

class CustomViewCallbackWrapper(val callback: WebChromeClient.CustomViewCallback?)
        : Dismissible {
    override fun dismiss() {
        this.callback?.onCustomViewHidden()
    }

    override fun getTag(): Any? {
        return callback
    }

}
