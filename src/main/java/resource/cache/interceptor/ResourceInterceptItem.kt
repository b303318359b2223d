package resource.cache.interceptor

import com.didi.onehybrid.devmode.FusionRuntimeInfo
import fusion.engine.handler.ChainHandler
import sdk.hybrid.fusion.engine.handler.cache.model.RequestWrapper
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
    private fun isMimeInterceptable(mimeType: String): Boolean {
        FusionLogger.logWithTag(tag, "request url mimeType is $mimeType")
        return settingSupervisor.isMimeSupported(mimeType)
    }
    override fun shouldInterceptRequest(webView: WebViewWrapper?, request: RequestInfo?): ResourceResponse? {
        val start = System.currentTimeMillis()
        val url = request?.url?.toString()
        val method = request?.method ?: ""
        FusionLogger.logWithTag(tag, "shouldInterceptRequest enter ... , method is $method ,url is $url")
        val mimeType = url?.let { MimeTypeUtils.getMimeType(it) } ?: ""
        try {
            if (!method.equals("GET", ignoreCase = true)) {
                FusionLogger.logWithTag(tag, "can not intercept request ,because this request is not GET ... ")
                return super.shouldInterceptRequest(webView, request)
            }

            val interceptors = settingSupervisor.interceptors.toMutableList()
            if (settingSupervisor.isEnabled) {
                settingSupervisor.offlineInterceptor?.let {
                    interceptors.add(it)
                }
            }
            if (settingSupervisor.shouldIntercept(webView, url) && isMimeInterceptable(mimeType)) {
                interceptors.add(DiskCacheInterceptor())
                interceptors.add(HttpResourceInterceptor())
            }
            request?.let {
                val requestWrapper = RequestWrapper(it)

                val resourceResponse = RealResourceChain(interceptors, 0, requestWrapper).proceed(requestWrapper)

                fusionRuntimeInfo.addResourceLoadState(url, resourceResponse?.statusCode ?: 0x4)

                it.timing?.endTime = System.currentTimeMillis() - start
                return resourceResponse ?: super.shouldInterceptRequest(webView, it)
            }
        } catch (e: Throwable) {
            FusionLogger.logWithTag(tag, "intercept request error:**************************" + e.message + " ")
            e.printStackTrace()
        }
        request?.timing?.endTime = System.currentTimeMillis() - start
        return super.shouldInterceptRequest(webView, request)
    }

}
