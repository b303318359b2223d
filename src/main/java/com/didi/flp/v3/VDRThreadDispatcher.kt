/*
 * Builds one thread dispatcher for ESKF work on first use, backed by the manager's shared "VDR"
 * dispatcher, and routes its uncaught exceptions to the log and the crash monitor. Every read of
 * eskfWorkThreadDispatcher returns that same instance.
 */
package com.didi.flp.v3

import android.util.Log
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import flp.crashmon.CrashMonitor

/**
 * Kotlin's default synchronized lazy runs this setup once, even when threads race on first access.
 */
private val eskfWorkThreadDispatcherLazy = lazy {
    val manager = DLocationThreadDispatcherManager
    // Reuse the shared "VDR" dispatcher, creating it under the manager's write lock if absent
    manager.lock.writeLock().lock()
    val dispatcher = try {
        manager.getDispatcher("VDR") as? DLocationThreadDispatcher
            ?: manager.createDispatcher("VDR") as DLocationThreadDispatcher
    } finally {
        manager.lock.writeLock().unlock()
    }
    dispatcher.apply {
        onUncaughtExceptionHandler { _, e ->
            LogHelper.writeException(e)
            CrashMonitor.trackCrashBacktrace("eskf_work_thread", Log.getStackTraceString(e))
        }
    }
}

val eskfWorkThreadDispatcher: IThreadDispatcher
    get() = eskfWorkThreadDispatcherLazy.value
