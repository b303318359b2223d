/*
 * Builds the configuration for UltronInitializer and starts it through one of two entry points.
 * Each call first refreshes enableAsyncCache from InitTypeCache.initPrefs and records the lazy
 * flag, then creates default event, toggle and logging adapters. A supplied config keeps its own
 * adapters wherever j, m and i return non-null and falls back to the defaults otherwise. g is
 * chosen only when lazy and the cached flag are both true; otherwise m is used. The method is
 * synchronized, so concurrent calls run one at a time.
 */
package ultron.init

import android.content.Context
import android.util.Log
import ultron.callback.EventTracker
import ultron.callback.ToggleChecker
import com.didi.tools.ultron.loader.UltronInitializer
import com.didichuxing.omega.sdk.Omega
import e.g.w0.s.p_2

/**
 * Ultron SDK 引导初始化封装。
 * 负责读取/维护同步优化的 SP 开关，并根据配置决定同步或异步初始化。
 */
object UltronBootstrap {
    /**
     * SP 中缓存的是否允许异步初始化开关，由 [InitTypeCache] 读取。
     */
    var enableAsyncCache = false

    /**
     * 调用方是否请求异步初始化，仅当此值与 [enableAsyncCache] 均为 true 时才异步初始化。
     */
    var asyncInit = false

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun init(
        context: Context,
        config: UltronInitializer.a? = null,
        lazy: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // Start of the timing logged at the end, which covers only the time until g or m returns
        // on the calling thread.
        val startTime = System.currentTimeMillis()
        enableAsyncCache = InitTypeCache.initPrefs(context)
        asyncInit = lazy

        val reporter = object : EventTracker {
            override fun track(key: String, info: Map<String, Any>) {
                Omega.trackEvent(key, info)
            }
        }
        val controller = object : ToggleChecker {
            override fun isEnabled(key: String): Boolean {
                // A key counts as enabled only when the toggle's a() is true and b().c(key, 1)
                // returns 1; any other value disables it.
                val toggle = e.h.c.c.a.p("app_ultron_so", true)
                if (!toggle.a()) {
                    return false
                }
                return toggle.b().c(key, 1) == 1
            }
        }
        val logger = object : e.l0.a.a.b_2(3) {
            private val log = p_2.e("Ultron", "ultron")

            /** 有异常时把第一个异常的堆栈拼到消息后面。 */
            private fun appendError(throwables: Array<out Throwable>, msg: String): String {
                // Only the first throwable's stack trace is appended; for example, "load" with
                // [ex1, ex2] becomes "load error:" followed by ex1's trace.
                if (throwables.isNotEmpty()) {
                    return msg + " error:" + Log.getStackTraceString(throwables[0])
                }
                return msg
            }

            override fun a(tag: String, msg: String, vararg throwables: Throwable) {
                log.l(appendError(throwables, msg))
            }

            override fun b(tag: String, msg: String, vararg throwables: Throwable) {
                log.k(appendError(throwables, msg))
            }

            override fun d(tag: String, msg: String, vararg throwables: Throwable) {
                log.p(appendError(throwables, msg))
            }

            override fun g(tag: String, msg: String, vararg throwables: Throwable) {
                log.l(appendError(throwables, msg))
            }

            override fun h(tag: String, msg: String, vararg throwables: Throwable) {
                log.i(appendError(throwables, msg))
            }
        }
        // 掩码 56：后三个参数使用默认值
        val actualConfig = if (config == null) {
            UltronInitializer.a(logger, reporter, controller, null, 0, null, 56, null)
        } else {
            UltronInitializer.a.h(
                config,
                config.j() ?: logger,
                config.m() ?: reporter,
                config.i() ?: controller,
                null, 0, null, 56, null
            )
        }
        logger.d("{ultron_opt_IOThread}", "enableAsyncCache is $enableAsyncCache")
        if (lazy && enableAsyncCache) {
            UltronInitializer.g(context, actualConfig, callback)
        } else {
            UltronInitializer.m(context, actualConfig, callback)
        }
        logger.d("{ultron_opt_IOThread}", "ultron init UI_Thread cost: " + (System.currentTimeMillis() - startTime) + " ms")
    }
}
