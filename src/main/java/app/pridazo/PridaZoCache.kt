/*
 * Derives a fixed per-user, per-day count from a SHA-256 hash of the user id and date. Each count
 * is kept in a concurrent in-memory map keyed uid_date, and each newly computed value is written
 * to SharedPreferences. init must run first for persistence: it sets the context and prefs,
 * reloads saved Int entries into the map, and then drops entries older than 30 days from memory.
 * Before init, values are still computed and cached but not saved. Because the hash is
 * deterministic, recomputing a day always gives the same count.
 */
package app.pridazo

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/** 文件：app/pridazo/PridaZoCache.kt */
/**
 * 按用户和日期计算的每日随机值缓存
 * 值保存在内存中，并持久化到 SharedPreferences
 */
@SuppressLint("StaticFieldLeak")
object PridaZoCache {

    private val cache = ConcurrentHashMap<String, Int>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // SharedPreferences for persistence
    private const val PREFS_NAME = "daily_random_cache"
    private var prefs: SharedPreferences? = null
    private var appContext: Context? = null // 用于读取持久化数据

    // 配置常量
    private const val MIN_DAILY_COUNT = 1           // 最小每日次数
    private const val MAX_CACHE_SIZE = 1_000

    // 概率配置：0.5% = 0.005，在100万范围内计算
    private const val SPECIAL_RATIO = 0.005          // 特殊用户占比

    // 次数范围定义
    private const val SPECIAL_MIN = 1               // 特殊用户最小次数
    private const val SPECIAL_MAX = 5               // 特殊用户最大次数
    private const val NORMAL_MIN = 6               // 普通用户最小次数

    // =========================================================================
    // 核心 API
    // =========================================================================

    /**
     * 获取指定日期和用户的随机值
     * 优先从缓存获取
     */
    fun getValue(uid: String, date: String = today(), skipCache: Boolean = false): Int {
        val key = buildKey(uid, date)

        // 先查缓存（除非强制跳过）
        if (!skipCache) {
            cache[key]?.let { return it }
        }

        // 缓存未命中，计算新值并缓存
        val value = computeRandom(uid, date)
        // skipCache only forces a recompute and a fresh save; the result matches the cached one,
        // since it depends on nothing but uid and date.
        cache[key] = value
        saveToPrefs(key, value)
        return value
    }

    /** 获取今日值 */
    fun getTodayValue(uid: String): Int = getValue(uid, today(), skipCache = false)

    /** 获取该用户最多N条缓存值，以日期为键 */
    fun getRecent(uid: String, days: Int = 30): Map<String, Int> {
        // The uid is the text before the last underscore, so ids that contain underscores still
        // match. take keeps the first days entries in the map's iteration order, which need not be
        // date order.
        return cache.entries
            .filter { it.key.substringBeforeLast("_") == uid }
            .take(days)
            .associate { (key, value) ->
                key.substringAfterLast("_") to value
            }
    }

    /** 检查今日是否已有缓存值 */
    fun hasToday(uid: String): Boolean = cache.containsKey(buildKey(uid, today()))

    // =========================================================================
    // 预计算
    // =========================================================================

    /** 预计算接下来N天的值 */
    fun precompute(uid: String, days: Int = 7) {
        val calendar = Calendar.getInstance()
        repeat(days) {
            // Advancing before formatting makes the first date tomorrow, so days = 7 covers the
            // next seven days and not today.
            calendar.add(Calendar.DAY_OF_YEAR, 1)  // 从明天开始
            val date = formatDate(calendar.time)
            getValue(uid, date, skipCache = false)
        }
    }

    // =========================================================================
    // 计算逻辑
    // =========================================================================

