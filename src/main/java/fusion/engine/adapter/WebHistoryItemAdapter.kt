package fusion.engine.adapter

import android.graphics.Bitmap
import android.webkit.WebHistoryItem
import app.webview.wrapper.HistoryItem

/**
 * Each property reads the wrapped item when accessed; tag exposes the raw WebHistoryItem.
 */
class WebHistoryItemAdapter(
    private val delegate: WebHistoryItem
) : HistoryItem {
    override val favicon: Bitmap? get() = delegate.favicon
    override val originalUrl: String? get() = delegate.originalUrl
    override val tag: Any get() = delegate
    override val title: String? get() = delegate.title
    override val url: String? get() = delegate.url
}
