package app.apollo;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;

public class ApolloConfigReader {

    /**
     * 从ConfigCenter中获取key为namespace的项目中的属性为key的类型为String数据
     * 若不存在或无效，返回默认值。
     *
     * @param namespace 属性存在的项目
     * @param key       属性名
     * @return 属性值
     */
    public static String getStringConfig(String namespace, String key, String defaultVal) {
        ConfigItem item = ConfigCenter.getConfigItem(namespace);
        if (item == null || !item.isValid()) {
            return defaultVal;
        }
        return item.getConfig().getString(key, defaultVal);
    }

    /**
     * 从ConfigCenter中获取key为namespace的项目中的属性为key的类型为integer数据
     * 若不存在或无效，返回默认值。
     *
     * @param namespace 属性存在的项目
     * @param key       属性名
     * @return 属性值
     */
    public static int getIntConfig(String namespace, String key, int defaultVal) {
        ConfigItem item = ConfigCenter.getConfigItem(namespace);
        if (item == null || !item.isValid()) {
            return defaultVal;
        }
        return item.getConfig().getInt(key, defaultVal);
    }

    /**
     * 从ConfigCenter中获取key为namespace的项目中的属性为key的类型为double数据
     * 若不存在或无效，返回默认值。
     *
     * @param namespace 属性存在的项目
     * @param key       属性名
     * @return 属性值
     */
    public static double getDoubleConfig(String namespace, String key, Double defaultVal) {
        ConfigItem item = ConfigCenter.getConfigItem(namespace);
        if (item == null || !item.isValid()) {
            return defaultVal;
        }
        return item.getConfig().getDouble(key, defaultVal);
    }

}
