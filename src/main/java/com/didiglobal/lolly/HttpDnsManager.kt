/*
 * A process-wide singleton that gates DNS lookups behind a one-time init, a remote on/off switch
 * and a fatal-error flag, and answers lookups from cached records. init stores the config and runs
 * the apply step now and again whenever the remote config cache loads or a toggle changes. Only
 * the first config accepted with the switch on starts the network monitor and cache, preloads
 * preHosts and schedules a repeating refresh loop for core hosts. fullLookup fills a DnsRequest
 * with a code or message and the cached addresses, and calls BufferQuery.finish for the host when
 * the record is missing, empty, past soft expiry or the lookup threw.
 */
package com.didiglobal.lolly

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.net.dns.DnsRequest
import app.net.dns.HttpDnsConfig
import app.net.dns.SolrofenConfig
import app.net.dns.SolrofenConfig.Companion.isSame
import com.didiglobal.lolly.data.DnsRecord
import app.support.util.LogUtils
import app.support.util.NetworkMonitor
import app.support.util.TtlStrategy
import com.didiglobal.carrot.util.CarrotApolloUtil
import com.didiglobal.solrofen.TestUtil
import com.didiglobal.solrofen.VipAndLocal
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object HttpDnsManager {
    /**
     * 框架配置
     */
    internal var config: HttpDnsConfig? = null

    /**
     * Apollo参数
     */
    internal var state: SolrofenConfig? = null

    /**
     * 大流量入口开关
     */
    var dnsEnable: AtomicBoolean = AtomicBoolean(true)
        /**
         * Only the reference is private to set; the flag inside is overwritten by applyApolloInfo
         * from each new config.
         */
        private set

    /**
     * 运行时发生致命error停用
     */
    var dnsError: Boolean = false

    @SuppressLint("StaticFieldLeak")
    internal val ttlStrategy = TtlStrategy()

    /**
     * 系统初始化时间
     */
    var initTime = 0L

    /**
     * 初始化完成标记
     */
    val dnsInited: AtomicBoolean = AtomicBoolean()

    /**
     * 根据配置初始化框架
     */
    internal fun init(context: Context, config: HttpDnsConfig) {
        // compareAndSet lets the setup body run at most once, even under repeated or concurrent
        // calls; later calls only reach TestUtil.startTest().
        if (dnsInited.compareAndSet(false, true)) {
            initTime = System.currentTimeMillis()
            this@HttpDnsManager.config = config

            // One lambda is shared by the first run and both listeners, so every trigger re-inits
            // ttlStrategy and reapplies the config through runOnMainThread.
            val updater = {
                runOnMainThread {
                    ttlStrategy.init(context)
                    applyApolloInfo(context, config)
                }
            }
            updater()

            CarrotApolloUtil.addCacheLoadedListener {
                LogUtils.logWarning("manager-Solrofen", "Apollo changed--cache")
                updater()
            }
            CarrotApolloUtil.addToggleStateChangeListener {
                LogUtils.logWarning("manager-Solrofen", "Apollo changed--toggle")
                updater()
            }
        }
        TestUtil.startTest()
    }

    /**
     * 应用云控配置
     */
    private fun applyApolloInfo(context: Context, cfg: HttpDnsConfig) {
        if (dnsError) {
            return
        }

        val newConfig = SolrofenConfig.fromConfig(cfg)
        LogUtils.logWarning("manager-Solrofen", "dns apollo info $newConfig")

        // The switch is stored before the sameness check, so a config that turns it off takes
        // effect at once; state is then left unchanged, so the next config is compared with the
        // last enabled one.
        dnsEnable.set(newConfig.httpdnsEnable)
        if (!dnsEnable.get()) {
            LogUtils.logDebug("manager-Solrofen", "dnsEnable=false")
            return
        }

        // state stays null until a config with the switch on arrives, so the one-time setup below
        // waits for that.
        val firstRun = state == null
        if (!firstRun) {
            if (state!!.isSame(newConfig)) {
                LogUtils.logWarning("manager-Solrofen", "dns apollo info set fail: same to old")
                return
            }
        }

        state = newConfig
        LogUtils.logWarning("manager-Solrofen", "dns apollo info set succeed firstRun=$firstRun")

        // Buffer settings are reapplied on every accepted, changed config, not only the first.
        BufferQuery.configure(newConfig.bufferCount, newConfig.bufferTime)

        if (firstRun) {
            NetworkMonitor.init(context)
            CacheManager.init(context)

            // The loop is started once, 10 * 1000 ms after the first accepted config.
            Handler(Looper.getMainLooper()).postDelayed({ startCoreHostLoop() }, 10 * 1000)

            BufferQuery.preload(newConfig.preHosts.toSet(), true)
        }
    }

    /**
     * 高优先级core host的定时更新
     */
    private fun startCoreHostLoop() {
        GlobalScope.launch {
            try {
                // The wait is read from the current state on each pass and capped at 60 s: an
                // interval of 300 gives 60, while 30 stays 30.
                val sec = state!!.coreHostsInterval.coerceAtMost(60)

                LogUtils.logWarning("manager-Solrofen", "core host loop wait=${sec}s size=${state!!.coreHosts.size}")
                delay(sec * 1000L)
            } catch (t: Throwable) {
                return@launch
            }

            try {
                VipAndLocal.refreshLocalIp()

                if (state!!.coreHosts.isNotEmpty()) {
                    val hostToRecord = CacheManager.getRecordByHosts(state!!.coreHosts)
                        .filter {
                            // Hosts with no cached record are kept (null becomes true), as are
                            // records already soft-expired.
                            it.value?.isSoftExpired() ?: true
                        }
                    val hosts = hostToRecord.keys.toSet()

                    LogUtils.logWarning("manager-Solrofen", "core host loop action size=${hosts.size}")
                    BufferQuery.preload(hosts)
                }

            } catch (t: Throwable) {
                LogUtils.logWarning("manager-Solrofen", "core host loop error ${t.message}")
            }

            // Each pass schedules the next by recursion, even when the pass throws.
            startCoreHostLoop()
        }
    }

    /**
     * 开关开启并且初始化成功并且运行时正常
     */
    fun enable(): Boolean {
        return dnsInited.get() && dnsEnable.get() && !dnsError
    }

    /**
     * 查询DNS记录是否存在以及是否可用
     */
    fun fullLookup(req: DnsRequest) {
        val host = req.host
        var orTrigger = false
        try {
            // Empty hosts and IP literals get a code and are not looked up in the cache; the early
            // return relies on req.isOk after that.
            if (host.isEmpty()) {
                req.code = Code.HostIsEmpty
            } else if (NetworkMonitor.isIpv4(host)) {
                req.code = Code.HostIsIpv4
            } else if (NetworkMonitor.isLikeIPv6(host)) {
                req.code = Code.HostLikeIpv6
            }
            if (!req.isOk) {
                return
            }

            // A fresh record is served with only a message and no refresh; a soft-expired but
            // unexpired record is still served and also triggers a refresh. Addresses are attached
            // before the expiry checks, so they stay on req even for the abandon codes.
            val record = CacheManager.getRecordByHost(host)
            if (record == null) {
                orTrigger = true
                req.code = Code.NoDnsRecord
            } else if (record.attachAndIpsEmpty(req)) {
                orTrigger = true
                req.code = Code.IpsIsEmpty
            } else if (!record.isSoftExpired()) {
                req.msg = "!SoftExpired"
            } else if (!record.isExpired()) {
                orTrigger = true
                req.msg = "!Expired"
            } else if (record.needForceAbandon()) {
                orTrigger = true
                req.code = Code.NeedForceAbandon
            } else if(ttlStrategy.isEnabled()){
                orTrigger = true
                req.code = Code.TTLSStrategyAbandon
            } else if (state!!.extendTTL) {
                orTrigger = true
                req.msg = "extendTTL"
            } else {
                orTrigger = true
                req.code = Code.NotExtendTTL
            }
        } catch (t: Throwable) {
            orTrigger = true
            req.code = Code.ThrowError
        } finally {
            // finally also runs on the early return, but orTrigger is still false there, so
            // BufferQuery.finish is skipped.
            if (orTrigger) {
                BufferQuery.finish(host)
            }
        }
    }

    private fun DnsRecord.attachAndIpsEmpty(req: DnsRequest): Boolean {
        // The record is attached even when it yields no usable addresses.
        req.record = this
        //过滤服务端下发错误ip
        req.addresses = ips.filter { it.ip.isNotEmpty() }
            .map { InetAddress.getByName(it.ip) }
            .toList()

        // A failure in InetAddress.getByName propagates to fullLookup, which reports it as
        // Code.ThrowError.
        return req.addresses.isEmpty()
    }
}
