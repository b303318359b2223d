/*
 * Singleton, obtained from ComponentLocator, that requests a one-shot fix from the location SDK.
 * It can resolve that fix to a city through a pluggable CityInfoProvider, and it caches the last
 * coordinates and city for synchronous getters. setContext must be called before requestLocation.
 * requestLocation then sets the busy flag, creates the SDK manager if needed, resets the retry
 * budget and calls doRequest, which retries on error until the budget is spent. Results reach the
 * LocationListener through safeCallback, and the shared latitude, longitude and cityBean fields
 * are updated before each success callback.
 */
package com.didi.energy.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import common.util.ComponentLocator;
import app.support.permission.PermissionChecker;

public final class LocationManager {
    public static final String TAG = "LocationManager";

    /**
     * Passed along with every SDK request made in doRequest.
     */
    public static final String LOC_APP_KEY = "<LOC_APP_KEY>";
    // 位置封装对象
    public CityBean cityBean = new CityBean();
    // 纬度
    public double latitude;
    // 经度
    public double longitude;
    // 最大重试次数
    public int mMaxRetryCount = 0;
    // 重试剩余次数
    public int mRetryRemainCount = 0;
    // 防抖处理
    public boolean isRequesting = false;
    // 定位SDK
    public DIDILocationManager mLocationManager;
    // 上下文
    public Context mContext;
    /**
     * Optional; while it is null, a request that needs city info reports the cached cityBean
     * unchanged, with the fresh coordinates.
     */
    public CityInfoProvider mCityInfoProvider;
    // 主线程Handler，用于回调
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LocationManager getInstance() {
        // Every static helper here, including getLocationAuthState, reads the fields of this one
        // shared instance.
        return ComponentLocator.get(LocationManager.class);
    }

    /**
     * 安全回调：确保回调在主线程执行
     *
     * @param runnable 回调逻辑
     */
    private void safeCallback(Runnable runnable) {
        // Runs inline when already on the main thread and otherwise posts to the main looper, so
        // listeners run on the main thread, possibly after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 获取城市 ID
     *
     * @return 城市 ID
     */
    public int getCityId() {
        // -999 is the sentinel when no city id is stored; otherwise the string is parsed as a
        // decimal int.
        return cityBean.getCityId() == null ? -999 : Integer.parseInt(cityBean.getCityId());
    }

    /**
     * 获取城市名称
     *
     * @return 城市名称
     */
    public String getCityName() {
        return TextUtils.isEmpty(cityBean.getCityDesc()) ? "" : cityBean.getCityDesc();
    }

    /**
     * 获取纬度
     *
     * @return 纬度
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 获取经度
     *
     * @return 经度
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * 获取位置权限状态：仅获取状态
     * @return 权限状态，1：已授权，0：未授权
     */
    public static int getLocationAuthState() {
        // Only the coarse location permission is checked, using the application context that
        // setContext stored on the shared instance.
        return PermissionChecker.hasPermission(getInstance().mContext, "android.permission.ACCESS_COARSE_LOCATION") ? 1 : 0;
    }

    /**
     * 请求位置（默认不获取城市信息）
     *
     * @param listener 回调接口
     */
    public void requestLocation(LocationListener listener) {
        // Coordinates only: no provider lookup, and the listener gets the cached cityBean as it
        // stands.
        requestLocation(false, listener);
    }

    /**
     * 设置城市 Bean
     *
     * @param cityBean 城市 Bean
     */
    public void setCityBean(CityBean cityBean) {
        // Copies field by field into the existing bean rather than keeping the caller's object. It
        // also mirrors lat/lng into latitude/longitude so the getters agree with the bean. A null
        // argument is ignored.
        if (cityBean != null) {
            this.cityBean.setCityId(cityBean.getCityId());
            this.cityBean.setCityDesc(cityBean.getCityDesc());
            this.cityBean.setLat(cityBean.getLat());
            this.cityBean.setLng(cityBean.getLng());
            this.cityBean.setCountyId(cityBean.getCountyId());
            this.latitude = cityBean.getLat();
            this.longitude = cityBean.getLng();
        }
    }

    /**
     * 设置城市信息提供者
     *
     * @param cityInfoProvider 城市信息提供者
     */
    public void setCityInfoProvider(@Nullable CityInfoProvider cityInfoProvider) {
        this.mCityInfoProvider = cityInfoProvider;
    }

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    public void setContext(Context context) {
        if (context != null) {
            // Stores the application context, so this long-lived manager does not keep an
            // activity.
            this.mContext = context.getApplicationContext();
        }
    }

    /**
     * 设置纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 设置经度
     *
     * @param longitude 经度
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 设置最大重试次数
     *
     * @param maxRetryCount 最大重试次数
     */
    public void setMaxRetryCount(int maxRetryCount) {
        // Negative values clamp to 0, meaning one attempt and no retries; the remaining count is
        // reset here too, and again at the start of every requestLocation.
        this.mMaxRetryCount = Math.max(maxRetryCount, 0);
        this.mRetryRemainCount = this.mMaxRetryCount;
    }

    /**
     * 发起定位核心逻辑
     *
     * @param needCityInfo 是否需要加载城市信息
     * @param listener 回调接口
     */
    private void doRequest(final boolean needCityInfo, final LocationListener listener) {
        // 发起定位请求：仅获取一次
        mLocationManager.requestLocationUpdateOnce(new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                // Shared fields are written on the SDK callback's thread before any listener runs,
                // so the getters already see the new fix.
                latitude = didiLocation.getLatitude();
                longitude = didiLocation.getLongitude();
                // 定位结果描述，未被使用
                String result = "定位成功 LAT:" + latitude + ", LNG:" + longitude;

                // In both branches isRequesting is cleared below straight away, even while a
                // provider lookup may still be pending, so a new request can start before this
                // one's listener has run.
                if (needCityInfo) {
                    // 加载城市信息
                    fetchCityInfo(listener);
                } else {
                    // 不加载城市信息，直接回调
                    safeCallback(() -> listener.onLocationSuccess(latitude, longitude, cityBean));
                }
                
                // 重置请求状态
                isRequesting = false;
            }

            @Override
            public void onLocationError(int state, ErrInfo errInfo) {
                // 错误描述，未被使用
                String errorMsg = "定位失败：" + (errInfo != null ? errInfo.getErrMessage() : " 错误");

                // 重试逻辑
                errorMsg = errorMsg + " 剩余重试次数：" + mRetryRemainCount;

                // 重试请求
                if (mRetryRemainCount-- > 0) {
                    // The post-decrement compares the old value. With a budget of 2, the first
                    // error sees 2 and retries (1 left), the second sees 1 and retries (0 left),
                    // and the third sees 0 and reports: three attempts in all. isRequesting stays
                    // true throughout.
                    doRequest(needCityInfo, listener);
                } else {
                    // The message comes from the SDK's ErrInfo when present; the busy flag clears
                    // only once all retries are used.
                    safeCallback(() -> listener.onLocationError(new Error(errInfo != null ? errInfo.getErrMessage() : "定位失败")));
                    // 重置请求状态
                    isRequesting = false;
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                // 定位SDK状态更新回调，不处理
            }
        }, LOC_APP_KEY);
    }

