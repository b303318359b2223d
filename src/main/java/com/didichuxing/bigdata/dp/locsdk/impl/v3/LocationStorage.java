/*
 * Holds the SDK's shared location state in one instance, created by the JVM when SingletonHolder
 * is first loaded. updateCurrentLocation is the main path: it stores the newest fused point,
 * broadcasts it locally, and passes it to the scene helper and Omega. Unless the point repeats the
 * previous one, it is then appended to a 20-point history, sent for reverse geocoding, and passed
 * to the monitor and cache managers. Order POI methods, gated by an Apollo flag, keep one order's
 * start and end and push them to LocCacheManager for some order states. Reverse geocode results
 * live in GeoAddressManager once it can be built, otherwise in reverseGeoResult.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.common.DOrderPoi;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.geo.GeoAddressManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.monitor.LocMonitorManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 作用：
 * 1、保存定位相关数据（如：位置信息）
 * 2、SDK 对外组件数据交互（例如：对外广播）
 * 3、模块间数据交互（共用数据）
 *
 */
public class LocationStorage {

    public static final String ACTION_UPDATE_CURRENT_LOCATION = "com.didichuxing.bigdata.dp.locsdk.LocationStorage.ACTION_UPDATE_CURRENT_LOCATION";
    public static final String INTENT_EXTRA_DATA_LOCATION = "com.didichuxing.bigdata.dp.locsdk.LocationStorage.INTENT_EXTRA_DATA_LOCATION";
    // 缓存的定位点数量
    public final int LOCATIONS_SIZE = 20;

    // didi 融合定位后的最新定位点
    public volatile DIDILocation lastKnownLocation = null;

    // didi 反逆地址编译最新定位点
    public volatile ReverseGeoResult reverseGeoResult = null;

    // 保存最近20个 didi 融合定位点
    public Queue<DIDILocation> mRecentLocations = new ArrayBlockingQueue<>(LOCATIONS_SIZE);

    /**
     * Start and end of a single order; it is cleared when setOrderStartEnd gets a null argument or
     * when updateOrderState sees a closing state.
     */
    public DOrderPoi mOrderPoi = null;

    public Context mContext;

    public GeoAddressManager mGeoAddressManager;

    public LocMonitorManager mLocMonitorManager;

    /**
     * Read once in the constructor; while it is null GeoAddressManager is never built and
     * addresses fall back to the reverseGeoResult field.
     */
    public int[] mReverseAddressParams;

    public LocationManager mLocationManager;

    private LocationStorage() {
        mContext = DIDILocationManagerImpl.getAppContext();
        mReverseAddressParams = ApolloProxy.getInstance().getReverseAddressParams();
    }

    public static LocationStorage getInstance() {
        return SingletonHolder.sInstance;
    }

    public void init(@NonNull Context context) {
        mContext = context.getApplicationContext();
        // updateCurrentLocation calls mLocMonitorManager without a null check, so init has to run
        // before the first location update.
        mLocMonitorManager = new LocMonitorManager(mContext);
    }

    public static class SingletonHolder {
        public static LocationStorage sInstance = new LocationStorage();
    }

    public DOrderPoi getOrderPoi() {
        return mOrderPoi;
    }

    public void setOrderStartEnd(String travelId, String orderId, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> passPois) {
        //Apollo控制是否开启功能，不开启不缓存POI
        if (!ApolloProxy.getOrderPoiControlApollo().isOpen) {
            LogHelper.forceLogBamai("setOrderStartEnd fail: isOpen = false orderId:"+orderId);
            return;
        }

        // A null start, end or orderId clears the cached POI, whereas an empty orderId below
        // returns and leaves the earlier POI in place.
        if (start == null || end == null || orderId == null) {
            LogHelper.forceLogBamai("setOrderStartEnd fail: start == null || end == null");
            mOrderPoi = null;
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            LogHelper.forceLogBamai("setOrderStartEnd fail: orderId isEmpty");
            return;
        }
        if (mOrderPoi == null) {
            mOrderPoi = new DOrderPoi();
        }
        mOrderPoi.travelId = travelId;
        mOrderPoi.orderId = orderId;
        // Start and end are stored as clones of the caller's objects rather than the objects
        // themselves.
        mOrderPoi.start = start.clone();
        mOrderPoi.end = end.clone();
        LogHelper.forceLogBamai("setOrderStartEnd success: start:"+mOrderPoi.start.toString()+" end:"+mOrderPoi.end.toString());
    }

