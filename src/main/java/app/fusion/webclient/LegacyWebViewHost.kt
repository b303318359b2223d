/*
 * Narrows BridgeHost so that getWebView returns a FusionWebView; the interface is marked
 * deprecated at warning level.
 */
package app.fusion.webclient

import com.didi.onehybrid.container.FusionWebView

@Deprecated(message = "已废弃，新版web容器无需再实现该接口", level = DeprecationLevel.WARNING)
interface LegacyWebViewHost : BridgeHost {

    override fun getWebView(): FusionWebView?

}
