/*
 * Fetches the resource through the engine's configured HTTP caller. When the caller returns a
 * response, it is turned into a CachedResourceResponse with status, encoding, headers and a body.
 * A null result hands the request to the next interceptor instead. Either way, the elapsed fetch
 * time goes into the timing's dnsTime, and errorCode is set to 1 for a response or 0 for the
 * fallback.
 */
package resource.cache.interceptor

import app.hybrid.fusion.business.resource.cache.CallbackConfig
import app.hybrid.fusion.business.resource.cache.CallbackConfig.InterceptorChain
import app.hybrid.fusion.business.resource.cache.model.CachedResourceResponse
import app.hybrid.fusion.business.resource.cache.model.CachedResponse
import app.hybrid.fusion.net.LoadRequest
import e.g.j0.util.MimeTypeUtils
import app.fusion.log.FusionLogger
import com.didi.onehybrid.FusionEngine

class HttpResourceInterceptor : CallbackConfig {

    private val logTag = "HttpResourceLoaderInter"

    override fun intercept(chain: InterceptorChain): CachedResponse? {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        val requestInfo = request.requestInfo
        val timing = requestInfo?.getTiming()
        val url = request.url
        val urlString = url?.toString() ?: ""
        // Missing request headers become an empty map, so the load request always has headers.
        val requestHeaders = request.requestHeaders ?: mapOf()
        val loadRequest = LoadRequest(urlString, requestHeaders)
        val loadResponse = FusionEngine.getSettings().httpRequestCaller.execute(loadRequest)
        if (loadResponse != null) {
            val response = CachedResourceResponse()
            response.setStatus(loadResponse.statusCode, loadResponse.reasonPhrase)
            response.setEncoding(loadResponse.encoding)
            // The MIME type comes from the URL string, not from the response headers.
            val extension = MimeTypeUtils.getMimeType(urlString)
            FusionLogger.logWithTag(logTag, "mime Type is $extension")
            response.setMimeType(extension)
            response.responseHeaders = loadResponse.headers
            val loadData = loadResponse.data
            // Byte data is preferred, and the input stream is used only when data is null.
            if (loadData != null) {
                response.setData(loadData)
            } else {
                response.setData(loadResponse.inputStream)
            }
            response.source = 3
            FusionLogger.logWithTag(logTag, "HttpResourceLoader is hit $urlString")
            timing?.dnsTime = System.currentTimeMillis() - startTime
            timing?.errorCode = 1
            return response
        }
        timing?.dnsTime = System.currentTimeMillis() - startTime
        timing?.errorCode = 0
        return chain.proceed(request)
    }
}
