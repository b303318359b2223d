/*
 * Wraps a platform WebResourceRequest as a RequestInfo, passing most properties straight through.
 */
package app.webkit.adapter

import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import androidx.annotation.RequiresApi
import app.pool.ParamCacheHolder
import e.g.j0.util.FileUtils2
import app.webview.stats.RequestStats
import app.webview.wrapper.RequestInfo

/**
 * The wrapped request may be null; each getter then returns null or false instead of throwing.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class WebResourceRequestAdapter(val request: WebResourceRequest?) : RequestInfo {

    /**
     * Each adapter gets its own stats object, and getTiming returns that same object on every
     * call.
     */
    val extras = RequestStats()

    override fun getTag(): Any? {
        return request
    }

    override fun isForMainFrame(): Boolean {
        return request?.isForMainFrame ?: false
    }

    override fun getResponseHeaders(): Map<String?, String?>? {
        return request?.requestHeaders
    }

    /**
     * Needs API level N, higher than the class-wide Lollipop requirement.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun isRedirect(): Boolean {
        return request?.isRedirect ?: false
    }

    override fun getMethod(): String? {
        return request?.method
    }

    override fun getUrl(): Uri? {
        return request?.url
    }

    override fun hasGesture(): Boolean {
        return request?.hasGesture() ?: false
    }

    override fun getReferrer(): String? {
        return request?.url?.host
    }

    /**
     * Parses the URL's query parameters and caches them in ParamCacheHolder.cache under the full
     * URL string. Cached parameters are reused. A missing or empty entry is rebuilt from the
     * second part of FileUtils2.splitUrl, and the result is stored only if that part is non-empty.
     * Any Throwable is printed, and the method returns null.
     */
    override fun getRequestHeaders(): Map<String?, String?>? {

        try {
            val uri = request?.url ?: return null
            val url = uri.toString()

            var params = ParamCacheHolder.cache[url]

            if(params == null || params.isEmpty()) {
                var strings = FileUtils2.splitUrl(uri.toString())
                if(strings.second != null && strings.second.isNotEmpty()) {
                    params = FileUtils2.parseParams(strings.second!!)
                    ParamCacheHolder.cache[url] = params
                }
            }
            // The parsed map is cast without a check to the interface's nullable key and value
            // type.
            @Suppress("UNCHECKED_CAST")
            return params as Map<String?, String?>?
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        return null
    }

    override fun getTiming(): RequestStats? {
        return extras
    }
}
