package com.didichuxing.bigdata.dp.locsdk.common.utils

/**
 * Told by a dispatcher when one of its posted tasks ran longer than the dispatcher's slow-task threshold.
 */
interface SlowTaskListener {
    fun onSlowTaskDetected(threadName: String, costMs: Long, thresholdMs: Long, task: String, stackTrace: List<String>)
}
