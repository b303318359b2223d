/*
 * Returns a new disabled AppConfig on each call, and the AltConfigProvider argument is not read.
 */
package e.g.w0.config.factory;

/**
 * description ： 默认配置生成工厂
 */
public final class DefaultConfigFactory {

    public static AppConfig createConfig(AltConfigProvider provider){
        return new AppConfig.Builder().setEnabled(false).build();
    }


}
