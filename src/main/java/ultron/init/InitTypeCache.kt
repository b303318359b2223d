/*
 * Keeps a boolean flag in private SharedPreferences and reconciles it with a remote toggle value.
 * initPrefs must run first: it opens the preferences, returns the stored flag (true when absent)
 * and hands two listener objects to e.h.c.c.a, each of which calls syncSpWithToggle. That sync
 * compares the stored flag with the value from e.h.c.c.a.o and writes the remote value on a
 * mismatch, so a later initPrefs call returns it.
 */
package ultron.init

import android.content.Context
import android.content.SharedPreferences
import e.g.w0.s.p_2

/**
 * 管理 Ultron 同步/异步初始化开关的 SharedPreferences，并监听配置中心变更同步最新状态。
 */
object InitTypeCache {
    private const val SP_NAME = "ultron_sp"
    private const val KEY_ENABLE_INIT_TYPE = "enable_init_type"
    private const val KEY_LAZY_INIT = "ultron_lazy_init"

    /**
     * Set only by initPrefs; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sp: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private val log = p_2.e("Ultron", "ultron")

    /** Ultron 异步初始化总开关 */
    @JvmStatic
    val isAsyncEnabled: Boolean
        get() = UltronBootstrap.asyncInit && UltronBootstrap.enableAsyncCache

    /**
     * 注册配置监听器，当配置变更时同步最新开关值到本地 SP。
     */
    private fun registerListeners() {
        e.h.c.c.a.b(ToggleStateListener)
        e.h.c.c.a.a(CacheLoadedListener)
    }

    /**
     * 读取配置并将最新开关值写入 SP。
     */
    private fun syncSpWithToggle() {
        // The default true matches initPrefs, so a missing entry counts as enabled.
        val spVal = sp.getBoolean(KEY_ENABLE_INIT_TYPE, true)
        val apolloVal = e.h.c.c.a.o(KEY_LAZY_INIT).a()
        log.p("apollo isEnableAsync cache is $apolloVal")
        log.p("sp isEnableAsync cache is $spVal")
        if (spVal != apolloVal) {
            log.p("after update sp cache:$apolloVal")
            editor.putBoolean(KEY_ENABLE_INIT_TYPE, apolloVal)
            // commit writes synchronously, so the new value is persisted before the listener
            // returns.
            editor.commit()
        }
    }

    /**
     * 读取初始化配置，并注册监听。
     */
    fun initPrefs(context: Context): Boolean {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        editor = sp.edit()
        val usePrefsCache = sp.getBoolean(KEY_ENABLE_INIT_TYPE, true)
        log.p("use sp cache is $usePrefsCache")
        registerListeners()
        return usePrefsCache
    }

    private object ToggleStateListener : e.h.c.c.u.b_2 {
        override fun onStateChanged() {
            log.p("apollo addToggleStateChangeListener execute...")
            syncSpWithToggle()
        }
    }

    private object CacheLoadedListener : e.h.c.c.u.a {
        override fun a() {
            log.p("apollo addCacheLoadedListener execute...")
            syncSpWithToggle()
        }
    }
}
