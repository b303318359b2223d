/*
 * Generic pool contract for acquiring, releasing, trimming and counting pooled items.
 */
package app.webview.pool2

interface ObjectPool<T> {

    fun trim(trim: Int)

    fun acquire(): T?

    fun release(item: T): Boolean

    fun size(): Int
}
