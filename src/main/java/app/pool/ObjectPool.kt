/*
 * Keeps up to maxSize released objects in an array used as a stack. release pushes at index size
 * and acquire pops the top. A maxSize of zero is only logged, which leaves a pool that rejects
 * every release.
 */
package app.pool

import app.fusion.log.FusionLogger

/** 文件：app/pool/ObjectPool.kt */
open class ObjectPool<T>(maxSize: Int) : app.webview.pool2.ObjectPool<T> {
    private var size = 0

    init {
        if (maxSize <= 0) {
            FusionLogger.log("The max pool size must be > 0")
        }
    }

    private val items = arrayOfNulls<Any>(maxSize)

    private operator fun contains(t: T?): Boolean {
        // Matches by identity, so an equal but distinct object is still accepted.
        for (i in 0 until size) if (items[i] === t) return true
        return false
    }

    override fun acquire(): T? {
        return try {
            if (size > 0) {
                size--
                val item = items[size]
                // Clearing the slot stops the pool holding a reference to an object it has handed
                // out.
                items[size] = null
                item as T
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun release(instance: T): Boolean {
        if (contains(instance)) {
            FusionLogger.log("Already in the pool!")
            return false
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    override fun trim(count: Int) {
        // Calls beyond the current size just get null back.
        for (i in 0 until count) {
            acquire()
        }
    }

    override fun size(): Int = size
}
