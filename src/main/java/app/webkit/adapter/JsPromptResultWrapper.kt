/*
 * Adapts a JsPromptResult to CookieWriter: write() confirms the prompt with the given value, and a
 * null result makes it a no-op.
 */
package app.webkit.adapter

import android.webkit.JsPromptResult
import app.webview.wrapper.CookieWriter

class JsPromptResultWrapper(val result: JsPromptResult?) : CookieWriter {

    override fun getTag(): Any? {
        return result
    }

    override fun write(value: String?) {
        result?.confirm(value)
    }

}
