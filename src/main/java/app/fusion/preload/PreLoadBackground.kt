/*
 * Preloads configured URLs one at a time in an off-screen WebView during moments when the main
 * thread's message queue is idle. preLoad filters the config entries, queues the URLs that pass
 * and registers a one-shot idle handler. Each idle callback loads one URL and arms a five-second
 * timeout. onItemDone is reached by that timeout or by an outside call, and either registers the
 * handler again or releases the WebView. The preloading flag blocks a second run until the run is
 * released.
 */
package app.fusion.preload

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebSettings
import app.webview.factory2.ProviderFactory
import app.web.api.client.WebViewWrapper
import fusion.core.assembler.WebAssembler
import fusion.core.assembler.WebViewInitializer
import hybrid.base.reminder.MixWebChromeClient
import hybrid.base.reminder.MixWebViewClient
import app.fusion.log.FusionLogger
import configcenter.ConfigCenter
import com.didi.onehybrid.api.core.IWebSettings
import com.didi.onehybrid.business.preload.PreLoadData
import com.didi.onehybrid.business.preload.PreLoadModule
import com.didichuxing.omega.sdk.Omega
import java.util.Calendar
import java.util.LinkedList
import java.util.Queue
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/*
* 利用主线程空闲时机，在不挂载到页面的webview中逐个预加载配置的url
* */
object PreLoadBackground {

    /**
     * Reused across runs; it is null after release or after a failed build.
     */
    private var webView: WebViewWrapper? = null
    /**
     * Set once the initial checks pass and cleared by release or by an empty queue; while it is
     * true, preLoad returns at once.
     */
    private var preloading: Boolean = false
    /**
     * Assigned only in initWebView; it posts and cancels the per-URL timeout.
     */
    private lateinit var mainHandler: Handler
    private val preloadQueue: Queue<String> = LinkedList()

    private const val TIMEOUT_MS = 5000L

    fun preLoad(context: Context, webViewFactory: ProviderFactory, preLoadData: PreLoadData) {
        if (context !is Activity) {
            FusionLogger.log("[PreLoadBackground] Error: preLoadBackground -> context must be activity!")
            return
        }
        // State here is shared without locking and the idle handler goes on the calling thread's
        // queue, so only the main looper is accepted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            FusionLogger.log("[PreLoadBackground] Error: PreLoadTask only run MainThread!")
            return
        }

        if (preloading) {
            FusionLogger.log("[PreLoadBackground] Error: PreLoadTask current is preLoading!")
            return
        }

        //preload总开关
        if (preLoadData.enable != true) {
            FusionLogger.log("[PreLoadBackground] preLoad enable is False!")
            return
        }

        val preLoadList = preLoadData.assets
        if (preLoadList.isNullOrEmpty()) {
            FusionLogger.log("[PreLoadBackground] Error: preLoadList is null or empty!")
            return
        }
        preloading = true

        FusionLogger.log("[PreLoadBackground] PreLoadTask start preLoad")

        val sp = context.getSharedPreferences("fusion_preload_prefs", Context.MODE_PRIVATE)
        try {
            // statsEnabled becomes true only when the item is on and preload_status is 1;
            // otherwise, or if reading the config throws, the earlier value stays.
            val boolValue = ConfigCenter.getConfigItem("fusion_preloader_enable_cache_statistics")
            if (boolValue.isOn) {
                statsEnabled = boolValue.config().getInt("preload_status", 0) == 1
            }
        } catch (t: Throwable) {

        }

