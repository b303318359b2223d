package com.didiglobal.lolly

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val dbThread = Executors.newSingleThreadExecutor { Thread(it, "solrofen-db").apply { isDaemon = true } }
private val background = Executors.newCachedThreadPool { Thread(it, "solrofen-bg").apply { isDaemon = true } }

/** Runs the block on the main thread: at once when called there, else posted. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** Runs the block on the one thread that reads and writes the record store, in the order given. */
fun runOnDbThread(block: () -> Unit) {
    dbThread.execute(block)
}

fun runInBackground(block: () -> Unit) {
    background.execute(block)
}

/** Runs the block; a throw is logged and goes no further. */
fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        app.support.util.LogUtils.logError("Solrofen", "runSafely", t)
    }
}
