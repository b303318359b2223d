package app.util.pool

import java.util.LinkedList

/** A pool that keeps at most [capacity] released items and hands them out again, oldest first. */
open class ObjectPool<T>(private val capacity: Int) : app.webview.pool2.ObjectPool<T> {

    private val items = LinkedList<T>()

    /** Keeps only the [trim] oldest items. */
    @Synchronized
    override fun trim(trim: Int) {
        while (items.size > trim.coerceAtLeast(0)) {
            items.removeLast()
        }
    }

    @Synchronized
    override fun acquire(): T? = items.pollFirst()

    /** False when the pool is full or already holds the item. */
    @Synchronized
    override fun release(item: T): Boolean {
        if (items.size >= capacity || items.contains(item)) {
            return false
        }
        return items.add(item)
    }

    @Synchronized
    override fun size(): Int = items.size
}
