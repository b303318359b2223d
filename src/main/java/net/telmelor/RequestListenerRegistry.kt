/*
 * Process-wide set of request listeners. The copy-on-write set lets callers iterate the live set
 * from getListeners while others add or remove listeners.
 */
package net.telmelor

import java.util.concurrent.CopyOnWriteArraySet

object RequestListenerRegistry {
    /**
     * Adding an equal listener twice keeps one entry.
     */
    private val listeners: CopyOnWriteArraySet<RequestListener2> = CopyOnWriteArraySet()

    fun addListener(listener: RequestListener2) {
        listeners.add(listener)
    }

    fun removeListener(listener: RequestListener2) {
        listeners.remove(listener)
    }

    fun hasListeners(): Boolean {
        return listeners.size != 0
    }

    fun getListeners(): CopyOnWriteArraySet<RequestListener2> {
        return listeners
    }

    const val TAG: String = "RequestListenerManager"
}
