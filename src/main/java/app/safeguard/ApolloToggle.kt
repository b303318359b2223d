/*
 * Reads a switch and a set of parameters from ConfigCenter under apolloName and hands them to the
 * subclass through applyValues, but only when they differ from the last set applied. A subclass
 * supplies defaults, whose keys and fallback values decide which parameters are read, and
 * implements applyValues. Nothing runs until scheduleRead is called; it hooks one read task onto
 * cache-load and toggle-change events, and each read sets allowed before applyValues runs.
 */
package app.safeguard

import app.carrot.util.CarrotLog
import com.didiglobal.carrot.util.CarrotApolloUtil
import com.google.gson.Gson
import configcenter.ConfigCenter
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException

/**
 * Apollo 管控模板规则
 */
abstract class ApolloToggle {
    //类名
    open val tag = javaClass.simpleName

    //Apollo 名字
    open var apolloName = ""

    //Apollo key
    open var apolloKey = ""

    private val uploadStarted = AtomicBoolean(false)
    val allowed = AtomicBoolean(false)
    private val lastValues = mutableMapOf<String, Any>()

    /**
     * Stored in the config map beside the parameters, so flipping the switch alone changes the map
     * and triggers applyValues.
     */
    private val allowKey = "carrot_${javaClass.name}_key_allow"

    //无规则,默认值
    abstract var defaults: Map<String, Any>

    @Throws(JSONException::class)
    abstract fun applyValues(config: Map<String, Any>)

    private fun readApollo() {
        try {
            val config = mutableMapOf<String, Any>()
            val cfgItem = ConfigCenter.getConfig(apolloName)
            //管控总开关
            val enable = cfgItem.isEnabled
            config[allowKey] = enable
            allowed.set(enable)
            //单个管控参数
            if (enable) {
                defaults.forEach {
                    val value = cfgItem.experiment.getParam(it.key, it.value)
                    config[it.key] = value
                }
            }

            // lastValues is replaced only after applyValues returns; if applyValues throws, the
            // old snapshot stays and the next read applies again.
            if (!sameValues(config, lastValues)) {
                CarrotLog.info(tag, "apolloName=$apolloName values=${Gson().toJson(config)}")
                applyValues(config)
                lastValues.clear()
                lastValues.putAll(config)
            }
        } catch (e: Exception) {
            CarrotLog.error(tag, "readApollo error", e)
        }
    }

    //都是均为基本类型,无集合类型,否则需要遍历的深层比较
    private fun sameValues(values: Map<String, Any>, lastValues: Map<String, Any>): Boolean {
        // Shallow equals per key: an Int 1 and a Double 1.0 count as different, so a value whose
        // type changes also triggers applyValues.
        if (values.size != lastValues.size) return false
        values.forEach {
            if (!lastValues.containsKey(it.key)) {
                return false
            }
            if (lastValues[it.key] != it.value) {
                return false
            }
        }
        return true
    }

    fun updateApolloName(name: String) {
        apolloName = name
    }

    fun updateApolloKey(name: String) {
        apolloKey = name
    }

    fun scheduleRead() {
        // Repeat calls do nothing, so the listeners are added at most once per instance.
        if (uploadStarted.compareAndSet(false, true)) {
            val readTask = Runnable {
                readApollo()
            }
            CarrotApolloUtil.addCacheLoadedListener(readTask)
            CarrotApolloUtil.addToggleStateChangeListener(readTask)
        }
    }
}
