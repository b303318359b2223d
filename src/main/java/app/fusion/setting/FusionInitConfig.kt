/*
 * Legacy configuration whose fluent Builder stores phone, city id, app key, hybrid URL, extra
 * attributes, a HybridDelegate and a LogSink. buildSettingEngine adapts it to FusionSettingEngine
 * by wrapping these values in anonymous bridge, offline bundle, business and resource setting
 * objects. Those objects read the stored values and call the delegate each time they are queried.
 * When there is no delegate, they fall back to fixed defaults instead of failing.
 */
package app.fusion.setting

import android.content.Context
import app.fusion.log.LogSink
import app.fusion.style.ThirdPageReminderData
import app.web.api.client.WebViewWrapper
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import app.hybrid.fusion.business.resource.cache.CallbackConfig
import hybrid.base.reminder.ReminderView

@Deprecated(message = "请使用FusionSettingEngine替代", ReplaceWith("FusionSettingEngine"), level = DeprecationLevel.WARNING)
class FusionInitConfig(builder: Builder) {

    private val builder = builder

    /**
     * Values are copied from the builder once. extraAttrs still refers to the builder's map, so
     * later withExtraAttr calls on that builder show up here.
     */
    val phone = builder.phone
    val cityId = builder.cityId
    val appKey = builder.appKey
    val hybridUrl = builder.hybridUrl
    val extraAttrs = builder.extraAttrs
    val businessAgent = builder.businessAgent
    val fusionLogger = builder.fusionLogger

    /**
     * Setters that take nullable strings ignore null and keep the previous value, so unset string
     * fields stay empty and cityId stays 0.
     */
    class Builder {
        var phone = ""
        var cityId = 0
        var appKey = ""
        var hybridUrl = ""

        var businessAgent: HybridDelegate? = null
        var extraAttrs: MutableMap<String, Any> = HashMap()
        var fusionLogger: LogSink? = null

        fun withPhone(phone: String?) = apply {
            phone?.let {
                this.phone = it
            }
        }

        fun withCityId(cityId: Int) = apply {
            this.cityId = cityId
        }

        fun withAppKey(appKey: String?) = apply {
            appKey?.let {
                this.appKey = it
            }
        }

        fun withHybridUrl(hybridUrl: String?) = apply {
            hybridUrl?.let {
                this.hybridUrl = it
            }
        }

        fun withBusinessAgent(businessAgent: HybridDelegate) = apply {
            this.businessAgent = businessAgent
        }

        fun withExtraAttr(key: String, value: Any) = apply {
            extraAttrs[key] = value
        }

        fun withFusionLogger(fusionLogger: LogSink) = apply {
            this.fusionLogger = fusionLogger
        }

        fun build(): FusionInitConfig {
            return FusionInitConfig(this)
        }
    }

    override fun toString(): String {
        return "FusionInitConfig(phone='$phone', cityId=$cityId, appKey='$appKey', hybridUrl='$hybridUrl', extraAttrsMap=$extraAttrs, businessAgent=$businessAgent, sFusionLogger=$fusionLogger)"
    }

