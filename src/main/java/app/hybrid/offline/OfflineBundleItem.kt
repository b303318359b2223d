/*
 * Sits in the handler chain as a request interceptor that, on Lollipop and later, only logs each
 * intercepted URL and then hands the request to the base handler, so it builds no response of its
 * own.
 */
package app.hybrid.offline

import android.os.Build
import androidx.annotation.RequiresApi
import app.fusion.log.FusionLogger
import fusion.settings.FusionSettingSupervisor
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.RequestInfo
import app.webview.wrapper.ResourceResponse
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import fusion.engine.handler.ChainHandler

class OfflineBundleItem(private val context: FusionSettingSupervisor, private val fusionRuntimeInfo: FusionRuntimeInfo) : ChainHandler() {

    private val tag = "OfflineBundleItem"
    private val mimeType = "text/html"

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(webView: WebViewWrapper?, request: RequestInfo?): ResourceResponse? {
        FusionLogger.logWithTag(tag, "shouldInterceptRequest enter ... ,url is ${request?.getUrl()}")
        // Whatever the base handler returns, including null, is passed back unchanged.
        return super.shouldInterceptRequest(webView, request)
    }
}