        try {
            //timestamp ms
            val currentTS: Long = System.currentTimeMillis()
            loop@ for (currData in preLoadList) {
                if (currData == null || TextUtils.isEmpty(currData.url)) {
                    continue
                }
                // Elvis binds tighter than !=, so a missing preload counts as -1 and only entries
                // with preload exactly 1 go on.
                if (currData.preload ?: -1 != 1) {
                    continue
                }

                // Both bounds are epoch milliseconds stored as strings; a missing or unparsable
                // bound skips the entry, and both ends of the window are inclusive.
                val startTime = currData.startTime?.toLongOrNull()
                val endTime = currData.endTime?.toLongOrNull()
                if (startTime == null || endTime == null || startTime > currentTS || endTime < currentTS) {
                    FusionLogger.log("[PreLoadBackground] preload ${currData.url} Not in start and end time range")
                    continue
                }

                //根据概率随机预加载
                currData.priority?.toDouble()?.let { priority ->
                    val checkPriority: Double = min(1.0, max(0.0, priority))
                    // Priority is clamped to 0..1 first: 0 never loads, 1 always does, and 0.3
                    // loads only when Random.nextDouble() is at most 0.3. A missing priority skips
                    // this check.
                    if (checkPriority == 0.0) {
                        FusionLogger.log("[PreLoadBackground] preload ${currData.url} priority is 0")
                        continue
                    } else if (checkPriority == 1.0) {
                        FusionLogger.log("[PreLoadBackground] preload ${currData.url} priority is 1")
                    } else {
                        val random = Random.nextDouble()
                        if (random > checkPriority) {
                            FusionLogger.log("[PreLoadBackground] preload ${currData.url} priority is not in range $random > ${currData.priority}")
                            continue
                        }
                    }
                }

                //取消在禁忌时间段的预加载
                currData.forbidTime?.let { forbidTimeList ->
                    val calendar = Calendar.getInstance()
                    val currentHour = calendar[Calendar.HOUR_OF_DAY]

                    forbidTimeList.forEach { timeSpan ->
                        try {
                            // Spans are "start-end" hours with the end excluded: "9-18" blocks 9
                            // to 17, and "22-6" wraps past midnight to block 22, 23 and 0 to 5.
                            // Malformed spans are logged and ignored.
                            val parts = timeSpan.split("-")
                            if (parts.size == 2) {
                                val startHour = parts[0].toInt()
                                val endHour = parts[1].toInt()

                                val isInForbiddenRange = if (startHour <= endHour) {
                                    currentHour in startHour..<endHour
                                } else {
                                    currentHour >= startHour || currentHour < endHour
                                }

                                if (isInForbiddenRange) {
                                    FusionLogger.log("[PreLoadBackground] preload ${currData.url} curr hour in forbid time range")
                                    continue@loop
                                }
                            } else {
                                FusionLogger.log("[PreLoadBackground] preload ${currData.url} -> $timeSpan forbidTime format error")
                            }

                        } catch (_: Throwable) {
                            FusionLogger.log("[PreLoadBackground] preload ${currData.url} -> $timeSpan forbidTime calc err")
                        }
                    }
                }

                // Base64 of the URL gives each URL its own preference key for its last-load
                // timestamp.
                val encodeUrlKey = Base64.encodeToString(
                    currData.url!!.toByteArray(),
                    Base64.NO_WRAP
                )
                val spKey = "fusion_preload_last_time_$encodeUrlKey"

                // Interval is in hours and negatives become 0: with interval 2 and a stored time
                // T, the URL is skipped until T + 7,200,000 ms. A stored 0 or a missing interval
                // skips the check.
                currData.interval?.toDouble()?.let { interval ->
                    val interval = max(interval, 0.0)

                    val spValue = sp.getLong(spKey, 0)
                    if (spValue > 0 && currentTS < spValue + interval * 60 * 60 * 1000) {
                        FusionLogger.log("[PreLoadBackground] preload ${currData.url} not in interval time range")
                        continue
                    }
                }

                preloadQueue.offer(currData.url)
                // The time is stored when the URL is queued, not when its load ends.
                sp.edit().putLong(spKey, currentTS).apply()
            }

            if (preloadQueue.isEmpty()) {
                preloading = false
                FusionLogger.log("[PreLoadBackground] preloadQueue is empty!")
                return
            }

            if (webView == null) {
                initWebView(context, webViewFactory)
            }

            // The first URL loads at the next idle moment, not here.
            registerIdleHandler()
        } catch (t: Throwable) {

        }
    }

    /**
     * mainHandler is created before the build, so it exists even when the build throws and webView
     * stays null.
     */
    private fun initWebView(context: Context, webViewFactory: ProviderFactory) {
        try {
            mainHandler = Handler(Looper.getMainLooper())
            val webViewAssembler = WebAssembler.Builder(context as Activity)
                .webViewFactory(webViewFactory)
                .initializer(object : WebViewInitializer(context) {
                    override fun configureSettings(webSettings: IWebSettings) {
                        super.configureSettings(webSettings)
                        /*缓存模式如下：
                         * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
                         * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据
                         * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据
                         * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
                         */webSettings.u0(WebSettings.LOAD_DEFAULT)
                        webSettings.g(100)
                        webSettings.e0(true)
                    }
                }).webViewClient(MixWebViewClient())
                .chromeClient(MixWebChromeClient())
                .setDefaults()
                .build()

            webView = webViewAssembler
            webView?.addJavascriptInterface(PreLoadModule(), "preLoadEvent")
        } catch (throwable: Throwable) {
            FusionLogger.log("[PreLoadBackground] init web err " + throwable.message)
            webView = null
        }
    }

    /**
     * Takes one URL, loads it and arms the timeout; the next URL waits until onItemDone registers
     * the idle handler again. An empty queue ends the run.
     */
    private fun loadNextUrl() {
        FusionLogger.log("[PreLoadBackground] idleHandler callback -> load next url")
        try {
            if (preloadQueue.isEmpty()) {
                release()
                return
            }

            val preloadUrl = preloadQueue.poll() ?: return

            currentUrl = preloadUrl
            FusionLogger.log("[PreLoadBackground] load for $preloadUrl")
            webView?.loadUrl(preloadUrl)
            // If nothing calls onItemDone within five seconds, timeoutTask does, so the run still
            // advances.
            mainHandler.postDelayed(timeoutTask, TIMEOUT_MS)
        } catch (_: Throwable) {

        }
    }

    private fun registerIdleHandler() {
        // MessageQueue获取
        val queue = Looper.myQueue()
        // 添加idle监听,queueIdle的返回值如果是false,则只会触发一次,true的话,会多次触发.
        queue.addIdleHandler(idleHandler)
    }

    /**
     * Clears preloading so preLoad can run again, and destroys the WebView so the next run builds
     * a fresh one.
     */
    private fun release() {
        try {
            FusionLogger.log("[PreLoadBackground] preload finished!")
            preloading = false
            webView?.onDestroy()
            webView = null
        } catch (_: Throwable) {

        }
    }

    private var statsEnabled: Boolean = false
    private var currentUrl = ""
    /**
     * Sends the URL and status as an analytics event only when statsEnabled; failures while
     * sending are ignored.
     */
    private fun trackStatus(url: String, status: Int) {
        try {
            if (statsEnabled) {
                Omega.trackEvent(
                    "wyc_preload_status_for_url_bt", LinkedHashMap<String, Any?>().apply {
                        put("url", url)
                        put("status", status)
                    })
            }
        } catch (t: Throwable) {

        }
    }

    /**
     * Cancels the pending timeout and records status 2 for success or 1 for failure. It then
     * schedules the next load for the next idle moment, or releases the WebView when the queue is
     * empty.
     */
    public fun onItemDone(success: Boolean) {
        try {
            // mainHandler is lateinit, so this throws if initWebView never ran; the catch lets
            // tracking and the next step still happen.
            mainHandler.removeCallbacks(timeoutTask)
        } catch (_: Throwable) {

        }
        trackStatus(currentUrl, if (success) 2 else 1)

        if (!preloadQueue.isEmpty()) {
            registerIdleHandler()
        } else {
            release()
        }
    }

    /**
     * A timeout is reported as success, with status 2.
     */
    private val timeoutTask = Runnable {
        FusionLogger.log("[PreLoadBackground] >> item preLoad complete by timeout!")
        onItemDone(true)
    }

    /**
     * Each registration yields a single loadNextUrl call.
     */
    private val idleHandler = MessageQueue.IdleHandler {
        loadNextUrl()
        // 返回值是false,只会执行一次,反之会存活在消息队列中
        false
    }
}
