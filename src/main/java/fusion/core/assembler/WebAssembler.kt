/*
 * Builds a web view for an Activity and wires it up in one pass. The Builder collects optional
 * parts, and WebAssembler's init supplies defaults for the ones left null. Only when a
 * ProviderFactory was given does init create the view, attach its JavaScript interfaces, bridge
 * dispatcher, UI handler and user agent, and link one chain of handlers into both clients. It then
 * wraps the view and progress indicator in a FrameLayout, adds that to the parent and registers a
 * lifecycle observer. Without a factory, webView, handlerChain and the layout stay null, so
 * loadUrl and attachToParent do nothing.
 */
package fusion.core.assembler

import android.app.Activity
import android.content.MutableContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.indicator.DefaultWebIndicator
import com.didi.onehybrid.business.lifecycle.FusionLifeCycleObserver
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil

import app.fusion.setting.ContainerBridge
import web.kit.fusion.api.WebIndicator
import app.web.api.client.ChromeClient
import app.web.api.client.WebViewClientWrapper
import app.web.api.client.WebViewWrapper
import app.webview.factory2.ProviderFactory
import fusion.core.FusionConfig
import fusion.engine.adapter.UiUpdateListener
import hybrid.base.reminder.MixWebChromeClient
import hybrid.base.reminder.MixWebViewClient
import fusion.engine.handler.ChainHandler
import fusion.engine.handler.MetricsHandler
import web.bridge.BridgeItem
import resource.cache.interceptor.ResourceInterceptItem
import web.error.ErrorViewItem
import app.hybrid.safety.SafetyCheckItem
import app.fusion.scheme.SchemeUrlHandler
import fusion.settings.DefaultSettings
import fusion.settings.FusionSettingSupervisor
import fusion.settings.HybridInvokeHandler
import fusion.settings.PageSettings
import fusion.settings.SettingsSource
import e.g.j0.jsbridge.ExportModuleRegistry
import e.g.j0.jsbridge.JsBridgeRegistry
import e.g.j0.jsbridge.NativeBridgeSink
import e.g.j0.perf.PerformanceBridge
import e.g.j0.perf.WhiteCheckBridge
import e.g.j0.util.appendUA
import app.fusion.log.FusionLogger
import app.fusion.webclient.UiUpdater

/**
 * web初始化与配置
 */
class WebAssembler constructor(builder: Builder) {

    private val tag = "WebAssembler"

    /**
     * With no runtimeInfo from the Builder, a new one is created. Pass a shared one through
     * withRuntimeInfo to read the recorded timings afterwards.
     */
    val runtimeInfo: FusionRuntimeInfo = builder.runtimeInfo?: FusionRuntimeInfo()

    //全局的Activity
    val activity: Activity = builder.activity

    //放置web view的父view
    val webParent: ViewGroup? = builder.webParent

    val lifecycleOwner: LifecycleOwner? = builder.lifecycleOwner

