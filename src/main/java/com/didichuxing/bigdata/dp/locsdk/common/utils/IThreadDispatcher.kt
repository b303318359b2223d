package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler

/**
 * A named worker thread of the location SDK, made and kept by DLocationThreadDispatcherManager: tasks posted to it
 * run one after another on its thread.
 */
interface IThreadDispatcher {
    val handler: Handler

    fun post(task: Runnable): Boolean

    fun stop()

    /** Posted tasks running longer than this (ms) are slow; 0 or less: none is. */
    fun setSlowTaskThreshold(thresholdMs: Long)

    /** Told of each slow posted task; null: nobody. */
    fun setSlowTaskListener(listener: SlowTaskListener?)

    /** A copy of the posted tasks' running times so far. */
    fun getThreadStats(): ThreadDispatcherStats
}
