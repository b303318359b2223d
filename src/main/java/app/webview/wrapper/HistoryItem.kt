/*
 * Tagged read-only view of one history entry: its URLs, title and favicon.
 */
package app.webview.wrapper

import android.graphics.Bitmap

interface HistoryItem : Tagged {

    fun getFavicon(): Bitmap?

    fun getOriginalUrl(): String?

    fun getTitle(): String?

    fun getUrl(): String?
}
