/*
 * Helpers for a native library loader: closing resources quietly, hashing a stream with 64-bit
 * streaming xxHash, converting seconds to milliseconds, and reporting download and load events.
 * Each report function does nothing when the tracker is null. Otherwise it launches a GlobalScope
 * coroutine that calls track with SoLoader.reportEventName() and a map of string values. Reports
 * run asynchronously, so the caller never waits for them.
 */
package com.didi.tools.ultron.loader.util

import com.didi.tools.ultron.loader.SoLoader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.jpountz.xxhash.XXHashFactory
import ultron.callback.EventTracker
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Any Exception from close is swallowed, and a null receiver does nothing.
 */
internal fun <T : Closeable> T?.closeQuietly() {
    try {
        this?.close()
    } catch (e: Exception) {
        // ignored
    }
}

/**
 * Reads the stream in 8192-byte chunks into an xxHash64 seeded with 0, then returns the Long hash
 * as a decimal string, which may be negative; use closes the stream even when reading throws.
 */
internal fun InputStream.getFileHashByXxHash(): String = use {
    val hash = XXHashFactory.k().newStreamingHash64(0)
    val byteArray = ByteArray(8192)
    var len = -1
    // The also stores the read count in len before the comparison, so the loop ends at -1 and only
    // the bytes actually read are hashed.
    while (it.read(byteArray).also { size -> len = size } != -1) {
        hash.update(byteArray, 0, len)
    }
    it.close()
    hash.value.toString()
}

/** Seconds to milliseconds. */
internal val Int.s: Int
    get() = TimeUnit.SECONDS.toMillis(this.toLong()).toInt()

/** Seconds to milliseconds. */
internal val Long.s: Long
    get() = TimeUnit.SECONDS.toMillis(this)

internal fun reportDownloadSoInfo(
    reporter: EventTracker?,
    libraryName: String,
    costTime: Long,
    downloadStatus: String,
    retryCount: Int,
    throwable: Throwable?
) {
    reporter?.run {
        // Reports are sent off the caller's thread
        GlobalScope.launch {
            track(
                SoLoader.reportEventName(),
                mutableMapOf(
                    "event" to "download",
                    "lib" to libraryName,
                    "cost_time" to "${costTime}ms",
                    "download_status" to downloadStatus,
                    "retry_count" to retryCount.toString()
                ).apply {
                    // The info entry is added only on failure, using the message or, when it is
                    // null, toString.
                    throwable?.let {
                        put("info", throwable.message ?: throwable.toString())
                    }
                }
            )
        }
    }
}

internal fun reportLoadFailure(reporter: EventTracker?, libraryName: String, throwable: Throwable, processTime: Long) {
    reporter?.run {
        GlobalScope.launch {
            track(
                SoLoader.reportEventName(),
                mapOf(
                    "event" to "failure",
                    "lib" to libraryName,
                    "start" to processTime.toString(),
                    "info" to (throwable.message ?: throwable.toString())
                )
            )
        }
    }
}

internal fun reportLoadStart(reporter: EventTracker?, libraryName: String, processTime: Long) {
    reporter?.run {
        GlobalScope.launch {
            track(
                SoLoader.reportEventName(),
                mapOf(
                    "event" to "start",
                    "lib" to libraryName,
                    "start" to processTime.toString()
                )
            )
        }
    }
}

/**
 * The time value is computed when the coroutine runs rather than at the call, so it can include
 * dispatch delay.
 */
internal fun reportLoadSuccess(reporter: EventTracker?, libraryName: String, processTime: Long, startTime: Long) {
    reporter?.run {
        GlobalScope.launch {
            track(
                SoLoader.reportEventName(),
                mapOf(
                    "event" to "success",
                    "lib" to libraryName,
                    "start" to processTime.toString(),
                    "time" to (System.currentTimeMillis() - startTime).toString()
                )
            )
        }
    }
}

/**
 * Unlike use, close is skipped when block throws, so the resource stays open on failure.
 */
internal inline fun <T : Closeable, R> T.runAutoClose(block: T.() -> R): R {
    val r = block()
    close()
    return r
}
