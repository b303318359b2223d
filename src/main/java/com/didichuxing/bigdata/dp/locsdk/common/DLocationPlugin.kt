/*
 * Defines the lifecycle contract for location plugins and resolves a plugin by alias. Every
 * lifecycle default method only logs the plugin's alias and the action, so an implementation
 * overrides just what it needs. The alias comes from the ModuleInfo2 annotation on the
 * implementing class. The companion looks up an alias through ServiceLoader2 and falls back to the
 * plugin registered under ALIAS_DEFAULT.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import e.h.i.services.ServiceLoader2
import spi.services.annotation.ModuleInfo2
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Keep
interface DLocationPlugin {

    @Keep
    fun destroy() {
        // A null alias concatenates as text, so a plugin without the annotation logs "null
        // destroy".
        LogHelper.forceLogBamai(this.serviceProvider?.alias + " destroy")
    }

    /**
     * Read from the runtime class on each access; null when that class carries no ModuleInfo2
     * annotation.
     */
    val serviceProvider: ModuleInfo2?
        get() = javaClass.getAnnotation(ModuleInfo2::class.java)

    @Keep
    fun reStart() {
        LogHelper.forceLogBamai(this.serviceProvider?.alias + " reStart")
    }

    @Keep
    fun removeLocationListener(locationListener: DLocationListener) {
        // The log names the listener's runtime class.
        LogHelper.forceLogBamai(this.serviceProvider?.alias + " removeLocationListener " + locationListener.javaClass.name)
    }

    @Keep
    fun setLocationListener(locationListener: DLocationListener) {
        LogHelper.forceLogBamai(this.serviceProvider?.alias + " setLocationListener " + locationListener.javaClass.name)

    }

    @Keep
    fun start() {
        LogHelper.forceLogBamai(this.serviceProvider?.alias + " start")
    }


    @Keep
    fun stop() {
        LogHelper.forceLogBamai(this.serviceProvider?.alias + " stop")
    }


    /**
     * Names passed to ServiceLoader2.loadNamed; DefaultDLocationPlugin registers itself under
     * ALIAS_DEFAULT.
     */
    companion object {
        const val ALIAS_DEFAULT: String = "alias_default"
        const val ALIAS_DIDI_VDR: String = "alias_didi_vdr"
        const val ALIAS_DIDI_FLP: String = "alias_didi_flp"
        const val ALIAS_NLP: String = "alias_nlp"
        const val ALIAS_GPS: String = "alias_gps"
        const val ALIAS_DIDI_RTK: String = "alias_didi_rtk"
        const val ALIAS_DIDI_BD: String = "alias_didi_bd"
        const val ALIAS_DIDI_WIFI: String = "alias_didi_wifi"


        /**
         * Tries the requested alias first; only when that lookup's get() yields null does it load
         * the ALIAS_DEFAULT plugin.
         */
        @Alias([ALIAS_DEFAULT, ALIAS_GPS, ALIAS_NLP, ALIAS_DIDI_VDR, ALIAS_DIDI_FLP, ALIAS_DIDI_RTK, ALIAS_DIDI_BD, ALIAS_DIDI_WIFI])
        fun getDLocationPlugin(alias: String): DLocationPlugin {
            //指定别名获取DLocationPlugin，无法获取则返回默认的空实现
            return ServiceLoader2.loadNamed(
                DLocationPlugin::class.java,
                alias
            )
                .get()
                ?: ServiceLoader2.loadNamed(
                    DLocationPlugin::class.java, ALIAS_DEFAULT
                ).get()
        }

        /**
         * Runtime retention keeps the listed aliases readable through reflection.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Alias(val values: Array<String>)

    }
}
