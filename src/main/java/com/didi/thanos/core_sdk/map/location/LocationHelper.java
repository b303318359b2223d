/*
 * Static helpers over the DIDILocationManager singleton, looked up from the given Context on every
 * call. They start and stop location updates for a listener and read the last known fix. Each
 * method does nothing, or returns null, when the manager lookup yields null.
 */
package com.didi.thanos.core_sdk.map.location;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

public class LocationHelper {

  private static final String MODULE_NAME = "mapRouter.sdk";

  /**
   * 注销定位监听
   */
  public static void unRegisterListener(Context context, DIDILocationListener listener) {
    DIDILocationManager mLocationManager = DIDILocationManager.getInstance(context);
    if (mLocationManager != null) {
      mLocationManager.removeLocationUpdates(listener);
    }
  }

  /**
   * 开始位置定位监视
   */
  public static void registerListener(Context context,
      DIDILocationUpdateOption.IntervalMode updateMode, DIDILocationListener listener) {
    DIDILocationManager mLocationManager = DIDILocationManager.getInstance
        (context);
    if (mLocationManager != null) {
      // Starts from the manager's default option and overrides only the module key and the update
      // interval.
      DIDILocationUpdateOption locationOption = mLocationManager.getDefaultLocationUpdateOption();
      locationOption.setModuleKey(MODULE_NAME);
      locationOption.setInterval(updateMode);
      // 先移除旧的监听，再重新注册
      mLocationManager.removeLocationUpdates(listener);
      mLocationManager.requestLocationUpdates(listener, locationOption);
    }
  }

  /**
   * 当前定位信息
   */
  public static DIDILocation getLastKnownLocation(Context context) {
    DIDILocationManager mLocationManager = DIDILocationManager.getInstance(context);
    // Null here can mean the manager was unavailable, so callers must check the result.
    return mLocationManager != null ? mLocationManager.getLastKnownLocation() : null;
  }
}
