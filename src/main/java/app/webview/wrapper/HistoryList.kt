/*
 * Tagged contract for indexed access to history entries and to the current one.
 */
package app.webview.wrapper

interface HistoryList : Tagged {

    fun getCount(): Int

    fun getSize(): Int

    fun getItem(index: Int): HistoryItem?

    fun getCurrent(): HistoryItem?
}
