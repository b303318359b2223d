package com.didiglobal.lolly

import com.didiglobal.lolly.utils.HttpSender
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Gathers the hosts to ask the HTTP DNS server for and asks for them together: a batch goes out once it holds
 * bufferCount hosts, or bufferTime seconds after its first host came in; preload asks at once. The answers go to
 * the cache, stamped with the time they came. A host already being asked for is not asked again.
 */
object BufferQuery {
    private var bufferCount = 15
    private var bufferTime = 10
    private val pending = LinkedHashSet<String>()
    private val asking = HashSet<String>()
    private var timer: ScheduledFuture<*>? = null
    private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "solrofen-buffer").apply { isDaemon = true } }

    @Synchronized
    fun configure(count: Int, timeSeconds: Int) {
        bufferCount = count.coerceAtLeast(1)
        bufferTime = timeSeconds.coerceAtLeast(0)
    }

    /** A lookup of the host missed the cache or used a record that needs renewing. */
    fun finish(host: String) = query(host)

    @Synchronized
    fun query(host: String) {
        if (host in asking || !pending.add(host)) {
            return
        }
        if (pending.size >= bufferCount) {
            flush()
        } else if (timer == null) {
            timer = scheduler.schedule({ synchronized(this) { flush() } }, bufferTime.toLong(), TimeUnit.SECONDS)
        }
    }

    /** Asks for the hosts now; with force also for those already being asked for. */
    @Synchronized
    fun preload(hosts: Set<String>, force: Boolean = false) {
        pending.removeAll(hosts)
        send(if (force) hosts else hosts.filter { it !in asking }.toSet())
    }

    private fun flush() {
        timer?.cancel(false)
        timer = null
        val batch = LinkedHashSet(pending)
        pending.clear()
        send(batch)
    }

    private fun send(hosts: Set<String>) {
        if (hosts.isEmpty()) {
            return
        }
        asking.addAll(hosts)
        HttpSender.getAddress(hosts) { records ->
            val now = System.currentTimeMillis() / 1000
            records.forEach { it.loadTime = now }
            if (records.isNotEmpty()) {
                CacheManager.insertOrUpdateRecord(records)
            }
            synchronized(this) { asking.removeAll(hosts) }
        }
    }
}
