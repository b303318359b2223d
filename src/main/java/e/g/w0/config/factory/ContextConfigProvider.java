package e.g.w0.config.factory;

import android.content.Context;

/**
 * description ： 上下文配置获取
 */
public interface ContextConfigProvider extends ConfigProvider<Context, Context> {

}
