/*
 * Keeps a shared pool of FusionBaseWebView instances for reuse. setPoolEnabled registers an idle
 * handler on the calling thread's looper. When the queue goes idle, pooling is on and memory is
 * not low, that handler builds one view on the application context, loads a blank page and
 * releases it into the pool. It also registers a GC callback that trims the pool under low memory.
 * release() pools a view only after detaching it and resetting its settings, clients, content and
 * context, and only while pooling is enabled; otherwise it returns false and the caller keeps the
 * view.
 */
package app.webview.pool

import android.os.Looper
import android.os.MessageQueue
import android.content.MutableContextWrapper
import android.webkit.WebViewClient
import app.fusion.log.FusionLogger
import app.util.memory.MemoryMonitor
import app.pool.ObjectPool
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import e.g.j0.util.FileUtils2
import e.g.j0.util.removeFormParent

/**
 * 定制的WebView对象池
 */
class WebViewPool :  ObjectPool<FusionBaseWebView>(4) {

    companion object {

        val instance = WebViewPool()
        var tag = "FusionWebViewPool"
        /**
         * Read when the idle handler runs, not when it is registered, so disabling before the
         * queue goes idle skips building.
         */
        private var poolEnabled = false;
        private var idleHandler: MessageQueue.IdleHandler? = null

        object PoolGcRunnable : Runnable {
            override fun run() {
                FusionLogger.logWithTag(tag, "GC happened, webView pool size ${instance.size()}")
                if (FileUtils2.isLowMemory()) {
                    // Passes half the current size, rounded down, so 5 pooled views give trim(2).
                    instance.trim(instance.size() / 2)
                    FusionLogger.logWithTag(tag, "webView pool destroy ,size ${instance.size()}")
                }
            }
        }

        class ClearHistoryRunnable(private val view: FusionBaseWebView) : Runnable {
            override fun run() {
                view.clearHistory()
            }
        }

        @JvmStatic
        fun removeIdleHandler2() {
            idleHandler?.also {
                // Looper.myQueue() is the calling thread's queue, so this only affects a handler
                // added from that same thread.
                Looper.myQueue().removeIdleHandler(it)
            }
        }
        @JvmStatic
        fun isPoolEnabled() = poolEnabled

        @JvmStatic
        fun setPoolEnabled(enabled: Boolean) {
            poolEnabled = enabled;
            if (idleHandler == null) {
                idleHandler = MessageQueue.IdleHandler() {

                    try {

                        if (!poolEnabled) {
                            val baseContext = FusionEngine.getApplication()
                            if (baseContext != null) {
                                val view = FusionBaseWebView(baseContext)
                                view.destroy()
                            }
                        }

                        if (!FileUtils2.isLowMemory() && poolEnabled) {
                            // 创建WebView池。
                            FusionEngine.getApplication()?.also {
                                val view = FusionBaseWebView(MutableContextWrapper(it))
                                view.loadDataWithBaseURL(null, "<!DOCTYPE html>\n" +
                                        "<html>\n" +
                                        "    <head>\n" +
                                        "        <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">\n" +
                                        "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">\n" +
                                        "        <title>default</title>\n" +
                                        "    </head>\n" +
                                        "    <body>\n" +
                                        "\n" +
                                        "    </body>\n" +
                                        "</html>", "text/html", "utf-8", null)
                                // When the view cannot be detached, pooling is off or the base
                                // pool refuses it, it is destroyed here.
                                if (!instance.release(view)) {
                                    view.destroy()
                                }
                            }
                            MemoryMonitor.addGcCallback(PoolGcRunnable)
                            FusionLogger.logWithTag(tag, "webView pool init finish ,size ${instance.size()}")
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning false makes MessageQueue drop the handler after this run, so each
                    // registration adds at most one view.
                    false
                }
            }

            idleHandler?.also {
                Looper.myQueue().addIdleHandler(it)
            }

        }
    }

    override fun release(instance: FusionBaseWebView): Boolean {
        FusionLogger.logWithTag(tag, "recycle webView $poolEnabled...")
        var ret = false;
        try {
            // A view that cannot be detached is returned unpooled at once, without any of the
            // reset below.
            if (!instance.removeFormParent()) {
                return false
            }
            if (poolEnabled) {
                var settings = instance.getWebSettings();
                settings.setUserAgentString(settings.getDefaultUserAgent(instance.context))
                settings.setJavaScriptEnabled(false)
                settings.setDomStorageEnabled(false)
                // 清空加载的内容
                instance.stopLoading()
                instance.loadUrl("")

                // 清除 WebView 的其他状态
                instance.setWebViewClient(WebViewClient())
                instance.setWebChromeClient(null as android.webkit.WebChromeClient?)

                instance.postDelayed(ClearHistoryRunnable(instance), 100) // 延迟 100 毫秒清空历史记录

                instance.removeAllViews()

                // Moves the wrapper back to the application so the pooled view no longer holds the
                // previous caller's context; WebViewFactory.create swaps it again on acquire.
                FusionEngine.getApplication()?.also { app ->
                    (instance.context as? MutableContextWrapper)?.setBaseContext(app)
                }

                // Reached only with pooling enabled; otherwise ret stays false.
                ret = super.release(instance)
                FusionLogger.logWithTag(tag, "recycle webView  suc ...")
            }

        } catch (e: Throwable) {
            // Any Throwable during the reset is printed and swallowed, and the result stays false
            // unless super.release already succeeded.
            e.printStackTrace()
        }

        return ret;
    }
}
