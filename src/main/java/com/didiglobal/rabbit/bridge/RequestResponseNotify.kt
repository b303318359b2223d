/*
 * Forwards HTTP request and response details to the listeners held in the request and response
 * registries. Each notify method copies the fields it needs into a message on the caller's thread.
 * It then launches a GlobalScope coroutine on Dispatchers.Default that hands the message to each
 * listener, so the caller never waits for listeners to run.
 */
package com.didiglobal.rabbit.bridge

import app.http.util.HttpLogger
import java.io.IOException
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.telmelor.RequestListenerRegistry
import net.telmelor.RequestMsg
import net.telmelor.ResponseListenerRegistry
import net.telmelor.ResponseMsg
import okhttp3.Request
import okhttp3.Response

object RequestResponseNotify {
    @JvmStatic
    @Throws(IOException::class)
    fun notifyRequest(request: Request, bodyString: String) {
        val url = request.url()
        val headers = request.headers()
        // This is -1 when there is no body or its length is unknown.
        val contentLength = request.body()?.contentLength() ?: -1L
        val requestMsg = RequestMsg(url, headers, bodyString, contentLength)
        GlobalScope.launch(Dispatchers.Default) {
            // A failing listener is logged and does not stop the others
            RequestListenerRegistry.getListeners().forEach {
                try {
                    it.onRequest(requestMsg)
                } catch (e: Throwable) {
                    HttpLogger.error("RequestListenerManager", "onRequest listener error", e)
                }
            }
        }
    }


    @JvmStatic
    fun notifyResponse(response: Response, bodyString: String, contentLength: Long) {
        val request = response.request()
        val code = response.code()
        val headers = response.headers()
        val responseMsg = ResponseMsg(request, code, headers, bodyString, contentLength)
        GlobalScope.launch(Dispatchers.Default) {
            // A failing listener is logged and does not stop the others
            ResponseListenerRegistry.getListeners().forEach {
                try {
                    it.onResponse(responseMsg)
                } catch (e: Throwable) {
                    HttpLogger.error("ResponseListenerManager", "onResponse listener error", e)
                }
            }
        }
    }
}
