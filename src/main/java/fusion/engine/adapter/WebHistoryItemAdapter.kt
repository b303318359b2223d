/*
 * Presents a platform WebHistoryItem as a HistoryItem by reading its favicon, URLs and title on
 * each call; getTag returns the wrapped item itself.
 */
package fusion.engine.adapter

import android.graphics.Bitmap
import android.webkit.WebHistoryItem
import app.webview.wrapper.HistoryItem

class WebHistoryItemAdapter(
    private val delegate: WebHistoryItem
) : HistoryItem {
    override fun getFavicon(): Bitmap? = delegate.favicon
    override fun getOriginalUrl(): String? = delegate.originalUrl
    override fun getTag(): Any = delegate
    override fun getTitle(): String? = delegate.title
    override fun getUrl(): String? = delegate.url
}
