/*
 * Gives subclasses fixed defaults: city id -1, an empty app key and an empty hybrid URL, none of
 * which can be overridden.
 */
package fusion.settings

import app.fusion.setting.OfflineBundleSetting

/**
 * Offline bundle setting with empty default values.
 */
abstract class DefaultSettings : OfflineBundleSetting() {
    fun url(): String {
        return ""
    }

    final override val cityId: Int
        get() = -1

    final override val appKey: String
        get() = ""

    final override val hybridUrl: String
        get() = ""

    /**
     * Only defers to the parent, and being final, subclasses cannot change it.
     */
    final override fun isOfflineOpen2(): Boolean {
        return super.isOfflineOpen2()
    }
}
