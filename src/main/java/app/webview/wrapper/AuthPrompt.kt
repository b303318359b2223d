/*
 * Tagged contract for answering a per-origin prompt with allow and remember choices.
 */
package app.webview.wrapper

interface AuthPrompt : Tagged {

    fun provide(origin: String?, allow: Boolean, remember: Boolean)
}