    /**
     * 加载城市信息
     *
     * @param listener 回调接口
     */
    private void fetchCityInfo(final LocationListener listener) {
        // No provider configured: report the fresh coordinates with the unchanged cached cityBean.
        if (mCityInfoProvider == null) {
            // 未设置城市信息提供者，直接回调
            safeCallback(() -> listener.onLocationSuccess(latitude, longitude, cityBean));
            return;
        }

        // Whichever thread the provider calls back on, safeCallback delivers the result on the
        // main thread.
        mCityInfoProvider.fetchCityInfo(latitude, longitude, new CityInfoProvider.CityInfoCallback() {
            @Override
            public void onCityInfoReceived(CityBean bean) {
                // 补充纬度和经度
                if (bean != null) {
                    // A non-null result replaces the cached bean object, unlike the field copy in
                    // setCityBean, and is stamped with the fix coordinates. A null result keeps
                    // the previous bean, so the listener gets the old city data with the new
                    // coordinates.
                    cityBean = bean;
                    cityBean.setLat(latitude);
                    cityBean.setLng(longitude);
                    cityBean.setCityId(bean.getCityId());
                }

                // 回调结果
                safeCallback(() -> listener.onLocationSuccess(latitude, longitude, cityBean));
            }
        });
    }

    /**
     * 请求位置
     *
     * @param needCityInfo 是否需要加载城市信息
     * @param listener 回调接口
     */
    public void requestLocation(final boolean needCityInfo, final LocationListener listener) {
        // Rejected up front because every completion path calls the listener.
        if (listener == null) {
            throw new IllegalArgumentException("listener不能为空");
        }

        // 防抖处理， 防止多次调用
        if (isRequesting) {
            // A call made while another request is in flight returns silently, and its listener is
            // never called.
            return;
        }

        // 检查Context是否初始化
        if (mContext == null) {
            // Reported through the listener rather than thrown; isRequesting is not set, so a
            // later call can proceed once setContext has run.
            safeCallback(() -> listener.onLocationError(new Error("Context未初始化")));
            return;
        }

        // Cleared by doRequest's success callback, or by its final error after the retries.
        isRequesting = true;

        // 初始化定位SDK
        if (mLocationManager == null) {
            // Created once from the stored application context and reused by later requests.
            mLocationManager = DIDILocationManager.getInstance(mContext);
        }

        // 获取一次性定位：此时 Context 已初始化，规避 NPE
        // 重置重试次数
        mRetryRemainCount = mMaxRetryCount;
        // Restoring the budget here gives each request the full retry count, whatever earlier
        // requests used.
        doRequest(needCityInfo, listener);
    }

}
