/*
 * Stores the version reported by a VersionProvider in a static field and registers a bridge
 * adapter class with the fusion bridge initializer.
 */
package platform.bridge;

import com.didi.energy.platform.PlatformBridgeAdapter;

import app.fusion.FusionBridgeInitializer;

public class PlatformBridge {
    public static int version;

    public static int getProviderVersion() {
        return version;
    }

    /**
     * Rejects null; getProviderVersion returns 0 until this runs.
     */
    public static void registerProvider(VersionProvider provider) {
        if (provider == null)
            throw new IllegalArgumentException("provider不能为空");
        version = provider.getVersion();

        // 注册桥接模块
        FusionBridgeInitializer.registerModule("DidiBridgeAdapter", PlatformBridgeAdapter.class);
    }
}
