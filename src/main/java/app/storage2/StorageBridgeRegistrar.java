/*
 * Registers StorageBridgeAdapter with the fusion bridge, under the same module name that
 * LoginInitializer uses for UserBridgeAdapter.
 */
package app.storage2;

import android.content.Context;

import com.didi.energy.storage.StorageBridgeAdapter;

import app.fusion.FusionBridgeInitializer;

/**
 * 子模块 Bridge 适配器注册
 */
public class StorageBridgeRegistrar {
    
    public static void registerAdapter(Context app) {
        FusionBridgeInitializer.registerModule(
            "DidiBridgeAdapter",
            StorageBridgeAdapter.class
        );
    }
}