    public void updateOrderState(String orderId, int orderState) {
        if (!ApolloProxy.getOrderPoiControlApollo().isOpen) {
            LogHelper.forceLogBamai("updateOrderState fail: isOpen = false orderId:"+orderId+" orderState:"+orderState);
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            LogHelper.forceLogBamai("updateOrderState fail: orderId isEmpty");
            return;
        }
        if (mOrderPoi == null) {
            LogHelper.forceLogBamai("updateOrderState fail: mOrderPoi == null  orderId:"+orderId+" orderState:"+orderState);
            return;
        }
        // For the cached order, states 1, 5 and 6 clear the POI. State 5 matches here first, so of
        // 3, 4 and 5 below only 3 and 4 reach the cache update. orderId is non-null here because
        // setOrderStartEnd refuses a null one.
        if (mOrderPoi.orderId.equals(orderId) && (orderState == 5
                || orderState == 6 || orderState == 1)) {
            mOrderPoi = null;
        } else if (mOrderPoi.orderId.equals(orderId)){
            if (orderState == 3
                    || orderState == 4
                    || orderState == 5) {
                LocCacheManager.getInstance().updateOrderPoiLocation(mOrderPoi.start ,mOrderPoi.end);
                LogHelper.forceLogBamai("updateOrderPoiLocation success start:"+mOrderPoi.start.toString()+" end:"+mOrderPoi.end.toString());
            } else {
                LogHelper.forceLogBamai("updateOrderPoiLocation fail orderId:"+orderId+" orderState:"+orderState);
            }
        } else {
            LogHelper.forceLogBamai("updateOrderState fail: orderId!=mOrderPoi.orderId");
        }
    }

    /**
     * The location's toString is called on both paths, so the argument must not be null.
     */
    public void updateWifiLoc(DIDILocation didiLocation) {
        if (!ApolloProxy.getOrderPoiControlApollo().isOpen) {
            LogHelper.forceLogBamai("updateWifiLoc fail: isOpen = false didiLocation:"+didiLocation.toString());
            return;
        }
        LogHelper.forceLogBamai("updateWifiLoc success: didiLocation:"+didiLocation.toString());
        LocCacheManager.getInstance().updateWifiLocLocation(didiLocation);
    }

    /**
     * 更新 didi 最新融合的定位点
     *
     * @param location
     */
    public void updateCurrentLocation(@NonNull DIDILocation location, String callerFrom) {
        // The previous point is read before it is overwritten, because the monotonic-time check
        // needs the old value.
        DIDILocation lastLoc = lastKnownLocation;
        lastKnownLocation = location;

        // 发出广播
        broadcastCurrentLocation(lastKnownLocation);
        DIDISceneHelper.updateLastKnowGPSLocation(location);

        //Omega 打点
        OmegaUtils.trackLocTimestampMonotonic(lastLoc, lastKnownLocation, callerFrom);

        // A point with the same longitude, latitude, accuracy and time is still stored and
        // broadcast, but it is not added to the history or geocoded again, and it is not passed on
        // to the managers below.
        if(lastLoc != null) {
            if (Double.compare(lastLoc.getLongitude(), location.getLongitude()) == 0
                    && Double.compare(lastLoc.getLatitude(), location.getLatitude()) == 0
                    && Float.compare(lastLoc.getAccuracy(), location.getAccuracy()) == 0
                    && lastLoc.getTime() == location.getTime()) {
                return;
            }
        }

        // 保存最近的 LOCATIONS_SIZE 个定位点
        if (mRecentLocations == null) {
            // The field is public and can be replaced from outside, so it is rebuilt when it has
            // been set to null.
            mRecentLocations = new ArrayBlockingQueue<>(LOCATIONS_SIZE);
        }
        // The queue is bounded, and offer on a full one returns false and drops the new point. The
        // oldest point is therefore removed first: with 20 stored, the head goes and the new point
        // becomes the 20th.
        if (mRecentLocations.size() == LOCATIONS_SIZE) {
            mRecentLocations.remove();
        }
        mRecentLocations.offer(location);


        // 尝试反逆地址编译
        if (mGeoAddressManager != null) {
            // The manager is only created by setLastKnownAddress or getLastKnownAddress, so
            // location updates alone never start geocoding.
            mGeoAddressManager.reverseAddress(location);
        }
        mLocMonitorManager.updateCurrentLocation(location);

        LocCacheManager.getInstance().updateCurrentLocation(location);
    }

