/*
 * Creates WebViewWrapper instances, preferring a view taken from WebViewPool and otherwise
 * building a new FusionBaseWebView. Every new view wraps the caller's context in a
 * MutableContextWrapper, which lets the pool later swap its base context.
 */
package app.webview.factory

import android.content.Context
import android.content.MutableContextWrapper
import app.fusion.log.FusionLogger
import app.web.api.client.WebViewWrapper
import app.webview.factory2.ProviderFactory
import app.webview.pool.WebViewPool
import com.didi.onehybrid.android.core.FusionBaseWebView

/**
 * WebView impl factory.
 */
class WebViewFactory : ProviderFactory {

    private val tag = "FusionWebViewFactory"

    override fun create(context: Context): WebViewWrapper {
        // acquire() may return null; on a hit, the view's wrapper is pointed at the caller's
        // context instead of the application context the pool left in it.
        val pooled = WebViewPool.instance.acquire()?.apply {
            // 如果在内存池取到 WebView，设置 MutableContextWrapper 的上下文为当前 Activity 上下文
            (getView().context as? MutableContextWrapper)?.apply {
                baseContext = context
            }
        }
        FusionLogger.logWithTag(tag, "web pool is hit ${pooled != null}")
        // 默认 MutableContextWrapper包装context
        return pooled ?: FusionBaseWebView(MutableContextWrapper(context))
    }
}
