package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.HandlerThread

/**
 * An IThreadDispatcher over a HandlerThread named after the dispatcher. The thread starts on first use and again
 * on the first use after stop() or after a task threw; a task's uncaught exception goes to the handler set with
 * onUncaughtExceptionHandler and to the manager's listeners.
 */
class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {

    private var thread: HandlerThread? = null
    private var currentHandler: Handler? = null
    private var exceptionHandler: ((Thread, Throwable) -> Unit)? = null

    override val handler: Handler
        @Synchronized get() {
            val running = currentHandler
            if (running != null && thread?.isAlive == true) {
                return running
            }
            val newThread = HandlerThread(name)
            newThread.setUncaughtExceptionHandler { t, e ->
                exceptionHandler?.invoke(t, e)
                DLocationThreadDispatcherManager.notifyExceptionEvent(name, t, e)
            }
            newThread.start()
            thread = newThread
            return Handler(newThread.looper).also { currentHandler = it }
        }

    override fun post(task: Runnable): Boolean = handler.post(task)

    @Synchronized
    override fun stop() {
        thread?.quitSafely()
        thread = null
        currentHandler = null
    }

    fun onUncaughtExceptionHandler(handler: (Thread, Throwable) -> Unit) {
        exceptionHandler = handler
    }
}
