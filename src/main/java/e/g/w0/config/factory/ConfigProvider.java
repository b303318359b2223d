package e.g.w0.config.factory;

import e.g.w0.config.convert.Converter;

/**
 * description ：获取配置
 */
public interface ConfigProvider<K, V> extends Converter<K, V> {

    /**
     * 获取配置
     * @return
     */
    AppConfig getConfig();
}