    //放置web view 布局规则
    val webLayoutParam: ViewGroup.LayoutParams = builder.webLayoutParam?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
            )

    //提供web view的工厂
    val webViewFactory :ProviderFactory? = builder.webViewFactory

    //ui处理
    val uiHandler :UiUpdater = builder.uiHandler

    /**************设置相当**************/
    //通用设置提供者
    val settingProvider:DefaultSettings? = builder.settingProvider

    //页面自定义设置
    val pageSetting:SettingsSource? = builder.pageSetting

    //批量设置提供者
    val clientSetting:PageSettings? = builder.clientSetting

    val indicatorSetting:HybridInvokeHandler? = builder.indicatorSetting

    /**************设置相当**************/

    @get:JvmName("getCloseInterceptRemind")
    val closeInterceptRemind:Boolean = builder.closeInterceptRemind

    /**
     * This is the Builder's own map, keyed by each class's simple name. Init registers every entry
     * as a JS export.
     */
    private val webViewClasses:HashMap<String, Class<*>> = builder.webViewClasses;

    /**************初始化设置**************/

    val initializer: WebViewInitializer?

    val chromeClient: ChromeClient

    /**
     * Both clients default to the Mix implementations. When a web view is created, a custom client
     * must subclass the matching Mix class, or init throws a RuntimeException.
     */
    val webViewClient: WebViewClientWrapper

    val progressBarColor :Int

    /**
     * This is never null after init. It is the Builder's indicator if one was given, otherwise one
     * from the pool, otherwise a newly built one.
     */
    val webIndicator: WebIndicator

    val webSettings: FusionSettingSupervisor

    /**
     * This is assigned only inside the factory branch, before buildHandlerChain runs.
     */
    private var bridgeInvoker:NativeBridgeSink? = null


    /**************初始化设置**************/


    //实例化的WebView
    var webView : WebViewWrapper? = null
        private set

    /**
     * This is the head of the chain (the scheme handler). It stays null when no factory was given.
     */
    var handlerChain:ChainHandler? = null
        private set

    /**
     * The layout is kept so that attachToParent can add it to another parent later.
     */
    private var webLayout : FrameLayout? = null

    init {
        //初始化下基本功能
        val startMs = SystemClock.uptimeMillis()
        // Uptime from the line above measures how long assembly takes. This wall-clock value is
        // stored as the web start time at the end of init.
        val webStartTs = System.currentTimeMillis()
        initializer = builder.initializer?: WebViewInitializer(this.activity)

        chromeClient = builder.webChromeClient?: MixWebChromeClient()
        webViewClient = builder.webViewClient?: MixWebViewClient()
        val progressBarColor = FusionEngine.getAttribute("progressbar_color")
        // -224941 is the builder's default color, which the engine config may override
        this.progressBarColor =
            if (builder.progressBarColor == -224941) {
                // as? Int keeps the Builder's value when the attribute is missing or is not an
                // Int. A color set through withProgressBarColor always wins, unless it equals the
                // Builder's default value.
                progressBarColor as? Int ?: builder.progressBarColor
            } else {
                builder.progressBarColor
            }

        var indicator:WebIndicator? = builder.webIndicator
        if (indicator == null) {
            // Only indicators obtained here are given the computed color; an indicator passed to
            // the Builder keeps its own color.
            indicator = DefaultWebIndicator.pool.acquire()
            indicator?.setIndicatorColor((this.progressBarColor))
        }
        // This runs when the pool gave nothing. The new indicator is built on a
        // MutableContextWrapper around the activity, in horizontal progress-bar style.
        if (indicator == null) {
            indicator = DefaultWebIndicator(
                MutableContextWrapper(activity), null,
                android.R.attr.progressBarStyleHorizontal
            )
            indicator.setIndicatorColor((this.progressBarColor))
        }
        webIndicator = indicator

        // The supervisor combines the page, client, default and indicator settings. The chain
        // handlers, the performance bridge and the user agent all read from it.
        webSettings = FusionSettingSupervisor(pageSetting,clientSetting, settingProvider,indicatorSetting)
        if (!webViewClasses.isNullOrEmpty()) {
            for ((key, value) in webViewClasses) {
                JsBridgeRegistry.registerExport(key, value)
            }
        }

        // This flag is copied onto the supervisor after it is built, so handlers reading
        // isInterceptEnabled see the Builder's value.
        webSettings.isInterceptEnabled = closeInterceptRemind

        //如果通过Builder set进来了
        if (webViewFactory!=null){
            // The creation cost recorded below covers the createWebView call, both setExtraData
            // calls and the whiteCheck interface.
            val createWebStartTs = SystemClock.uptimeMillis()
            webView = initializer?.createWebView(webViewFactory, webViewClient, chromeClient, webIndicator)

            webView?.apply {
                // The white-check bridge is exposed to page scripts under the name "whiteCheck".
                addJavascriptInterface(WhiteCheckBridge(this,runtimeInfo),"whiteCheck")
                setExtraData(FusionConfig.WEB_ASSEMBLER_KEY, this@WebAssembler)

                val whiteCheck = WhiteCheckUtil()
                setExtraData(FusionConfig.WHITE_CHECKER_KEY, whiteCheck)
            }

            runtimeInfo.getPerformanceInfo().setCreateWebViewCost(SystemClock.uptimeMillis()-createWebStartTs)
            //bridge分发
            bridgeInvoker = ExportModuleRegistry(this)

            // The dispatcher was created just above with this assembler, and it is attached to the
            // view along with the UI handler.
            webView?.setUpdateUIHandler(uiHandler)

            bridgeInvoker?.let { webView?.setBridgeInvoker(it) }

            //追加UA
            val userAgent = webSettings.getUserAgent() + " " + FusionConfig.USER_AGENT_SUFFIX

            // The value passed in is the supervisor's user agent followed by a space and
            // USER_AGENT_SUFFIX.
            webView?.appendUA(userAgent)

            // Page scripts can reach the performance bridge as "FKConfig".
            webView?.addJavascriptInterface(
                PerformanceBridge(
                    runtimeInfo,
                    webSettings
                ),
                "FKConfig"
            )

            //处理链
            val handlerChain = buildHandlerChain()
            //webViewClient与webChromeClient的处理链初始化
            if (webViewClient is MixWebViewClient){
                // The same chain head goes to both clients. These type checks run after the view
                // is built and configured, so a wrong client type throws before the view is added
                // to any parent or handlerChain is set.
                webViewClient.attachHeader(handlerChain)
            }else{
                throw RuntimeException("you set WebViewClient is not subclass of MixWebViewClient !!!")
            }

            if (chromeClient is MixWebChromeClient){
                chromeClient.setHeader(handlerChain)
            }else{
                throw RuntimeException("you set WebChromeClient is not subclass of MixWebChromeClient !!!")
            }


            this.handlerChain = handlerChain

            // The layout gets the web view first and then the indicator.
            webLayout = buildLayout(webView)

            // The params are either the Builder's or the default ones that fill the parent.
            // Nothing is added when no parent was given.
            webParent?.addView(webLayout, this.webLayoutParam)

            lifecycleOwner?.lifecycle?.addObserver(FusionLifeCycleObserver(this))


         }
        // This runs whether or not a factory was set, so the recorded assembly cost covers all of
        // init.
        runtimeInfo.getPerformanceInfo().setAssembleCost(
            SystemClock.uptimeMillis() - startMs
        )

        runtimeInfo.getPerformanceInfo().setWebStartTime(webStartTs)
    }


    /**
     * Links the handlers in order: scheme, safety check, JS bridge, resource interception, error
     * view, metrics. It returns the scheme handler as the head. The metrics handler is last and
     * gets no nextHandler. The error handler holds the web view as it was when this runs.
     */
    private fun buildHandlerChain(): ChainHandler {
        //scheme 处理
        val schemeUrlHandler: ChainHandler = SchemeUrlHandler()
        val safetyProtect: ChainHandler = SafetyCheckItem(webSettings)

        if (bridgeInvoker == null) {
            FusionLogger.logWithTag(
                tag, "Waring : ****************** "
                        + "mIBridgeInvoker is null "
                        + "******************"
            )
        }

        // If the field were null, a new ExportModuleRegistry for this assembler would be used
        // here.
        val realBridgeInvoked: NativeBridgeSink = bridgeInvoker ?: ExportModuleRegistry(this)

        //js bridge处理
        val jsBridgeItem: ChainHandler = BridgeItem(realBridgeInvoked,webSettings,runtimeInfo)

        // 错误处理
        val errorHandler: ChainHandler = ErrorViewItem(this.webView,webIndicator,runtimeInfo)

        //metrics处理
        val metricsHandler = MetricsHandler(this.webSettings,runtimeInfo)

        FusionEngine.getInstance().getResourceInterceptors()

        //list for page error
        schemeUrlHandler.nextHandler = safetyProtect
        // The next four assignments complete the chain, so the order of these lines sets the order
        // of processing.
        safetyProtect.nextHandler = jsBridgeItem

        //资源拦截处理
        val resourceInterceptItem: ChainHandler = ResourceInterceptItem(webSettings,runtimeInfo)
        jsBridgeItem.nextHandler = resourceInterceptItem
        resourceInterceptItem.nextHandler = errorHandler
        errorHandler.nextHandler = metricsHandler

        return schemeUrlHandler
    }

    /**
     * Returns an empty FrameLayout when there is no web view. Otherwise the view fills the layout
     * and the indicator is added after it, so FrameLayout draws the indicator above the page.
     */
    private fun buildLayout(
        webView: WebViewWrapper?
    ): FrameLayout {
        val layout = FrameLayout(activity)
        webView ?: return layout
        layout.addView(
            webView.getView(), ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )


        webIndicator?.apply {
            layout.addView(getView(), getViewLayoutParam())
        }

        // The indicator starts hidden.
        webIndicator?.setVisibility(View.GONE)

        return layout
    }

    /**
     * Adds an observer only when the Builder set no lifecycle owner. If the Builder set one, this
     * call does nothing, even for a different owner.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        if (this.lifecycleOwner == null) {
            lifecycleOwner.lifecycle.addObserver(FusionLifeCycleObserver(this))
        }
    }


    /**
     * Does nothing when no layout was built. Android's addView throws if the layout already has a
     * parent, for example the webParent given to the Builder.
     */
    fun attachToParent(
        webParent: ViewGroup,
        webLayoutParam: ViewGroup.LayoutParams
    ) {
        webLayout?.let {
            webParent.addView(it,webLayoutParam)
        }
    }

    /**
     * Does nothing when no factory was given, because then no web view exists.
     */
    fun loadUrl(url:String){
        webView?.loadUrl(url)
    }

    /**
     * Every with* method returns this same Builder so calls can be chained. build() passes it to
     * WebAssembler, whose init reads each field once.
     */
    class Builder(val activity: Activity) {

        //settings
        var settingProvider:DefaultSettings? = null

        var pageSetting:SettingsSource? = null

        var clientSetting:PageSettings? = null

        var indicatorSetting:HybridInvokeHandler? = null

        var initializer : WebViewInitializer? = null

        //WebView工厂
        var webViewFactory : ProviderFactory? = null


        var webChromeClient:ChromeClient? = null
        var webViewClient:WebViewClientWrapper? = null
        var webIndicator: WebIndicator? = null
        var closeInterceptRemind = false

        //进度条颜色
        var progressBarColor = -224941


        val webViewClasses = HashMap<String, Class<*>>()

        /**
         * 设置 js暴露给js给的类
         * 可以支持多个
         */
        fun <T : ContainerBridge?> withHybridModule(hybridModule: Class<T>): Builder {
            // Keys are simple names, so a second class with the same simple name from another
            // package replaces the first one.
            webViewClasses[hybridModule.simpleName] = hybridModule
            return this
        }


        /**
         * front page life cycle
         */
        var lifecycleOwner: LifecycleOwner? = null

        fun withLifecycleOwner(lifecycleOwner: LifecycleOwner) = apply {
            this.lifecycleOwner = lifecycleOwner
        }

        /**
         * 添加父布局
         */
        var webParent: ViewGroup? = null


        /**
         * layout params used when the web layout is added to webParent
         */
        var webLayoutParam: ViewGroup.LayoutParams? = null

        fun withWebParent(webParent: ViewGroup, webLayoutParam: ViewGroup.LayoutParams) = apply {
            this.webParent = webParent
            this.webLayoutParam = webLayoutParam
        }


        /**
         * 运行时信息统计
         */
        var runtimeInfo: FusionRuntimeInfo? = null


        /**
         * 添加指示器的处理类
         */

        fun withIndicatorSetting(setting: HybridInvokeHandler) = apply {
            this.indicatorSetting = setting
        }

        /**
         * 添加制定页面的设置
         */
       fun withClientSetting(setting: PageSettings) = apply {
          this.clientSetting = setting
       }

        /**
         * addSettingProvider
         */
        fun withSettingProvider(setting: DefaultSettings) = apply {
            this.settingProvider = setting
        }

        /*
        每个页面自身的设置比如  pageId
         */
        fun withPageSetting(setting: SettingsSource) = apply {
            this.pageSetting = setting
        }

        fun withRuntimeInfo(runtimeInfo: FusionRuntimeInfo) = apply {
            this.runtimeInfo = runtimeInfo
        }

        /**
         * add call function for ui update operation
         */
        var uiHandler:UiUpdater = UiUpdateListener()

        fun withUiHandler(uiHandler:UiUpdater) = apply {
            this.uiHandler = uiHandler

        }
        /**
         * 设置WebChromeClient
         */
        fun withWebChromeClient(webChromeClient: ChromeClient) = apply {
            this.webChromeClient = webChromeClient
        }

        /**
         * 进度条
         */
        fun withWebIndicator(webIndicator: WebIndicator) = apply {
            this.webIndicator = webIndicator
        }

        /**
         * 添加重写的WebViewClient
         */
        fun withWebViewClient(webViewClient: WebViewClientWrapper) = apply {
            this.webViewClient = webViewClient
        }

        /**webview实例
         */
        fun withWebViewFactory(webViewFactory:ProviderFactory) = apply {
            // Without a factory, build() creates no web view, handler chain or layout.
            this.webViewFactory = webViewFactory
        }

        /**
         * 初始化器，可根据情况继承 WebViewInitializer
         */
        fun withInitializer(initializer: WebViewInitializer) = apply {
            this.initializer = initializer
        }


        /**
         * Passing the Builder's default value lets the engine's progressbar_color attribute
         * replace it.
         */
        fun withProgressBarColor(progressBarColor: Int) = apply {
            this.progressBarColor = progressBarColor
        }

        fun withCloseInterceptRemind(remind: Boolean) = apply {
            this.closeInterceptRemind = remind
        }


        fun build(): WebAssembler {
            return WebAssembler(this)
        }


    }


}
