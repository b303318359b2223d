/*
 * Business hooks for the hybrid H5 layer. Subclasses must decide URL interception and scheme
 * jumps. They may override the UA, headers, URL rewriting, whitelist, reminder data and offline
 * flag, whose defaults are empty, false or pass-through. The companion holds one process-wide list
 * of UrlConverter interceptors that every instance shares.
 */
package app.fusion.setting

import android.content.Context
import app.fusion.convert.UrlConverter
import app.fusion.style.ThirdPageReminderData
import hybrid.base.reminder.ReminderView

/**
 * 混合H5相关业务配置，属于开发者相关
 */
abstract class FusionBusinessSetting {

    /**
     * 业务UA
     */
    open fun getBusinessUA(): String = ""

    /**
     * 获取标题栏提醒信息
     */
    open fun getTitleBarStyle(): ReminderView.Listener? = null

    /**
     * 获取通用头部
     */
    open fun getCommonHeaders(): MutableMap<String, String> = mutableMapOf()

    @Deprecated("已废弃，无实际用途", ReplaceWith(""))
    open fun getLegacyValue(): String? = ""

    /**
     * 根据URL，重新给出一个完整的URL
     *
     * @param url
     */
    open fun rewriteUrl(url: String): String = url

    open fun onUrlParams(url: String, paramsMap: MutableMap<String, String>) {}

    /**
     * 获取第三方文本提示信息
     *
     * @param context
     */
    open fun getThirdPageReminderData(context: Context): ThirdPageReminderData = ThirdPageReminderData.getInstance()

    /**
     * 判断是否是需要拦截的URL
     *
     * @param url
     */
    abstract fun isInterceptUrl(url: String): Boolean

    /**
     * 判断是否需要拦截JS调用
     *
     * @param url
     * @param funcName
     */
    open fun shouldInterceptCall(context: Context, url: String, funcName: String): Boolean = false

    /**
     * 是否支持离线包，默认不支持
     */
    open fun isOfflineEnabled(): Boolean = false

    /**
     * 获取URL白名单
     */
    open fun getUrlWhitelist(): MutableList<String> = mutableListOf()

    /**
     * 处理scheme跳转
     *
     * @param context
     * @param url
     */
    abstract fun handleSchemeJump(context: Context, url: String?): Boolean

    /**
     * Default no-op. Overrides such as the one in FusionInitConfig forward the context to their
     * delegate.
     */
    open fun onAttach(context: Context) {}

    /**
     * Calls getBusinessUA and getCommonHeaders, so logging an instance runs any overridden logic
     * behind them.
     */
    override fun toString(): String {
        return "FusionBusinessSetting(${this.javaClass.name}, BusinessUA=${getBusinessUA()}, CommonHeaders= ${getCommonHeaders()},)"
    }

    companion object {
        /**
         * Static and shared: entries persist across instances, keep insertion order and are not
         * deduplicated. getInterceptors hands out this same mutable list.
         */
        private val interceptors = mutableListOf<UrlConverter>()

        fun getInterceptors(): MutableList<UrlConverter> = interceptors

        @JvmStatic
        fun addInterceptor(interceptor: UrlConverter) {
            interceptors.add(interceptor)
        }

        @JvmField
        val DEFAULT = object : FusionBusinessSetting() {

            override fun isInterceptUrl(url: String): Boolean = false

            override fun handleSchemeJump(context: Context, url: String?): Boolean = false

        }
    }
}
