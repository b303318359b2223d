package com.didi.energy.location;

import java.util.List;

/**
 * 定位服务提供者接口
 * 用于统一配置定位服务的各项参数
 */
public interface LocationServiceProvider {
    /**
     * 获取城市信息提供者
     * @return 城市信息提供者，若为 null 则只返回经纬度
     */
    CityInfoProvider getCityInfoProvider();

    /**
     * 获取最大重试次数
     * @return 最大重试次数
     */
    int getMaxRetryCount();

    /**
     * 获取 H5 定位服务黑名单
     * @return 黑名单 URL 列表
     */
    List<String> getLocationServiceBlackUrlList();

    /**
     * 获取 H5 定位缓存 URL 列表
     * @return 缓存 URL 列表
     */
    List<String> getLocationServiceCacheUrlList();
}
