/*
 * Periodically logs the state of the DNS cache and issues a short run of buffered queries against
 * a fixed host list, for testing. The test paths are private and run in GlobalScope coroutines
 * with no stop signal except the count in testBufferQuery. Logging goes through printCache, which
 * does nothing unless isTest is true, so the 5-second loop stays silent until that flag is set.
 */
package com.didiglobal.solrofen

import app.support.util.LogUtils
import com.didiglobal.lolly.BufferQuery
import com.didiglobal.lolly.CacheManager
import com.didiglobal.lolly.runSafely
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TestUtil {
    /**
     * When false, printCache returns at once without touching CacheManager.cache.
     */
    var isTest = false

    /**
     * Runs for the life of the process, waking every 5 seconds; each pass logs only if isTest is
     * true at that moment.
     */
    private fun loopPrintCache() {
        GlobalScope.launch {
            while (true) {
                delay(5 * 1000)
                runSafely {
                    printCache()
                }
            }
        }
    }

    /**
     * The first increment makes i = 1, and the loop exits once i reaches 20, so it queries core[1]
     * through core[19] once each, 200 ms apart. With 28 hosts, the wrap at i >= core.size is never
     * reached before that exit.
     */
    private fun testBufferQuery() {
        GlobalScope.launch {
            var i = 0
            val core = getCoreHosts()
            while (true) {
                i++
                if (i >= core.size) {
                    i = 0
                }
                if (i == 20) {
                    return@launch
                }
                runSafely {
                    BufferQuery.query(core[i])
                }
                delay(200)
            }
        }
    }

    /**
     * Builds a new 28-entry list on every call, so callers cannot change a shared copy.
     */
    fun getCoreHosts(): List<String> {
        return arrayOf(
                "host1.example",
                "host2.example",
                "host3.example",
                "host4.example",
                "host5.example",
                "host6.example",
                "host7.example",
                "host8.example",
                "host9.example",
                "host10.example",
                "host11.example",
                "host12.example",
                "host13.example",
                "host14.example",
                "host15.example",
                "host16.example",
                "host17.example",
                "host18.example",
                "host19.example",
                "host20.example",
                "host21.example",
                "yun-hl.3g.qq.com",
                "host23.example",
                "host24.example",
                "host25.example",
                "host26.example",
                "host27.example",
                "host28.example"
        ).toMutableList()
    }

    fun printCache() {
        if (!isTest) {
            return
        }
        val t = System.currentTimeMillis()
        // loadBefore is the current time in seconds minus loadTime; with t = 125000 ms and
        // loadTime = 100, it logs 25.
        for ((key, value) in CacheManager.cache) {
            LogUtils.logWarning(tag, "host=" + key +
                    " ips.size=" + value.ips.size +
                    " t=" + value.ttl +
                    " loadBefore=" + (t / 1000 - value.loadTime) +
                    " isSoftExpired=" + value.isSoftExpired() +
                    " isExpired=" + value.isExpired()
                    )
        }
    }

    fun startTest() {
        if (!isTest) return
    }

    /**
     * Log tag shared by every line this object writes.
     */
    private const val tag = "TestUtil"
}
