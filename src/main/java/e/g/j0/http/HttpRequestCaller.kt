/*
 * Fetches a URL with a plain HTTP GET and wraps a 200 reply as a LoadResponse; any other status,
 * or any exception, gives null. The interface lets callers swap the fetching strategy, and
 * DefaultHttpRequestCaller is the implementation shown. The body is read fully into a byte array
 * before the connection is dropped, so the returned stream can still be read after disconnect.
 */
package e.g.j0.http

import app.hybrid.fusion.net.LoadRequest
import app.hybrid.fusion.net.LoadResponse
import app.hybrid.fusion.util.HttpUtil
import app.fusion.log.FusionLogger
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

interface HttpRequestCaller {

    fun execute(request: LoadRequest): LoadResponse?

    class DefaultHttpRequestCaller : HttpRequestCaller {

        private val logTag = "HttpRequestCaller-DEFAULT"

        override fun execute(request: LoadRequest): LoadResponse? {

            var response: LoadResponse? = null
            var httpUrlConnection: HttpURLConnection? = null
            try {
                FusionLogger.logWithTag(logTag, "Http Request: ${request.url}")
                httpUrlConnection = URL(request.url).openConnection() as HttpURLConnection
                // Headers are applied before connect(), because HttpURLConnection rejects request
                // property changes once it is connected.
                request.headers?.let {
                    HttpUtil.setRequestHeaders(httpUrlConnection, it)
                }
                httpUrlConnection.requestMethod = "GET"
                httpUrlConnection.useCaches = true
                // Both timeouts are in milliseconds: 10 * 1000 = 10000 ms, ten seconds each.
                httpUrlConnection.connectTimeout = 10 * 1000
                httpUrlConnection.readTimeout = 10 * 1000
                httpUrlConnection.connect()
                FusionLogger.logWithTag(logTag, "Http Response Code: ${httpUrlConnection.responseCode}")
                if (httpUrlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    // The whole body is buffered in memory so it can be handed out both as a fresh
                    // ByteArrayInputStream and as the raw bytes.
                    val byteArray = httpUrlConnection.inputStream.readBytes()

                    httpUrlConnection.inputStream.close()


                    response = LoadResponse(
                        request,
                        httpUrlConnection.responseCode,
                        httpUrlConnection.responseMessage,
                        HttpUtil.generateHeadersMap(httpUrlConnection.headerFields),
                        ByteArrayInputStream(byteArray),
                        byteArray
                    )

                }
            } catch (e: Exception) {
                FusionLogger.logWithTag(logTag, "Http Exception:************************ ${e.message}")
                e.printStackTrace()
            } finally {
                // Runs on success, non-200 and exception alike; the ?. covers a failure before
                // openConnection returned.
                httpUrlConnection?.disconnect()
            }
            return response
        }

    }
}
