/*
 * Static fallbacks for FusionProvider: both methods ignore the provider and return null, which
 * FusionBridgeInitializer.init replaces with FusionBusinessSetting.DEFAULT or
 * ResourceSetting.EMPTY.
 */
package app.fusion;

import app.fusion.setting.FusionBusinessSetting;
import app.fusion.setting.ResourceSetting;

/**
 * 配置提供者的默认接口方法提供者
 * 提供所有配置方法的默认 null 实现
 */
public final class FusionProviderDefaults {
    
    /**
     * 获取配置（默认 null）
     */
    public static FusionBusinessSetting getDefaultConfig(FusionProvider provider) {
        return null;
    }

    /**
     * 获取定位选项（默认 null）
     */
    public static ResourceSetting getDefaultLocation(FusionProvider provider) {
        return null;
    }
}
