/*
 * Builds an AppConfig with enabled set to false, whatever provider is passed.
 */
package e.g.w0.config.factory;

/**
 * description ： 配置生成工厂
 */
public final class ConfigFactory {

    public static AppConfig createConfig(ConfigProvider provider){
        return new AppConfig.Builder().setEnabled(false).build();
    }
}
