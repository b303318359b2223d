/*
 * Creates a web view from a ProviderFactory, applies a fixed set of settings and attaches the
 * given clients. createWebView calls toSettings on the view's settings before setting the web view
 * client and chrome client, then returns the view. Both steps are open, so a subclass can replace
 * either one.
 */
package fusion.core.assembler

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.webkit.WebSettings

import com.didi.onehybrid.api.core.IWebSettings

import web.kit.fusion.api.WebIndicator
import app.web.api.client.ChromeClient
import app.web.api.client.WebViewClientWrapper
import app.web.api.client.WebViewWrapper
import app.webview.factory2.ProviderFactory
import e.g.j0.util.FileUtils2
import app.fusion.log.FusionLogger

/**
 * The context is the one every view is created on. WebAssembler passes its Activity when the
 * Builder has no initializer.
 */
open class WebViewInitializer(
    private val context: Context
) {

    /*
    创建Webview实例
     */
    open fun createWebView(
        factory: ProviderFactory,
        webViewClient: WebViewClientWrapper,
        chromeClient: ChromeClient,
        webIndicator: WebIndicator
    ): WebViewWrapper {
        FusionLogger.log("WebViewInitializer init start ...")
        val webView = factory.create(context)
        // Before KITKAT, three named JavaScript interfaces are removed from the new view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
        }
        // Debugging of web contents is turned on only from KITKAT onward, and only when
        // FileUtils2.isDebuggable reports true for the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && FileUtils2.isDebuggable(context.applicationContext)) {
            webView.setWebContentsDebugEnabled(true)
        }

        // Settings are applied before the clients are attached.
        toSettings(webView.getWebSettings())
        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(chromeClient)
        return webView
    }


    /**
     * JavaScript and DOM storage are enabled, zoom and password saving are off, file access is
     * allowed, UTF-8 is the default encoding and the default cache mode is used.
     */
    @SuppressLint("SetJavaScriptEnabled")
    open fun toSettings(webSettings: IWebSettings) {
        FusionLogger.log("WebViewInitializer toSettings")

        // initialize web settings
        webSettings.setPluginState(IWebSettings.PluginState.ON)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setSupportZoom(false)
        webSettings.setDomStorageEnabled(true)
        webSettings.setAllowFileAccess(true)
        webSettings.setSavePassword(false)
        webSettings.setDefaultTextEncodingName("UTF-8")
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setBuiltInZoomControls(false)

        // Render priority is set only below JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setRenderPriority(IWebSettings.RenderPriority.HIGH)
        }
        // From LOLLIPOP on, mixed content is never allowed.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
    }
}
