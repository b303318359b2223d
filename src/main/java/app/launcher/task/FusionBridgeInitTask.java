/*
 * Static setup for the hybrid bridge. It initializes FusionBridgeInitializer with a provider that
 * returns a new WebBridgeConfig on each getConfig call and default location options. It then
 * registers five bridge module classes under fixed string names.
 */
package app.launcher.task;

import com.didi.oil.hybrid.FusionModule;
import com.didi.oil.net.GatewayRequest;
import com.didi.oil.share.ShareModule;
import com.didi.security.wireless.adapter.WSGHybridModule;
import com.garmetro.xiaojuchefu.hybrid.module.EventModule;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import app.fusion.FusionProvider;
import app.fusion.FusionProviderDefaults;
import app.fusion.setting.FusionBusinessSetting;
import app.fusion.setting.ResourceSetting;
import app.webview.WebBridgeConfig;

/**
 * 三方桥梁框架初始化
 */
public class FusionBridgeInitTask {

    public static void init() {
        FusionBridgeInitializer.init(AppContextHolder.getApplication(), new FusionProvider() {
            @Override
            public FusionBusinessSetting getConfig() {
                return new WebBridgeConfig();
            }

            @Override
            public ResourceSetting getLocationOptions() {
                // Passes the provider itself, so the defaults helper can read from it.
                return FusionProviderDefaults.getDefaultLocation(this);
            }
        });
        // Registration happens after init. PayWebViewTask registers FusionModule again under this
        // same DidiBridgeAdapter name, directly through FusionEngine, when its payment proxy
        // activity is destroyed.
        FusionBridgeInitializer.registerModule("DidiBridgeAdapter", FusionModule.class);
        FusionBridgeInitializer.registerModule("XJCFGatewayRequest", GatewayRequest.class);
        FusionBridgeInitializer.registerModule("ShareModule", ShareModule.class);
        FusionBridgeInitializer.registerModule("AMEventBus", EventModule.class);
        FusionBridgeInitializer.registerModule("WSGHybridModule", WSGHybridModule.class);
    }

}
