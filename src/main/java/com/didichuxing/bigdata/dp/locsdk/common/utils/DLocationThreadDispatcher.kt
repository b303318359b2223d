package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock

/**
 * An IThreadDispatcher over a HandlerThread named after the dispatcher. The thread starts on first use and again
 * on the first use after stop() or after a task threw; a task's uncaught exception goes to the handler set with
 * onUncaughtExceptionHandler and to the manager's listeners.
 */
class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {

    private var thread: HandlerThread? = null
    private var currentHandler: Handler? = null
    private var exceptionHandler: ((Thread, Throwable) -> Unit)? = null
    @Volatile
    private var slowThresholdMs = 0L
    @Volatile
    private var slowTaskListener: SlowTaskListener? = null
    private val stats = ThreadDispatcherStats()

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

    /** Posts the task, timing it: its running time goes to the stats, and a slow one to the slow-task listener. */
    override fun post(task: Runnable): Boolean = handler.post {
        val start = SystemClock.elapsedRealtime()
        try {
            task.run()
        } finally {
            val cost = SystemClock.elapsedRealtime() - start
            val threshold = slowThresholdMs
            val slow = threshold > 0 && cost > threshold
            stats.record(cost, slow)
            if (slow) {
                slowTaskListener?.onSlowTaskDetected(name, cost, threshold, task.toString(), emptyList())
            }
        }
    }

    override fun setSlowTaskThreshold(thresholdMs: Long) {
        slowThresholdMs = thresholdMs
    }

    override fun setSlowTaskListener(listener: SlowTaskListener?) {
        slowTaskListener = listener
    }

    override fun getThreadStats(): ThreadDispatcherStats = stats.snapshot()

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
