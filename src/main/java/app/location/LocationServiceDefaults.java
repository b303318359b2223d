/*
 * Static fallbacks for LocationServiceProvider settings: each method ignores its provider argument
 * and returns a fixed value, 0 for the retry count and null for both URL lists and the city info
 * provider.
 */
package app.location;

import com.didi.energy.location.CityInfoProvider;
import com.didi.energy.location.LocationServiceProvider;

import java.util.List;

/**
 * 配置提供者的默认接口方法提供者。
 * 为 {@link LocationServiceProvider} 中的方法提供默认实现。
 */
public final class LocationServiceDefaults {

    /**
     * 获取重试次数配置（默认返回 0）
     */
    public static int getMaxRetryCount(LocationServiceProvider provider) {
        return 0;
    }

    /**
     * 获取缓存 URL 列表（默认返回 null）
     */
    public static List getLocationServiceCacheUrlList(LocationServiceProvider provider) {
        return null;
    }

    /**
     * 获取黑名单 URL 列表（默认返回 null）
     */
    public static List getLocationServiceBlackUrlList(LocationServiceProvider provider) {
        return null;
    }

    /**
     * 获取城市信息提供者（默认返回 null）
     */
    public static CityInfoProvider getCityInfoProvider(LocationServiceProvider provider) {
        return null;
    }
}
