package com.didichuxing.bigdata.dp.locsdk.common.utils

/**
 * The running times of a dispatcher's posted tasks: how many ran, their average, longest and shortest time (ms),
 * and how many were slow. Read through a copy ([snapshot]).
 */
class ThreadDispatcherStats {
    private var totalTasks = 0L
    private var totalCost = 0L
    private var maxCost = 0L
    private var minCost = 0L
    private var slowTasks = 0L

    @Synchronized
    fun record(costMs: Long, slow: Boolean) {
        minCost = if (totalTasks == 0L) costMs else minOf(minCost, costMs)
        maxCost = maxOf(maxCost, costMs)
        totalTasks++
        totalCost += costMs
        if (slow) {
            slowTasks++
        }
    }

    @Synchronized
    fun snapshot(): ThreadDispatcherStats = ThreadDispatcherStats().also {
        it.totalTasks = totalTasks
        it.totalCost = totalCost
        it.maxCost = maxCost
        it.minCost = minCost
        it.slowTasks = slowTasks
    }

    fun getTotalTasks(): Long = totalTasks

    fun getAvgCost(): Double = if (totalTasks == 0L) 0.0 else totalCost.toDouble() / totalTasks

    fun getMaxCost(): Long = maxCost

    fun getMinCost(): Long = minCost

    fun getSlowTasks(): Long = slowTasks
}
