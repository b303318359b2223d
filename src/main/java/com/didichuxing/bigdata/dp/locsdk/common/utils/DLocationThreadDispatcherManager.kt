/*
 * Keeps a name-keyed registry of DLocationThreadDispatcher instances and tells registered
 * listeners when dispatchers are created, removed or report exceptions. Create, remove and
 * stop-all take the write lock of a read-write lock, and their listener callbacks run
 * synchronously inside it on the caller's thread. Lookups and the snapshot copy take the read
 * lock. Each listener's Exception is swallowed, so one failing listener does not keep the others
 * from hearing an event. Listener registration and the exception notice run without the lock; the
 * copy-on-write list lets them change or walk listeners meanwhile.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.util.Log

import flp.crashmon.CrashMonitor

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

/**
 * 线程调度管理器
 * 负责统一管理和创建 IThreadDispatcher 实例
 */
object DLocationThreadDispatcherManager {

    // 读写锁保证线程安全
    val lock = ReentrantReadWriteLock()

    // 存储调度器的映射
    private val dispatchers = ConcurrentHashMap<String, IThreadDispatcher>()

    // 存储事件监听器的列表
    private val eventListeners = CopyOnWriteArrayList<ThreadDispatcherEventListener>()

    /**
     * 创建调度器
     * @param name 调度器名称
     * @return 调度器实例
     */
    fun createDispatcher(name: String): IThreadDispatcher {
        // Check and insert share one write lock, so concurrent callers with the same name get the
        // same instance and listeners hear onDispatcherCreated once.
        lock.writeLock().withLock {
            // 检查是否已存在同名调度器
            var dispatcher = dispatchers[name]
            if (dispatcher == null) {
                // 创建新的调度器
                 dispatcher  = DLocationThreadDispatcher(name)

                // 存储到映射中
                dispatchers[name] = dispatcher

                // 通知所有监听器
                for (i in 0 until eventListeners.size) {
                    val listener = eventListeners[i]
                    // A throwing listener is skipped and the rest are still notified; the new
                    // dispatcher is returned either way.
                    try {
                        listener.onDispatcherCreated(name, dispatcher)
                    } catch (e: Exception) {
                        // 忽略监听器异常，不影响主流程
                    }
                }
            }
            // When the name is already taken, the existing dispatcher comes back with no
            // notification.
            return dispatcher
        }
    }

    /**
     * 根据名称获取调度器
     * @param name 调度器名称
     * @return 调度器实例或null
     */
    fun getDispatcher(name: String): IThreadDispatcher? {
        lock.read {
            // Returns null for an unknown name; nothing is created here.
            return dispatchers[name]
        }
    }

    /**
     * 获取调度器名称和实例的映射
     * @return 调度器名称和实例的映射
     */
    fun getDispatchersMap(): Map<String, IThreadDispatcher> {
        lock.read {
            // Copies into a new HashMap so later create or remove calls do not change what the
            // caller holds.
            val map = HashMap<String, IThreadDispatcher>()
            for ((key, value) in dispatchers) {
                map[key] = value
            }
            return map
        }
    }

    /**
     * 获取或创建调度器
     * @param name 调度器名称
     * @return 调度器实例
     */
    fun <T> getOrCreateDispatcher(name: String): IThreadDispatcher {
        // Same check, create and notify steps as createDispatcher, under the same write lock.
        lock.writeLock().withLock {
            var dispatcher = dispatchers[name]
            if (dispatcher == null) {
                dispatcher = DLocationThreadDispatcher(name)
                dispatchers[name] = dispatcher
                for (i in 0 until eventListeners.size) {
                    val listener = eventListeners[i]
                    try {
                        listener.onDispatcherCreated(name, dispatcher)
                    } catch (e: Exception) {
                        // 忽略监听器异常
                    }
                }
            }
            return dispatcher
        }
    }

    /**
     * 通知调度器异常事件
     */
    internal fun notifyExceptionEvent(name: String, thread: Thread, exception: Throwable) {
        for (i in 0 until eventListeners.size) {
            val listener = eventListeners[i]
            try {
                // The backtrace is tracked inside the loop, once per listener: with no listeners
                // nothing is tracked, with three it is tracked three times.
                CrashMonitor.trackCrashBacktrace(name,Log.getStackTraceString(exception))
                listener.onDispatcherException(name, thread, exception)
            } catch (_: Exception) {
                // 忽略监听器异常
            }
        }
    }

    /**
     * 注册事件监听器
     * @param listener 监听器实例
     */
    fun registerEventListener(listener: ThreadDispatcherEventListener) {
        // Adding the same listener twice leaves one entry, so it is called once per event.
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener)
        }
    }

    /**
     * 移除调度器
     * @param name 调度器名称
     * @return 是否成功移除
     */
    fun removeDispatcher(name: String): Boolean {
        lock.writeLock().withLock {
            // An unknown name gives null here, so the method returns false with no callbacks; a
            // removed dispatcher is not stopped by this method.
            val dispatcher = dispatchers.remove(name)
            if (dispatcher != null) {
                // 通知监听器
                for (i in 0 until eventListeners.size) {
                    val listener = eventListeners[i]
                    try {
                        listener.onDispatcherRemoved(name)
                    } catch (_: Exception) {
                        // 忽略监听器异常
                    }
                }
                return true
            }
            return false
        }
    }

    /**
     * 停止所有调度器
     */
    fun stopAllDispatchers() {
        lock.writeLock().withLock {
            // Every dispatcher is stopped before the map is cleared.
            dispatchers.values.forEach { it.stop() }
            // 清空前记下名称，以便通知监听器
            val removedNames = dispatchers.keys.toList()
            // Names were copied first, so listeners still get each removed name after the map is
            // empty.
            dispatchers.clear()

            // 通知监听器
            for (i in 0 until eventListeners.size) {
                val listener = eventListeners[i]
                try {
                    // One try covers all names for a listener: if it throws on the second of three
                    // names it misses the third, while other listeners still get all three.
                    removedNames.forEach { name ->
                        listener.onDispatcherRemoved(name)
                    }
                } catch (_: Exception) {
                    // 忽略监听器异常
                }
            }
        }
    }

    /**
     * 取消注册事件监听器
     * @param listener 监听器实例
     */
    fun unregisterEventListener(listener: ThreadDispatcherEventListener) {
        // Removing a listener that was never registered changes nothing.
        eventListeners.remove(listener)
    }
}
