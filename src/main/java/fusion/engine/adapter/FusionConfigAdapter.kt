/*
 * Connects the hybrid container's HybridDelegate callbacks to the business object from
 * fusionSettingEngine.business(), which is fetched again on every call rather than held. Most
 * overrides pass their arguments through and return that object's answer unchanged. getName and
 * handleScheme return fixed values instead.
 */
package fusion.engine.adapter

import android.content.Context
import app.fusion.setting.FusionSettingEngine
import app.fusion.setting.HybridDelegate
import hybrid.base.reminder.ReminderView
import app.fusion.setting.style.HybridStyle

class FusionConfigAdapter(
    private val fusionSettingEngine: FusionSettingEngine,
    context: Context?
) : HybridDelegate(context) {

    override fun getName(): String {
        return "-1"
    }

    override fun rewriteUrl(url: String): String {
        return fusionSettingEngine.business().rewriteUrl(url)
    }

    override fun getCustomHeaders(): Map<String, String> {
        return fusionSettingEngine.business().customHeaders
    }

    override fun getExtraScript(): String {
        return fusionSettingEngine.business().extraScript
    }

    override fun needsRefresh(): Boolean {
        return fusionSettingEngine.business().needsRefresh()
    }

    override fun onInit(context: Context) {
        // Base setup runs first, and then the business object's onInit receives the same context.
        super.onInit(context)
        fusionSettingEngine.business().onInit(context)
    }

    override fun handleScheme(context: Context?, scheme: String?): Boolean {
        // Every scheme is reported as not handled.
        return false
    }

    override fun getReminderListener(): ReminderView.Listener? {
        return fusionSettingEngine.business().reminderListener
    }

    override fun getBlockedHosts(): List<String> {
        return fusionSettingEngine.business().blockedHosts
    }

    override fun shouldOverrideUrl(context: Context?, url: String): Boolean {
        // Without a context the business object is not consulted, and the URL is reported as not
        // overridden (false).
        return context?.let { fusionSettingEngine.business().shouldOverrideUrl(it, url) } ?: false
    }

    override fun createStyle(context: Context): HybridStyle {
        return fusionSettingEngine.business().createStyle(context)
    }
}
