/*
 * Declares one factory method that builds a WebViewWrapper from an Android Context.
 */
package app.webview.factory2

import android.content.Context
import app.web.api.client.WebViewWrapper

interface ProviderFactory {

    fun create(context: Context): WebViewWrapper
}
