package fusion.settings

import android.content.Context
import app.experiment.ExperimentHelper
import app.fusion.log.FusionLogger
import app.fusion.setting.BridgeSetting
import app.web.api.client.WebViewWrapper
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import app.hybrid.fusion.business.resource.cache.CallbackConfig
import org.json.JSONObject

/**
 * Combines the Fusion engine's own settings with the optional business settings.
 *[SettingsSource] provides resource settings (MIME types, interceptors, ignored resources).
 *[PageSettings] provides page-level overrides (URL rewrites, user agent, headers, scheme jumps).
 *[DefaultSettings] provides the offline settings and interceptor, falling back to the engine.
 */
class FusionSettingSupervisor(
    private val primarySettings: SettingsSource?,
    private val hybridSettings: PageSettings?,
    private val defaultSettings: DefaultSettings?,
    private val invokeHandler: HybridInvokeHandler?
) {

    /**
     * Shared by every instance. isMimeSupported adds engine and business types to this set, so
     * those additions stay for all supervisors.
     */
    companion object {
        /** MIME types supported by default. */
        val defaultMimeTypes = mutableSetOf(
                "application/javascript",
                "application/ecmascript",
                "application/x-ecmascript",
                "application/x-javascript",
                "text/ecmascript",
                "text/javascript",
                "text/javascript1.0",
                "text/javascript1.1",
                "text/javascript1.2",
                "text/javascript1.3",
                "text/javascript1.4",
                "text/javascript1.5",
                "text/jscript",
                "text/livescript",
                "text/x-ecmascript",
                "text/x-javascript",
                "image/gif",
                "image/jpeg",
                "image/png",
                "image/bmp",
                "image/webp",
                "image/tiff",
                "image/vnd.microsoft.icon",
                "image/x-icon",
                "text/css",
                "application/octet-stream"
        )
    }

    private val tag = "FusionSettingSupervisor"

    /** Cached set of MIME types derived from the Fusion engine and primary settings. */
    private var cachedMimeTypes: Set<String> = emptySet()

    /** Bridge setting listeners triggered before and after JS methods are invoked. */
    private val invokeListeners = run {
        // The engine's listener is always first and the optional handler second. Both invoke hooks
        // notify listeners in this order.
        val list = mutableListOf<BridgeSetting>()
        list.add(FusionEngine.getSettingsView().bridgeSetting())
        invokeHandler?.let { list.add(it) }
        list
    }

    /** Url request interceptors, including the offline one, are cached here. */
    private val interceptors = mutableListOf<CallbackConfig>()

    var isEnabled = false

    /** Cached offline interceptor. */
    private var currentOfflineInterceptor: CallbackConfig? = null
    //logic whitelist
    private val whitelist = mutableListOf<String>()
    var isInterceptEnabled = false

    /**
     * The whitelist is read once, at construction. Entries are split on commas and not trimmed.
     */
    init {
        // Load URL hook whitelist dynamically from experiment parameters
        val whitelistStr = ExperimentHelper.getParam("fusion_url_protocol_hook", "whitelist_android", "") as String
        if (whitelistStr.isNotEmpty()) {
            whitelist.addAll(whitelistStr.split(","))
        }

    }

    /**
     * Evaluates the given URL through the Fusion engine's URL handler,
     * optionally applying dynamic rewrite rules from the active PageSettings.
     */
    fun rewriteUrl(url: String):String{
        // The engine rewrites first, so the page rewrite receives the engine's result. A null from
        // the page keeps the engine's URL.
        val originUrl = FusionEngine.getSettingsView().business().rewriteUrl(url)
        return hybridSettings?.rewriteUrl(originUrl) ?: originUrl
    }

    /**
     * Resolves which offline interceptor to use, from DefaultSettings or the engine.
     */
    fun getOfflineInterceptor(): CallbackConfig? {
        // Cached after the first non-null result. If both sources give null, the lookup runs again
        // on every call.
        if (currentOfflineInterceptor == null) {
            currentOfflineInterceptor = defaultSettings?.webSetting ?: FusionEngine.getSettingsView().offline().getInterceptor()
        }
        FusionLogger.logWithTag(tag, "OfflineInterceptor is $currentOfflineInterceptor")
        return currentOfflineInterceptor
    }

    /**
     * Checks if a specific URL is allowed to use offline bundles/cache.
     * Evaluates against DefaultSettings or FusionEngine defaults.
     */
    fun shouldUseOffline(url: String):Boolean{
        // When defaultSettings is present, the engine is never asked.
        return defaultSettings?.isUrlOfflineOpen(url) ?: FusionEngine.getSettingsView().offline().isUrlOfflineOpen(url)
    }
    /**
     * Checks if the given URL contains any entry of the whitelist.
     */
    fun isWhitelisted(url:String?):Boolean{
        // Matches by substring. A null URL or an empty whitelist always gives false.
        return whitelist.any{
            url?.contains(it) == true
        }
    }
    /**
     * Evaluates if the engine or business logic should take over the URL override/redirect.
     */
    fun shouldOverrideUrl(context: Context, url:String):Boolean{
        // Both are evaluated before the OR, so the page's scheme jump runs even when the engine
        // already handles the URL.
        val engineOverrides = FusionEngine.getSettingsView().business().handleSchemeJump(context, url)
        val pageOverrides = hybridSettings?.handleSchemeJump(context, url) ?: false
        return engineOverrides || pageOverrides
    }

    /**
     * Defers to primary settings if available, else to the engine.
     */
    fun isLoggingEnabled():Boolean{
        return primarySettings?.isNeedBlockImage ?: FusionEngine.getSettingsView().resource().isNeedBlockImage()
    }

    /**
     * Retrieves the base URL from the engine.
     */
    val baseUrl:String
        get() = FusionEngine.getSettingsView().offline().getHybridUrl()

    /**
     * Reports page-level performance metrics via [PageSettings].
     */
    fun reportPerformance(url:String,performance:JSONObject){
        hybridSettings?.reportPerformance(url,performance)
    }


    /**
     * Trigger hybrid invokes after js method invoked.
     */
    fun onInvoke(invoke: InvokeMessage){
        invokeListeners.forEach{
            it.afterInvokeJSMethod(invoke)
        }
    }

    /**
     * Notifies the listeners before the js method invoke.
     */
    fun onInvokeResult(invoke: InvokeMessage) {
        invokeListeners.forEach{
            it.beforeInvokeJSMethod(invoke)
        }
    }
    /**
     * Checks whether the given MIME type is supported.
     * Lazily computes and caches the union of default supported types and business-specific types.
     */
    fun isMimeSupported(mimeType:String):Boolean{
        val tempMimeTypes = mutableSetOf<String>()
        // Built only while the cache is empty. If every source yields nothing, it is rebuilt on
        // each call.
        if(cachedMimeTypes.isEmpty()){
            tempMimeTypes.addAll(FusionEngine.getSettingsView().resource().getRemoveCacheMimeTypes())
            primarySettings?.removeCacheMimeTypes?.let {
                tempMimeTypes.addAll(it)
            }
            defaultMimeTypes.addAll(FusionEngine.getSettingsView().resource().getAddCacheMimeTypes())
            primarySettings?.addCacheMimeTypes?.let {
                defaultMimeTypes.addAll(it)
            }

            // The result is the supported set without the removed types.
            cachedMimeTypes = defaultMimeTypes subtract tempMimeTypes
        }
        return cachedMimeTypes.contains(mimeType)
    }

    /**
     * Retrieves the engine version.
     */
    fun getEngineVersion():String{
        return FusionEngine.getSettingsView().offline().getEngineVersion()
    }

    /**
     * Resolves the User-Agent string, appending the business suffix if present.
     */
    fun getUserAgent():String{
        val userAgent = FusionEngine.getSettingsView().business().getBusinessUA()
        // The business suffix is appended after a single space.
        return hybridSettings?.getBusinessUA()?.let {
            "$userAgent $it"
        } ?: userAgent
    }
    /**
     * Gets the maximum connections from the engine.
     */
    fun getMaxConnections():Int{
        return FusionEngine.getSettingsView().offline().getDownloadConcurrency()
    }

    /**
     * Retrieves the set of currently supported MIME types, lazily initializing if necessary.
     */
    fun getMimeTypes():Set<String>{
        // The argument only triggers the cache fill, and its result is ignored.
        isMimeSupported("mimeType: String")
        return cachedMimeTypes
    }

    /**
     * Retrieves the HTTP headers from the engine, merged with those of the active PageSettings.
     */
    fun getHeaders(): Map<String, String> {
        // Page headers overwrite engine headers that share a key.
        val headers = FusionEngine.getSettingsView().business().getCommonHeaders()
        hybridSettings?.getCommonHeaders()?.let {
            headers.putAll(it)
        }
        return headers
    }

    /**
     * Returns the url interceptors, collecting them from the engine and primary settings while empty.
     */
    fun getInterceptors():List<CallbackConfig>{
        // Collected only while the list is empty. The engine interceptor comes before the primary
        // one. The contains checks stop the same instance being added twice.
        if (interceptors.isEmpty()) {
            val offlineInterceptor = FusionEngine.getSettingsView().resource().getInterceptor()
            if (offlineInterceptor != null && !interceptors.contains(offlineInterceptor)) {
                interceptors.add(offlineInterceptor)
            }
            primarySettings?.webSetting?.let {
                if (!interceptors.contains(it)) {
                    interceptors.add(it)
                }
            }
        }
        return interceptors
    }

    /**
     * Asks the primary settings, else the engine, whether the resource should be ignored.
     */
    fun shouldIgnoreResource(webViewWrapper: WebViewWrapper?,url:String?): Boolean {
        // The engine is always consulted, but a non-null answer from the primary settings replaces
        // its result.
        val result = FusionEngine.getSettingsView().resource().shouldIgnoreResource(webViewWrapper,url)
        return primarySettings?.shouldIgnoreResource(webViewWrapper,url) ?: result
    }

    /**
     * Gets the cache path from the engine.
     */
    fun getCachePath():String{
        return FusionEngine.getSettingsView().offline().getCacheDirPath()
    }
}
