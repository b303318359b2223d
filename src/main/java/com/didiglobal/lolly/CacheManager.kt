/*
 * Keeps DNS records in an in-memory map keyed by host and mirrors them in a Room database. init
 * loads every stored row into the map on the database thread and reports the record count, load
 * time and any failure as a sampled event. Reads come straight from the map. Inserts and deletes
 * update the map and the database together on the database thread. init must run first, because
 * dao is assigned only there.
 */
package com.didiglobal.lolly

import android.content.Context
import androidx.annotation.WorkerThread
import com.didiglobal.lolly.data.DnsRecord
import com.solrofen.dns.db.DnsRecordDao
import com.didiglobal.lolly.data.RoomDb
import app.support.util.EventTracker
import app.support.util.LogUtils
import java.util.concurrent.ConcurrentHashMap

object CacheManager {

    private const val TAG = "CacheManager"
    private lateinit var dao: DnsRecordDao
    /**
     * The map is concurrent so readers on worker threads can read while the database thread
     * writes. A later record for the same host replaces the earlier one.
     */
    internal val cache = ConcurrentHashMap<String, DnsRecord>()

    fun init(context: Context) {
        runOnDbThread {
            val date = System.currentTimeMillis()
            var errorMsg = ""
            runCatching {
                RoomDb.init(context)
                dao = RoomDb.getInstance()?.dnsRecordDao()!!
                dao.getAll()?.forEach { cache[it.host] = it }
            }.onFailure {
                errorMsg = it.toString()
                LogUtils.logError(TAG, "init db error", it)
            }
            val costTime = System.currentTimeMillis() - date
            LogUtils.logDebug(TAG, "init db, size=${cache.size} cost=$costTime ms")
            // With a rate of 0.005, about one init in 200 is reported.
            EventTracker().trackSampled(
                0.005,
                "tech_solrofen_dns_init_db",
                hashMapOf(
                    "record_size" to cache.size,
                    "time_cost" to costTime,
                    "failure_msg" to errorMsg
                )
            )
        }
    }

    @WorkerThread
    fun getRecordByHost(host: String): DnsRecord? = cache[host]

    @WorkerThread
    fun getRecordByHosts(hosts: Set<String>) = hosts.associateWith { cache[it] }

    fun insertOrUpdateRecord(records: List<DnsRecord>) {
        runOnDbThread {
            records.forEach {
                cache[it.host] = it
                dao.insert(it)
            }
        }
    }

    fun deleteRecord(records: List<DnsRecord>) {
        runOnDbThread {
            records.forEach {
                // Hosts that are not in the map are skipped, so records that were never loaded or
                // were already removed cause no database delete.
                if (cache.containsKey(it.host)) {
                    dao.delete(it)
                    cache.remove(it.host)
                }
            }
        }
    }

    fun deleteRecordByHosts(hosts: List<String>) {
        runOnDbThread {
            hosts.forEach {
                if (cache.containsKey(it)) {
                    // This deletes the record cached for that host rather than one supplied by the
                    // caller.
                    dao.delete(cache[it]!!)
                    cache.remove(it)
                }
            }
        }
    }
}
