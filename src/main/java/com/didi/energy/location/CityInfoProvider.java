package com.didi.energy.location;

/**
 * 城市信息提供者接口
 * 用于根据经纬度获取城市信息
 */
public interface CityInfoProvider {
    /**
     * 根据经纬度获取城市信息
     * @param lat 纬度
     * @param lng 经度
     * @param callback 回调接口
     */
    void fetchCityInfo(double lat, double lng, CityInfoCallback callback);

    /**
     * 城市信息回调接口
     */
    interface CityInfoCallback {
        /**
         * 城市信息获取成功回调
         * @param cityBean 城市信息
         */
        void onCityInfoReceived(CityBean cityBean);
    }
}
