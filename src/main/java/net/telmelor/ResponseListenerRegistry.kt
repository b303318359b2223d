/*
 * Process-wide set of response listeners. The copy-on-write set lets callers iterate the live set
 * from getListeners while others add or remove listeners.
 */
package net.telmelor

import java.util.concurrent.CopyOnWriteArraySet

object ResponseListenerRegistry {
    /**
     * Adding an equal listener twice keeps one entry.
     */
    private val listeners: CopyOnWriteArraySet<ResponseListener> = CopyOnWriteArraySet()

    fun addListener(listener: ResponseListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ResponseListener) {
        listeners.remove(listener)
    }

    fun hasListeners(): Boolean {
        return listeners.size != 0
    }

    fun getListeners(): CopyOnWriteArraySet<ResponseListener> {
        return listeners
    }

    const val TAG: String = "ResponseListenerManager"
}
