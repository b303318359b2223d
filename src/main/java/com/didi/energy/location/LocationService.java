/*
 * Static entry point that wires a LocationServiceProvider's configuration into the shared
 * LocationManager and registers LocationBridgeAdapter with the bridge so H5 pages can call it.
 * init must run before any location request, since it supplies the Context. It also stores the URL
 * lists that the bridge checks on each getLocationInfo call.
 */
package com.didi.energy.location;

import android.content.Context;

import com.didi.mapbizinterface.common.AppStateMonitor;

import app.fusion.FusionBridgeInitializer;

import java.util.List;

public class LocationService {
    /**
     * Null until init receives a non-null list; the bridge treats null or empty as matching
     * nothing.
     */
    public static List<String> mLocationServiceBlackList;
    public static List<String> mLocationServiceCacheList;

    /**
     * 获取黑名单
     * @return 黑名单URL列表
     */
    public static List<String> getLocationServiceBlackList() {
        return mLocationServiceBlackList;
    }

    /**
     * 获取缓存名单
     * @return 缓存URL列表
     */
    public static List<String> getLocationServiceCacheList() {
        return mLocationServiceCacheList;
    }

    /**
     * 初始化定位服务
     * @param context 上下文
     * @param provider 定位服务提供者
     */
    public static void init(Context context, LocationServiceProvider provider) {
        if (provider == null) {
            // Checked first, so a null provider leaves every component unconfigured.
            throw new IllegalArgumentException("provider不能为空");
        }

        // 初始化各组件
        LocationManager.getInstance().setContext(context);
        // the location SDK looks addresses up only while the app is in the foreground
        AppStateMonitor.getInstance().registerLifecycle(context);
        LocationManager.getInstance().setMaxRetryCount(provider.getMaxRetryCount());
        // 设置城市信息提供者
        if (provider.getCityInfoProvider() != null) {
            LocationManager.getInstance().setCityInfoProvider(provider.getCityInfoProvider());
        }

        // 获取黑名单和缓存名单
        if (provider.getLocationServiceBlackUrlList() != null) {
            // A null list from the provider keeps any earlier list; lists are stored by reference.
            mLocationServiceBlackList = provider.getLocationServiceBlackUrlList();
        }
        if (provider.getLocationServiceCacheUrlList() != null) {
            mLocationServiceCacheList = provider.getLocationServiceCacheUrlList();
        }

        // 注册桥接模块
        FusionBridgeInitializer.registerModule("DidiBridgeAdapter", LocationBridgeAdapter.class);
    }
}
