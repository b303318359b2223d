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
}
