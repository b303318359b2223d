/*
 * Forwards the config center's ready and state-change callbacks to Runnables that callers
 * register. On first access, the init block registers two private listener objects with
 * ConfigCenter. Each callback launches a coroutine on the main dispatcher, which runs every
 * registered Runnable while holding that list's lock. The add and remove calls take the same
 * locks, so registering from other threads does not race with dispatch.
 */
package com.didiglobal.carrot.util

import configcenter.ConfigCenter
import configcenter.listener.ReadyListener
import configcenter.listener.StateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 该类用于监听apollo配置中心的 状态变更
 */
object CarrotApolloUtil {
    private val cacheLoadListeners = ArrayList<Runnable>()
    private val stateChangeListeners = ArrayList<Runnable>()

    private fun notifyCacheLoaded() {
        // Registered Runnables therefore run on the main thread, not on the config center's
        // callback thread.
        GlobalScope.launch(Dispatchers.Main) {
            synchronized(cacheLoadListeners) {
                for (run in cacheLoadListeners)
                    run.run()
            }
        }
    }

    private fun notifyToggleStateChange() {
        GlobalScope.launch(Dispatchers.Main) {
            synchronized(stateChangeListeners) {
                for (run in stateChangeListeners)
                    run.run()
            }
        }
    }

    /**
     * 监听加载完成事件
     */
    fun addCacheLoadedListener(run: Runnable) {
        synchronized(cacheLoadListeners) { cacheLoadListeners.add(run) }
    }
    /**
     * 监听开关状态的状态变更
     */
    fun addToggleStateChangeListener(run: Runnable) {
        synchronized(stateChangeListeners) { stateChangeListeners.add(run) }
    }

    fun removeCacheLoadedListener(run: Runnable) {
        synchronized(cacheLoadListeners) { cacheLoadListeners.remove(run) }
    }

    fun removeToggleStateChangeListener(run: Runnable) {
        synchronized(stateChangeListeners) { stateChangeListeners.remove(run) }
    }

    private object CacheLoadedListener : ReadyListener {
        override fun onReady() {
            notifyCacheLoaded()
        }
    }

    private object StateChangeListener : StateListener {
        override fun onStateChanged() {
            notifyToggleStateChange()
        }
    }

    /**
     * This runs once, the first time any member of this object is used, so callbacks only start
     * arriving after that.
     */
    init {
        ConfigCenter.addReadyListener(CacheLoadedListener)
        ConfigCenter.addStateListener(StateChangeListener)
    }
}