    /** 计算特定日期的随机值 */
    private fun computeRandom(uid: String, date: String): Int {
        val data = "$uid:$date:salt_v1.0"  // 带版本salt

        // SHA-256 哈希
        val hash = sha256(data)
        val bigInt = BigInteger(1, hash)
        val range = BigInteger.valueOf(1_000_000)
        // Reducing the 256-bit hash modulo one million gives a value from 0 to 999,999.
        val value = (bigInt % range).toInt()  // 0~999,999

        // 判断是否为特殊用户（0.5%）
        val threshold = (range.toInt() * SPECIAL_RATIO).toInt()  // 5,000
        // Values under 5,000 map to 1-5, e.g. 4,321 % 5 + 1 = 2. The rest map to 6-1000, e.g.
        // 12,000 gives (7,000 % 995) + 6 = 41.
        return if (value < threshold) {
            // 特殊用户：1-5次
            value % (SPECIAL_MAX - SPECIAL_MIN + 1) + SPECIAL_MIN
        } else {
            // 普通用户：6-1000次
            (value - threshold) % (1000 - NORMAL_MIN + 1) + NORMAL_MIN
        }
    }

    private fun sha256(input: String): ByteArray {
        return MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
    }

    // =========================================================================
    // 工具函数
    // =========================================================================

    private fun today(): String = formatDate(Date())

    /**
     * SimpleDateFormat is not thread-safe, so formatting holds its lock.
     */
    private fun formatDate(date: Date): String = synchronized(dateFormat) { dateFormat.format(date) }

    /**
     * The date is read back with substringAfterLast("_").
     */
    private fun buildKey(uid: String, date: String): String = "${uid}_${date}"

    fun clear() = cache.clear()

    // =========================================================================
    // 统计
    // =========================================================================

    /** 统计信息 */
    data class CacheStats(
        val totalEntries: Int,
        val specialCount: Int,
        val cacheSize: Int
    ) {
        // Gives the share of cached values in 1-5, e.g. 2 of 400 gives 0.005; it is 0.0 on an
        // empty cache.
        val hitRate: Double get() = if (totalEntries > 0) specialCount.toDouble() / totalEntries else 0.0
    }

    /** 获取缓存统计信息 */
    fun stats(): CacheStats {
        // totalEntries and cacheSize both read the same map size.
        return CacheStats(
            totalEntries = cache.size,
            specialCount = cache.values.count { it in SPECIAL_MIN..SPECIAL_MAX },
            cacheSize = cache.size
        )
    }

    /**
     * 批量计算多个日期的值
     */
    fun valuesFor(uid: String, dates: List<String>): Map<String, Int> {
        return dates.associateWith { date -> getValue(uid, date, skipCache = false) }
    }

    // =========================================================================
    // 数据持久化
    // =========================================================================

    /** 初始化持久化存储 */
    fun init(context: Context) {
        // Context and prefs are set before loading, since loadFromPrefs reads through appContext.
        appContext = context.applicationContext
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // 从持久化存储中恢复缓存数据
        loadFromPrefs()
        // 清理过期数据
        cleanExpired()
    }

    /** 从持久化存储加载数据到缓存 */
    private fun loadFromPrefs() {
        // Only Int values are restored; anything else stored under this file name is ignored.
        appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.all?.forEach { (key, value) ->
            if (value is Int) {
                cache[key] = value
            }
        }
    }

    /** 保存数据到持久化存储 */
    private fun saveToPrefs(key: String, value: Int) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    /** 清理内存缓存中超过30天的数据 */
    private fun cleanExpired() {
        val today = today()
        // Today's date is parsed back from its formatted text so both sides of the difference are
        // at midnight.
        val todayDate = dateFormat.parse(today) ?: return

        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val datePart = key.substringAfterLast("_")
            try {
                val entryDate = dateFormat.parse(datePart)
                if (entryDate != null) {
                    // 计算天数差
                    val diff = (todayDate.time - entryDate.time) / (24 * 60 * 60 * 1000)
                    // 清理超过30天的数据
                    if (diff > 30) {
                        // An entry 31 days old is removed and one 30 days old is kept. Removal
                        // touches only memory, so SharedPreferences keeps the entry and the next
                        // init loads it again before cleaning.
                        iterator.remove()
                    }
                }
            } catch (e: Exception) {
                // 解析失败的直接清理
                iterator.remove()
            }
        }
    }
}
