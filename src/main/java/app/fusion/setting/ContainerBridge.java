/*
 * Builds a bridge from a web view wrapper, given directly or taken from a host, and passes that
 * wrapper to the init hook.
 */
package app.fusion.setting;

import app.web.api.client.WebViewWrapper;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;

public class ContainerBridge {
    @Deprecated
    public LegacyWebViewHost mHybridContainer;

    @Deprecated
    public ContainerBridge(LegacyWebViewHost legacyWebViewHost) {
        this((WebViewWrapper) legacyWebViewHost.getWebView());
        // This is set only after the chained constructor has already run init, so init sees the
        // field as null.
        this.mHybridContainer = legacyWebViewHost;
    }

    public ContainerBridge(BridgeHost bridgeHost) {
        this(bridgeHost.getWebView());
    }

    // Hook for subclasses, called from the constructor.
    public void init(WebViewWrapper webViewWrapper) {
    }

    public ContainerBridge(WebViewWrapper wrapper) {
        init(wrapper);
    }
}
