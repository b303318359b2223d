package com.didi.energy.location;

/**
 * 位置回调
 */
public interface LocationListener {
    /**
     * 定位成功
     *
     * @param lat 纬度
     * @param lng 经度
     * @param cityBean 城市信息
     */
    void onLocationSuccess(double lat, double lng, CityBean cityBean);

    /**
     * 定位错误及失败回调
     *
     * @param error 失败结果
     */
    void onLocationError(Error error);
}
