/*
 * Decides whether a WebView GET request is served by a resource interceptor chain or handed on to
 * the next ChainHandler. shouldInterceptRequest turns away non-GET requests, builds the
 * interceptor list from the settings supervisor and the global engine settings, and runs it
 * through RealResourceChain. It then records the load state in the runtime info and stamps the
 * elapsed time on the request timing. A failure, or a chain that yields no response, falls back to
 * the superclass handler.
 */
package resource.cache.interceptor

import com.didi.onehybrid.devmode.FusionRuntimeInfo
import fusion.engine.handler.ChainHandler
import app.hybrid.fusion.business.resource.cache.model.ResourceRequest
import com.didi.onehybrid.FusionEngine
import fusion.settings.FusionSettingSupervisor
import e.g.j0.util.MimeTypeUtils
import app.fusion.log.FusionLogger
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.RequestInfo
import app.webview.wrapper.ResourceResponse

/**
 * 拦截GET请求, 按配置组装拦截器链加载资源
 */
class ResourceInterceptItem(val settingSupervisor: FusionSettingSupervisor, val fusionRuntimeInfo: FusionRuntimeInfo) : ChainHandler() {
    private val tag = "ResourceInterceptItem"
    /**
     * Logs the MIME type and defers to the supervisor's supported-type check; a null url arrives
     * here as an empty string.
     */
    private fun isMimeInterceptable(mimeType: String): Boolean {
        FusionLogger.logWithTag(tag, "request url mimeType is $mimeType")
        return settingSupervisor.isMimeSupported(mimeType)
    }
    override fun shouldInterceptRequest(webView: WebViewWrapper?, request: RequestInfo?): ResourceResponse? {
        val start = System.currentTimeMillis()
        val url = request?.getUrl()?.toString()
        // A null request gets an empty method, so it fails the GET test below and never reaches
        // the chain.
        val method = request?.getMethod() ?: ""
        FusionLogger.logWithTag(tag, "shouldInterceptRequest enter ... , method is $method ,url is $url")
        val mimeType = url?.let { MimeTypeUtils.getMimeType(it) } ?: ""
        try {
            if (!method.equals("GET", ignoreCase = true)) {
                FusionLogger.logWithTag(tag, "can not intercept request ,because this request is not GET ... ")
                return super.shouldInterceptRequest(webView, request)
            }

            // The list is copied before anything is added, so the supervisor's own list is left as
            // it was; entries end up in this order: configured ones, then offline, then disk
            // cache, then HTTP.
            val interceptors = settingSupervisor.getInterceptors().toMutableList()
            if (settingSupervisor.isEnabled) {
                settingSupervisor.getOfflineInterceptor()?.let {
                    interceptors.add(it)
                }
            }
            if (FusionEngine.getSettings().openResourceIntercept && !settingSupervisor.shouldIgnoreResource(webView, url) && isMimeInterceptable(mimeType)) {
                interceptors.add(DiskCacheInterceptor())
                interceptors.add(HttpResourceInterceptor())
            }
            request?.let {
                val requestWrapper = ResourceRequest(it)

                // The chain starts at index 0 with the wrapped request.
                val resourceResponse = RealResourceChain(interceptors, 0, requestWrapper).proceed(requestWrapper)

                fusionRuntimeInfo.addResourceLoadState(url, resourceResponse?.getStatusCode() ?: 0x4)

                // endTime holds the time since entry in milliseconds, not a clock time; entry at
                // 1000 and finish at 1040 store 40.
                it.getTiming()?.endTime = System.currentTimeMillis() - start
                return resourceResponse ?: super.shouldInterceptRequest(webView, it)
            }
        } catch (e: Throwable) {
            FusionLogger.logWithTag(tag, "intercept request error:**************************" + e.message + " ")
            e.printStackTrace()
        }
        // Reached only after an exception in the try block; the timing is still stamped before
        // deferring.
        request?.getTiming()?.endTime = System.currentTimeMillis() - start
        return super.shouldInterceptRequest(webView, request)
    }

}
