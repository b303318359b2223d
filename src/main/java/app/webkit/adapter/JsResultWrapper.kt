/*
 * Adapts a JsResult to Downloader: start() confirms the dialog and cancel() cancels it; both are
 * skipped when the result is null.
 */
package app.webkit.adapter

import android.webkit.JsResult
import app.webview.wrapper.Downloader

class JsResultWrapper(val result: JsResult?) : Downloader {
    override fun start() {
        result?.confirm()
    }

    override fun cancel() {
        result?.cancel()
    }

    override fun getTag(): Any? {
        return result
    }
}
