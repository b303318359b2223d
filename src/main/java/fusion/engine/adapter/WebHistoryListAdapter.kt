/*
 * Presents a platform WebBackForwardList as a HistoryList, wrapping entries in
 * WebHistoryItemAdapter only when they are asked for.
 */
package fusion.engine.adapter

import android.webkit.WebBackForwardList
import app.webview.wrapper.HistoryItem
import app.webview.wrapper.HistoryList

class WebHistoryListAdapter(
    private val delegate: WebBackForwardList
) : HistoryList {
    override fun getSize(): Int = delegate.size
    /**
     * Returns the list's current index; for example, 2 when the third entry is showing.
     */
    override fun getCount(): Int = delegate.currentIndex
    override fun getTag(): Any? = delegate
    override fun getCurrent(): HistoryItem? {
        // A missing current entry yields null, not an empty adapter.
        val current = delegate.currentItem ?: return null
        return WebHistoryItemAdapter(current)
    }

    override fun getItem(index: Int): HistoryItem? {
        val item = delegate.getItemAtIndex(index) ?: return null
        return WebHistoryItemAdapter(item)
    }
}
