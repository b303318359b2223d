/*
 * Counts the calls that pass a location on to navigation, records gaps of 1500 ms or more between
 * consecutive calls, and every 15 minutes sends the totals as one Omega event. All state is static
 * and shared. uploadLocToNavOmega updates the count, the gap map and both timestamps, and after
 * each reporting window it clears the count and map through resetLocOutInfo. resetTime clears the
 * two timestamps, so the next valid call starts a new window without measuring a gap.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.omega.sdk.Omega;

import app.vdr.trace.TraceManager;
import app.gnss.trace.VdrSensorConfig;
import device.info2.PackageUtils;

import java.util.HashMap;

public class LocOutToNavOmegaUtils {
    //统计周期内的定位uploadLocToNavOmega调用次数
    public static int locOutputTotalCount = 0;
    // 保存相邻点的时间间隔（>=1500ms）
    //key:上一个定位点时间
    //value：与上一个定位点的时间间隔
    public static HashMap<Long, Long> delayInfoMap = new HashMap<>();

    /**
     * Start of the current reporting window; 0 means no window is open, so the next valid call
     * opens one and reports nothing.
     */
    public static long lastOmegaUploadTime = 0;

    public static long lastLocOutputTime = 0;
    //相邻两次uploadLocToNavOmega调用间隔超过此值时记录
    public final static long LOC_OUTPUT_TO_NAV_DELAY_TIME = 1500;
    //omega埋点打点频率（15分钟）
    public static final long OG_UPLOAD_SAMPLE_TIME_MS = 1000 * 60 * 15;
    //上传间隔超标omega
    public static final String OG_LOC_OUTPUT_TO_NAV = "pub_loc_output_to_nav_bt";

    /**
     * 重置lastOmegaUploadTime、lastLocOutputTime
     */
    public static void resetTime() {
        lastOmegaUploadTime = 0;
        lastLocOutputTime = 0;
    }

    /**
     * 重置locOutputTotalCount、delayInfoMap
     */
    public static void resetLocOutInfo() {
        locOutputTotalCount = 0;
        delayInfoMap.clear();
    }

    /**
     * 定位结果透传导航uploadLocToNav被调用时，状态统计
     * @param currentTime 本次上传定位时间
     */
    public static void uploadLocToNavOmega(long currentTime) {
        //上传定位时间没有更新
        if(currentTime <= 0){
            return;
        }
        //上传次数统计
        locOutputTotalCount = locOutputTotalCount + 1;
        // Example: previous call at 10000 and this one at 12000 gives 2000, which is at least
        // 1500, so the map gets {10000=2000}; a 1000 ms gap is only counted, not stored.
        long timeDiff = currentTime - lastLocOutputTime;
        //保存相邻上传间隔时间
        if (lastLocOutputTime > 0) {
            if (timeDiff >= LOC_OUTPUT_TO_NAV_DELAY_TIME) {
                delayInfoMap.put(lastLocOutputTime, timeDiff);
            }
        }
        //保存当前上传时间，赋值到上次上传时间
        lastLocOutputTime = currentTime;
        //初次上传进行记录
        if (lastOmegaUploadTime == 0) {
            // The first call of a window has already been counted above, so it is included in that
            // window's total.
            lastOmegaUploadTime = currentTime;
            return;
        }
        //如果距上次上报超过单位时间
        if( currentTime - lastOmegaUploadTime >= OG_UPLOAD_SAMPLE_TIME_MS) {
            //上传Omega
            if (VdrSensorConfig.isOmegaUploadEnabled()) {
                // The window still advances and the counters are still cleared when upload is
                // disabled, so that window's figures are dropped.
                HashMap<String, Object> param = new HashMap<>();
                param.put("loc_total_count", locOutputTotalCount);
                if (!delayInfoMap.isEmpty()) {
                    // HashMap.toString renders the gaps as "{prevTime=gap, ...}"; the key is left
                    // out entirely when no gap reached the threshold.
                    param.put("delay_info_array", delayInfoMap.toString());
                }
                param.put("device_model", PackageUtils.getDeviceModel());
                param.put("order_id", TraceManager.getInstance().getOrderId());
                param.put("driver_state", TraceManager.getInstance().getOrderStatus());
                param.put("is_back_ground", PackageUtils.isBackground());
                Omega.trackEvent(OG_LOC_OUTPUT_TO_NAV, param);
            }
            //更新埋点上传时间
            lastOmegaUploadTime = currentTime;
            // lastLocOutputTime is kept, so a gap that spans the window boundary is still measured
            // and goes into the next window.
            resetLocOutInfo();
        }
    }


}
