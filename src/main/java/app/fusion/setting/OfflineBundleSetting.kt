/*
 * Describes how one app configures offline bundles: an app key, a hybrid URL, a city id and a
 * per-URL offline switch, with an empty phone and no CallbackConfig unless a subclass overrides
 * them. EMPTY supplies blank strings, city id -1 and false for every check.
 */
package app.fusion.setting

import app.hybrid.fusion.business.resource.cache.CallbackConfig

/**
 * 可配置Offline方案的base类
 *
 */
abstract class OfflineBundleSetting {
    abstract val appKey: String
    abstract val hybridUrl: String
    open val phone: String
        get() = ""

    open val webSetting: CallbackConfig?
        get() = null

    abstract val cityId: Int

    @Deprecated(
        "已废弃", replaceWith = ReplaceWith("isOfflineOpen(url:String)")
    )
    open fun isOfflineOpen2(): Boolean {
        return false
    }

    /**
     * Subclasses decide per URL. EMPTY answers false for any URL.
     */
    abstract fun isUrlOfflineOpen(url: String): Boolean

    override fun toString(): String {
        // Reads the subclass getters and isOfflineOpen2 at call time, so the text shows the values
        // current when it is printed.
        return "OfflineBundleSetting(${javaClass.name}, appKey=$appKey,hybridUrl=$hybridUrl" +
                " ,cityId=$cityId, phone=$phone" +
                " , isOfflineOpen()=${isOfflineOpen2()})"
    }

    companion object {
        @JvmField
        val EMPTY = object : OfflineBundleSetting() {
            override val appKey: String
                get() = ""
            override val hybridUrl: String
                get() = ""
            override val cityId: Int
                get() = -1

            override fun isOfflineOpen2(): Boolean {
                return false
            }

            override fun isUrlOfflineOpen(url: String): Boolean {
                return false
            }

            override val phone: String
                get() = ""
        }
    }
}
