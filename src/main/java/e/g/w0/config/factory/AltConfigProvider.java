/*
 * A Context-keyed ConfigProvider that re-declares getConfig, still returning AppConfig.
 */
package e.g.w0.config.factory;

import android.content.Context;

/**
 * description ：获取配置
 */
public interface AltConfigProvider extends ConfigProvider<Context, Context> {

    @Override
    AppConfig getConfig();
}
