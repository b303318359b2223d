package web.bridge

import android.net.Uri
import android.text.TextUtils
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import org.json.JSONObject
import configcenter.ConfigCenter
import fusion.engine.handler.ChainHandler
import fusion.settings.FusionSettingSupervisor
import e.g.j0.jsbridge.BridgeHandler
import e.g.j0.jsbridge.InvokeMessageParser
import e.g.j0.jsbridge.JsBridgeRegistry
import e.g.j0.jsbridge.NativeBridgeSink
import e.g.j0.util.FileUtils2
import app.fusion.log.FusionLogger
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.CookieWriter

class BridgeItem(private val mWebJavascriptBridge: NativeBridgeSink, private val businessContext: FusionSettingSupervisor,
                 private val fusionRuntimeInfo: FusionRuntimeInfo) : ChainHandler() {
    private val tag = "BridgeItem"
    /**
     * Shares the sink passed to the constructor with the url handlers below.
     */
    private val bridgeHandler: BridgeHandler = BridgeHandler(mWebJavascriptBridge)
    /**
     * True once the bridge script has been injected for the current load; cleared below 25 and at
     * 100 progress.
     */
    private var jsInjected = false

    /**
     * Always returns true, so the prompt counts as consumed in every case: an empty message and a
     * missing activity write nothing, and a parse or handling error writes an empty string.
     */
    override fun onJsPrompt(
        webView: WebViewWrapper?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: CookieWriter
    ): Boolean {
        try {
            if (message.isNullOrEmpty()) {
                return true
            }
            val json = JSONObject(message)
            val fusion = json.optString("fusion")
            // loadJSModules asks for the registry's module list; the JSON is built once for the
            // log and again for the reply.
            if (!TextUtils.isEmpty(fusion) && "loadJSModules" == fusion) {
                FusionLogger.logWithTag(tag, "loadJSModules " + JsBridgeRegistry.buildModulesJson().toString())
                result.write(JsBridgeRegistry.buildModulesJson().toString())
            } else {
                val activity = webView?.getActivity()
                if (activity != null) {
                    // 通过上下文做校验, 对activity进行校验
                    if (!FileUtils2.isContextAlive(activity) && (url == null ||
                                !businessContext.shouldOverrideUrl(activity, url))) {
                        // The refusal text is written only when isContextAlive reports the
                        // activity as not alive and the url is null or not accepted by
                        // shouldOverrideUrl; in every other case the message is handled.
                        result.write("please put this url into white list")
                    } else {
                        // Messages in the previous form are handled from the parsed JSON and
                        // answered with a fixed acknowledgement, while others go to handleAncient
                        // as the raw string and its return value becomes the reply.
                        if (bridgeHandler.isPrevious(json)) {
                            bridgeHandler.handlePrevious(json)
                            FusionLogger.logWithTag(
                                tag,
                                "loadJS previous $json"
                            )
                            result.write("prompt ok")
                        } else {
                            val response = bridgeHandler.handleAncient(message)
                            FusionLogger.logWithTag(
                                tag,
                                    "loadJS ancient message is $message ,response is $response "
                            )
                            result.write(response)
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            FusionLogger.logWithTag(tag, "onJsPrompt loadJS error :*********************" + e.message + " ")
            e.printStackTrace()
            result.write("")
            // 注意此处直接 return true
        }
        return true
    }
    override fun onPageLoading(webView: WebViewWrapper?, resourceUrl: String?) {
        try {
            val activity = webView?.getActivity()
            if (resourceUrl != null && resourceUrl.startsWith("fusion://")) {
                FusionLogger.logWithTag(tag, "onLoadResource bridge call $resourceUrl")
                var originUrl: String? = webView?.getUrl()
                if (originUrl.isNullOrEmpty()) {
                    originUrl = webView?.getOriginalUrl()
                }
                if (originUrl.isNullOrEmpty()) {
                    FusionLogger.logWithTag(tag, "onLoadResource  originUrl is null, resource is $resourceUrl")
                    return
                }
                val originUri = Uri.parse(originUrl)
                var originHost = originUri.host
                // With an activity present, a page host not accepted by shouldOverrideUrl stops
                // all further handling of this url.
                if (activity != null && originHost != null && !businessContext.shouldOverrideUrl(
                        activity,
                        originHost
                    )
                ) {
                    FusionLogger.logWithTag(
                        tag,
                        "onLoadResource originHost is not white host ,$originHost"
                    )
                    return
                }
                val uri = Uri.parse(resourceUrl)
                // When the origin-url switch is off, the host checked below comes from the bridge
                // url's own origin query parameter instead of the page url; an origin=xyz
                // parameter makes xyz the host checked.
                if (!isOriginUrlEnabled()) {
                    originHost = uri.getQueryParameter("origin")
                }

                // Nothing is dispatched when there is no activity or the host is null or empty.
                if (activity != null && !TextUtils.isEmpty(originHost)) {
                    // 通过上下文做校验, 对activity进行校验
                    if (!FileUtils2.isContextAlive(activity) && originHost != null &&
                        !businessContext.shouldOverrideUrl(
                            activity,
                            originHost
                        )
                    ) {
                        // Recorded in the runtime info instead of being dispatched.
                        fusionRuntimeInfo.addRejectedBridgeUrl(resourceUrl)
                    } else {
                        if (resourceUrl.startsWith("fusion://invokeNative")) {
                            mWebJavascriptBridge.invokeSync(resourceUrl, "fusion")
                        }
                        if (resourceUrl.startsWith("fusion://callbackNative")) {
                            mWebJavascriptBridge.removeProperty(resourceUrl)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        FusionLogger.logWithTag(tag, "$resourceUrl  |BridgeItem｜onLoadResource success")
        return super.onPageLoading(webView, resourceUrl)
    }
    /**
     * Injects fusion/didibridge4.js at the first callback of a load with progress of at least 25,
     * and clears the flag below 25 and at 100 so the next load injects again. Progress 10 clears
     * it, 30 injects and sets it, 70 skips, and 100 clears it; a jump from 10 straight to 100
     * injects at 100 and clears at once. A null view leaves the flag false.
     */
    override fun onProgressChanged(webView: WebViewWrapper?, progress: Int) {
        FusionLogger.logWithTag(tag, "onProgressChanged() called with: newProgress = $progress  mJSInjected $jsInjected")
        if (progress < 25) {
            if (jsInjected) {
                jsInjected = false
            }
        } else {

            if (!jsInjected) {
                webView?.let {
                    FusionLogger.logWithTag(
                        tag,
                        "onProgressChanged() called with: newProgress = $progress , webViewLoadLocalJs ..."
                    )
                    InvokeMessageParser.injectLocalScript(it, "fusion/didibridge4.js")
                    jsInjected = true
                }
            }
        }


        if (progress >= 100) {
            jsInjected = false
        }
        super.onProgressChanged(webView, progress)
    }


    /**
     * A non-null result from interceptFusionUrl is returned as is; only null lets the next handler
     * decide.
     */
    override fun shouldOverrideUrlLoading(webView: WebViewWrapper?, url: String?): Boolean {
        FusionLogger.logWithTag(
            tag,
            "shouldOverrideUrlLoading(url) enter ... , url is " + url
        )
        val interceptFusionUrl = interceptFusionUrl(url, webView)
        if (interceptFusionUrl != null) return interceptFusionUrl
        return super.shouldOverrideUrlLoading(webView, url)
    }

    /**
     * 处理 fusion:// 的bridge url, 返回null表示未处理
     * @param url String
     * @param webView WebViewWrapper
     * @return Boolean?
     */
    private fun interceptFusionUrl(url: String?, webView: WebViewWrapper?): Boolean? {
        try {

            if (url != null && url.startsWith("fusion://")) {
                var pageUrl: String? = webView?.getUrl()
                if (pageUrl.isNullOrEmpty()) {
                    pageUrl = webView?.getOriginalUrl()
                }
                // The host is null when neither page url is available.
                val originHost = if (pageUrl.isNullOrEmpty()) null else Uri.parse(pageUrl).host
                // 通过上下文做校验, 对activity进行校验
                val context = webView?.getView()?.context
                // Host checks apply only when a view context exists and isContextAlive reports it
                // as not alive; otherwise the url goes straight to dispatch.
                if (context != null && !FileUtils2.isContextAlive(context)) {
                    if (TextUtils.isEmpty(originHost)) {
                        FusionLogger.logWithTag(
                            tag,
                            "fusion bridge originHost isEmpty"
                        )
                        // false is non-null, so shouldOverrideUrlLoading returns it rather than
                        // asking the next handler.
                        return false
                    }
                    if (originHost != null && !businessContext.shouldOverrideUrl(
                            context,
                            originHost
                        )
                    ) {
                        fusionRuntimeInfo.addRejectedBridgeUrl(url)
                        FusionLogger.logWithTag(
                            tag,
                            "fusion bridge reject Bridge Url is $url"
                        )
                        return false
                    }
                }
                if (url.startsWith("fusion://invokeNative")) {
                    mWebJavascriptBridge.invokeSync(url, "fusion")
                    FusionLogger.logWithTag(
                        tag,
                        "fusion bridge invokeNativeMethod, Url is $url"
                    )
                    return true
                }
                if (url.startsWith("fusion://callbackNative")) {
                    mWebJavascriptBridge.removeProperty(url)
                    FusionLogger.logWithTag(
                        tag,
                        "fusion bridge handleResponseFromJS, Url is $url"
                    )
                    return true
                }
            }
        } catch (e: Throwable) {
            FusionLogger.logWithTag(
                tag,
                "fusion bridge error :*****************************" + e.message
            )
            e.printStackTrace()
        }
        return null
    }

    /**
     * 是否开启使用originUrl
     * @return Boolean
     */
    private fun isOriginUrlEnabled(): Boolean {
        // Only an enabled webview_host_whitelist_v5 item whose is_use_origin_url value equals 1
        // turns the switch on; a missing value reads as the default 0 and keeps it off.
        val ret = ConfigCenter.getConfigItem("webview_host_whitelist_v5")
        if (ret.isEnabled) {
            val integerInfo = ret.config.getValue("is_use_origin_url", 0)
            if (integerInfo != null && integerInfo == 1) {
                return true
            }
        }
        return false
    }
}