    /**
     * Each call builds a new engine with fresh adapter objects. The logger is set only when
     * present, and settings not touched here keep the engine builder's defaults.
     */
    fun buildSettingEngine(): FusionSettingEngine {
        return FusionSettingEngine.build {
            fusionLogger?.let { config ->
                it.withSFusionLogger(config)
            }

            it.withBridgeSetting(object : BridgeSetting() {
                override fun beforeInvokeJSMethod(invokeMessage: InvokeMessage) {
                    // Only the before hook does work: it reports module name, function name and
                    // argument JSON to the delegate, with null as the last argument.
                    businessAgent?.onEvent(invokeMessage.getModuleName(), invokeMessage.getFunctionName(), invokeMessage.getArgsJson(), null)
                }

                override fun afterInvokeJSMethod(invokeMessage: InvokeMessage) {
                }
            })

            it.withOfflineBundleSetting(object : OfflineBundleSetting() {

                override fun getAppKey(): String {
                    return this@FusionInitConfig.appKey
                }

                override fun getCityId(): Int {
                    return this@FusionInitConfig.cityId
                }

                override fun getHybridUrl(): String {
                    return this@FusionInitConfig.hybridUrl
                }

                // Elvis binds tighter than &&, so this reads: key and URL both non-empty, and the
                // delegate exists and supports offline. No delegate gives false.
                override fun isOfflineOpen(): Boolean {
                    return !appKey.isNullOrEmpty() && !hybridUrl.isNullOrEmpty() && businessAgent?.isOfflineSupported() ?: false
                }

                // Ignores url and returns the same result as the no-argument overload.
                override fun isOfflineOpen(url: String): Boolean {
                    return !appKey.isNullOrEmpty() && !hybridUrl.isNullOrEmpty() && businessAgent?.isOfflineSupported() ?: false
                }

                // Prefers the delegate's getName value and falls back to the configured phone when
                // that is null or empty. For example, a delegate returning "" with phone "555"
                // gives "555".
                override fun getPhone(): String {
                    var phoneNumber = businessAgent?.getName()
                    if (phoneNumber.isNullOrEmpty()) {
                        phoneNumber = this@FusionInitConfig.phone
                    }
                    return phoneNumber
                }
            })

            it.withFusionBusinessSetting(object : FusionBusinessSetting() {
                // A null delegate or a null result keeps the URL unchanged.
                override fun rewriteUrl(url: String): String {
                    return businessAgent?.rewriteUrl(url) ?: url
                }

                // The UA string comes from the delegate's getExtraScript and is empty when absent.
                override fun getBusinessUA(): String {
                    businessAgent?.getExtraScript()?.let { script ->
                        return script
                    }
                    return ""
                }

                // Returns the delegate's headers map when it gives one, otherwise a new empty map
                // on each call.
                override fun getCommonHeaders(): MutableMap<String, String> {
                    businessAgent?.getCustomHeaders()?.let { headers ->
                        return headers
                    }
                    return mutableMapOf()
                }

                // The reminder listener, reminder data, whitelist and legacy value below follow
                // one pattern: the delegate's non-null value, else the base class default.
                override fun getTitleBarStyle(): ReminderView.Listener? {
                    businessAgent?.getReminderListener()?.let { style ->
                        return style
                    }
                    return super.getTitleBarStyle()
                }

                override fun getThirdPageReminderData(context: Context): ThirdPageReminderData {
                    businessAgent?.createStyle(context)?.let { style ->
                        return style
                    }
                    return super.getThirdPageReminderData(context)
                }

                override fun getUrlWhitelist(): MutableList<String> {
                    businessAgent?.getWhitelist()?.let { whitelist ->
                        return whitelist
                    }
                    return super.getUrlWhitelist()
                }

                override fun getLegacyValue(): String? {
                    businessAgent?.getPageTag()?.let { pageTag ->
                        return pageTag
                    }
                    return super.getLegacyValue()
                }

                override fun isInterceptUrl(url: String): Boolean {
                    // This method receives no Context. FusionEngine.getApplication() goes in the slot where
                    // handleSchemeJump passes its caller's context.
                    return businessAgent?.shouldOverrideUrl(FusionEngine.getApplication(), url) ?: false
                }

                // Shares shouldOverrideUrl with isInterceptUrl but passes the caller's context and
                // a possibly null url. No delegate means not handled.
                override fun handleSchemeJump(context: Context, url: String?): Boolean {
                    return businessAgent?.shouldOverrideUrl(context, url) ?: false
                }

                // Runs the base no-op first, then lets the delegate initialise with the context.
                override fun onAttach(context: Context) {
                    super.onAttach(context)
                    businessAgent?.onInit(context)
                }

                // With a delegate present, the answer is its needsRefresh result. The base false
                // applies only when there is no delegate.
                override fun isOfflineEnabled(): Boolean {
                    businessAgent?.let { it ->
                        return it.needsRefresh()
                    }
                    return super.isOfflineEnabled()
                }
            })

            it.withResourceSetting(object : ResourceSetting() {
                // Asks the delegate's handleScheme with the wrapper's activity, which is null when
                // the wrapper is null. No delegate means the resource is not ignored.
                override fun shouldIgnoreResource(wrapper: WebViewWrapper?, pureUrl: String?): Boolean {
                    return businessAgent?.handleScheme(wrapper?.getActivity(), pureUrl) ?: false
                }

                override fun isIgnoreHtml(): Boolean {
                    // createTracker is called on every query. With no delegate or tracker, HTML is
                    // ignored (true) while images are not blocked (false).
                    return businessAgent?.createTracker()?.isIgnoreHtml() ?: true
                }

                override fun isNeedBlockImage(): Boolean {
                    return businessAgent?.createTracker()?.isNeedBlockImage() ?: false
                }

                override fun getWebSetting(): CallbackConfig? {
                    return null
                }
            })
        }
    }
}
