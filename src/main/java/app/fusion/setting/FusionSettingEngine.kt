/*
 * Holds the settings read by the hybrid layer: offline bundle, bridge, resource, logger, business,
 * HTTP caller, an open-resource-intercept flag and extra attributes. Values come from a Builder
 * whose fields start at EMPTY or DEFAULT objects, so every setting except the logger is non-null.
 * build { } configures a fresh builder inside a lambda, and DEFAULT is an engine with nothing
 * changed.
 */
package app.fusion.setting

import e.g.j0.http.HttpRequestCaller
import app.fusion.log.LogSink

class FusionSettingEngine(builder: Builder) {
    @get:JvmName("needPreInitWebView")
    var needPreInitWebView = false
        private set
    @get:JvmName("offlineBundleSetting")
    val offlineBundleSetting = builder.offlineBundleSetting
    @get:JvmName("bridgeSetting")
    var bridgeSetting: BridgeSetting = builder.bridgeSetting
    @get:JvmName("resourceSetting")
    val resourceSetting = builder.resourceSetting
    @get:JvmName("sFusionLogger")
    val sFusionLogger = builder.sFusionLogger
    @get:JvmName("fusionBusinessSetting")
    val fusionBusinessSetting = builder.fusionBusinessSetting
    @get:JvmName("httpRequestCaller")
    val httpRequestCaller = builder.httpRequestCaller
    @get:JvmName("openResourceIntercept")
    val openResourceIntercept = builder.openResourceIntercept
    /**
     * Shares the builder's map instead of a copy, so entries later added through that builder are
     * visible here.
     */
    val extraAttrs = builder.extraAttrs

    class Builder {
        var sFusionLogger: LogSink? = null
        var openResourceIntercept = false
        var resourceSetting: ResourceSetting = ResourceSetting.EMPTY
        var offlineBundleSetting: OfflineBundleSetting = OfflineBundleSetting.EMPTY
        var bridgeSetting: BridgeSetting = BridgeSetting.DEFAULT
        var fusionBusinessSetting: FusionBusinessSetting = FusionBusinessSetting.DEFAULT
        /**
         * Each Builder makes its own DefaultHttpRequestCaller unless one is supplied.
         */
        var httpRequestCaller: HttpRequestCaller = HttpRequestCaller.DefaultHttpRequestCaller()
        var extraAttrs: MutableMap<String, Any> = HashMap()

        fun withBridgeSetting(bridgeSetting: BridgeSetting) = apply {
            this.bridgeSetting = bridgeSetting
        }

        fun withFusionBusinessSetting(fusionBusinessSetting: FusionBusinessSetting) = apply {
            this.fusionBusinessSetting = fusionBusinessSetting
        }

        @Deprecated(message = "已废弃 仅为兼容旧版本", replaceWith = ReplaceWith("IWebIndicator"))
        fun withExtraAttr(key: String, value: Any) = apply {
            extraAttrs[key] = value
        }

        fun withSFusionLogger(fusionLogger: LogSink) = apply {
            sFusionLogger = fusionLogger
        }

        fun withHttpRequestCaller(httpRequestCaller: HttpRequestCaller) = apply {
            this.httpRequestCaller = httpRequestCaller
        }

        @Deprecated(message = "已废弃", replaceWith = ReplaceWith("该功能由webview缓存池实现"))
        fun withPreInitWebView(preInitWebView: Boolean) = this

        fun withOfflineBundleSetting(offlineBundleSetting: OfflineBundleSetting) = apply {
            this.offlineBundleSetting = offlineBundleSetting
        }

        fun withResourceSetting(resourceSetting: ResourceSetting) = apply {
            this.resourceSetting = resourceSetting
        }

        /**
         * Same effect as the apply-style setters, written with an explicit return.
         */
        fun withOpenResourceIntercept(openResourceIntercept: Boolean): Builder {
            this.openResourceIntercept = openResourceIntercept
            return this
        }

        fun build(): FusionSettingEngine {
            return FusionSettingEngine(this)
        }
    }

    override fun toString(): String {
        return "FusionSettingEngine(\n" +
                "*************** offlineBundleSetting=$offlineBundleSetting,\n" +
                "*************** bridgeSetting=$bridgeSetting, \n" +
                "*************** resourceSetting=$resourceSetting,\n" +
                "*************** sFusionLogger=$sFusionLogger, \n" +
                "*************** fusionBusinessSetting=$fusionBusinessSetting,\n" +
                "*************** httpRequestCaller=$httpRequestCaller, \n" +
                "*************** openNewResourceIntercept=$openResourceIntercept\n"
    }


    companion object {
        @JvmField
        val DEFAULT = Builder().build()

        @Deprecated(message = "已废弃", replaceWith = ReplaceWith("该功能由webview缓存池实现"))
        @JvmStatic
        fun clearWebViewPool() {
        }

        /**
         * Inline, so the lambda runs in place against a new Builder before build.
         * FusionInitConfig.buildSettingEngine uses it this way.
         */
        inline fun build(block: (Builder) -> Unit): FusionSettingEngine {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }
}
