/*
 * Tagged read-only view of one request: its URL, method, referrer, headers and flags.
 */
package app.webview.wrapper

import android.net.Uri
import app.webview.stats.RequestStats

interface RequestInfo : Tagged {

    fun isForMainFrame(): Boolean

    fun getResponseHeaders(): Map<String?, String?>?

    fun isRedirect(): Boolean

    fun getMethod(): String?

    fun getUrl(): Uri?

    fun hasGesture(): Boolean

    fun getReferrer(): String?

    fun getRequestHeaders(): Map<String?, String?>?

    fun getTiming(): RequestStats? {
        return null
    }
}