    public void setLastKnownAddress(@NonNull ReverseGeoResult geoResult, @NonNull String callerFrom) {
        // If the manager can't be built because the params are null, the result is kept in the
        // field instead.
        initGeoAddressManager();
        if (mGeoAddressManager != null) {
            mGeoAddressManager.setLastKnownAddress(geoResult, callerFrom);
        } else {
            reverseGeoResult = geoResult;
        }
    }

    private void initGeoAddressManager() {
        if (mGeoAddressManager == null) {
            if (mReverseAddressParams == null) {
                return;
            }
            mGeoAddressManager = new GeoAddressManager(DIDILocationManagerImpl.getAppContext(), mReverseAddressParams);
            // Carries over a result that was stored in the field while no manager existed.
            if (reverseGeoResult != null) {
                mGeoAddressManager.setLastKnownAddress(reverseGeoResult, "LocationStorage-init");
            }
        }
    }

    /**
     * 广播最新定位点
     *
     * @param location
     */
    private void broadcastCurrentLocation(DIDILocation location) {
        Intent intent = new Intent(ACTION_UPDATE_CURRENT_LOCATION);
        intent.putExtra(INTENT_EXTRA_DATA_LOCATION, location);

        // LocalBroadcastManager only reaches receivers registered inside this app process.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * 获取最近的定位点
     *
     * @return 定位点不超过20个
     */
    public List<DIDILocation> getRecentLocations(int count) {
        // Copies a snapshot of the queue, oldest first, so the returned sublist is a view of this
        // copy, not of the live queue. Example: 20 stored with count 5 returns entries 15 to 19. A
        // count of at least the size returns all of them, and a count of 0 returns an empty list.
        List<DIDILocation> locationList = new ArrayList<>(Arrays.asList(mRecentLocations.toArray(new DIDILocation[0])));
        printLog(locationList);
        int size = locationList.size();
        if (size > 0) {
            size = count >= size ? size : count;
            return locationList.subList(locationList.size() - size, locationList.size());
        } else {
            return locationList;
        }

    }

    /**
     * 打印定位点log，每个点间用分号隔开
     * @param recentLocations
     */
    private void printLog(List<DIDILocation> recentLocations) {
        StringBuilder logStr = new StringBuilder();
        for (DIDILocation didiLocation : recentLocations) {
            logStr.append(didiLocation.getLongitude())
                    .append(",")
                    .append(didiLocation.getLatitude())
                    .append(",")
                    .append(didiLocation.getBearing())
                    .append(",")
                    .append(didiLocation.getTime())
                    .append(",")
                    .append(didiLocation.getLocalTime())
                    .append(";");
        }
        LogHelper.forceLogBamai("getRecentLocations => " + logStr.toString());
    }

    /**
     * 获取最新的逆地址结果
     * @return
     */
    @Nullable
    public ReverseGeoResult getLastKnownAddress() {
        // Returns null while location permission or the location switch is off, even when an
        // address is stored.
        if(Utils.isLocPermissionOrLocSwitchOff(mContext)) {
            return null;
        }

        initGeoAddressManager();
        if (mGeoAddressManager != null) {
            return mGeoAddressManager.getLastKnownGeoAddress();
        }
        return reverseGeoResult;
    }

    /**
     * 获取最新点
     * @return
     */
    public DIDILocation getLastKnownLocation() {
        if(Utils.isLocPermissionOrLocSwitchOff(mContext)) {
            return null;
        }

        // 使用 30s 作为最后一个同步的定位点是否失效的判据
        if(lastKnownLocation != null && (System.currentTimeMillis() - lastKnownLocation.getLocalTime()) > 30 * 1000){
            // Example: a point whose local time is 35 s old is marked not effective. The shared
            // object itself is changed, and it stays so until updateCurrentLocation replaces it.
            lastKnownLocation.setEffective(false);
        }

        return lastKnownLocation;
    }

    @SuppressLint("MissingPermission")
    public Location getLastKnownOsLocation(@NonNull String provider) {
        if(Utils.isLocPermissionOrLocSwitchOff(mContext)) {
            return null;
        }

        if (TextUtils.isEmpty(provider)) {
            return null;
        }

        if(mLocationManager == null){
            // The system service is looked up on first use and then cached in the field.
            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }

        // Permission is checked through Utils above, which is why the lint warning is suppressed
        // on this method.
        return mLocationManager.getLastKnownLocation(provider);
    }

}
