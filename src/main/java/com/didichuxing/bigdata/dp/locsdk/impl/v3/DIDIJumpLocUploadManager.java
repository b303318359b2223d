/*
 * Detects location jumps and reports them to a server. updateCurrentGPS compares each new fix with
 * the previous one it kept. When both the distance and the implied speed exceed thresholds from
 * ApolloProxy, it calls uploadJumpLoc. That method builds a JSON record with both fixes, device
 * and user details, the satellite count and the latest order state, then gzips, encrypts and posts
 * it on the network thread. The order state comes from a listener that start registers and stop
 * removes.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.Build;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Const;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

import app.bluetooth.GestureConfig;
import device.info2.PackageUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

/**
 * 跳点上报管理器
 */
public class DIDIJumpLocUploadManager {

    /**
     * Previous fix, used as the base for the next jump check. It is null until the first fix
     * arrives after creation or after stop.
     */
    public DLocation mLastDIDILocation = null;
    public BizState mLastBizState = null;
    public String mLastOrderId = null;
    /**
     * Lets stop still unregister the listener when the ApolloProxy switch was turned off after
     * start.
     */
    private boolean mListenerRegistered = false;

    /**
     * Stores the latest state and order id so that uploadJumpLoc can include them in each report.
     */
    public BizStateListener sBizStateListener = new BizStateListener() {
        @Override
        public void onBizStateChanged(BizState state, String uid, String orderId) {
            mLastBizState = state;
            mLastOrderId = orderId;
        }
    };

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    public static class SingletonHolder {
        public static DIDIJumpLocUploadManager sInstance = new DIDIJumpLocUploadManager();
    }

    public static DIDIJumpLocUploadManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private DIDIJumpLocUploadManager() {
    }

    public void start() {
        if (!ApolloProxy.isAllowUploadJumpGPS()) {
            return;
        }
        BizManager.getIntance().registerBizStateListener(sBizStateListener);
        mListenerRegistered = true;
    }

    public void stop() {
        // Goes on if the switch is on or a listener was registered. It then clears all stored
        // state and unregisters.
        if (!ApolloProxy.isAllowUploadJumpGPS() && !mListenerRegistered) {
            return;
        }
        mLastDIDILocation = null;
        mLastBizState = null;
        mLastOrderId = null;
        BizManager.getIntance().unregisterBizStateListener(sBizStateListener);
        mListenerRegistered = false;
    }

    /**
     * 更新当前GPS坐标
     */
    public void updateCurrentGPS(final DLocation dIDILocation) {
        if (!ApolloProxy.isAllowUploadJumpGPS()) {
            return;
        }
        // The first fix only sets the base, because there is nothing to compare it with yet.
        if (mLastDIDILocation == null) {
            mLastDIDILocation = dIDILocation;
            return;
        }

        double distance = EvilTransform.calcdistance(mLastDIDILocation.getLongitude(),
                mLastDIDILocation.getLatitude(), dIDILocation.getLongitude(), dIDILocation.getLatitude());
        // A distance threshold of zero or less turns the check off. The distance is in whatever
        // unit calcdistance returns.
        if (ApolloProxy.getDistDriftThreshold() > 0 && distance > ApolloProxy.getDistDriftThreshold()) {
            // Times are in milliseconds and are cut down to whole seconds. A base at 10000 and a
            // new fix at 13500 give 3 seconds, so 300 distance units give a speed of 100, which
            // uploads if the speed threshold is 50. Fixes less than one second apart, or with an
            // earlier time, give 0 or less and are never reported.
            long timeDistance = (dIDILocation.getTime() - mLastDIDILocation.getTime()) / 1000;
            if (timeDistance > 0 && ApolloProxy.getSpeedDriftThreshold() > 0 &&
                    distance / timeDistance > ApolloProxy.getSpeedDriftThreshold()) {
                uploadJumpLoc(dIDILocation, mLastDIDILocation);
            }
        }

        // The new fix becomes the base whether or not a jump was reported, so a single outlier can
        // cause reports both for jumping away and for jumping back.
        mLastDIDILocation = dIDILocation;
    }

    /**
     * 上报跳点信息
     */
    public void uploadJumpLoc(final DLocation jumpLoc, DLocation baseLoc) {
        // Without an application context, no device or user details can be read, so nothing is
        // sent.
        Context context = DAppContextCache.INSTANCE.getApplicationContext();
        if (context == null) {
            return;
        }
        location_user_info_t uinfo = new location_user_info_t();
        uinfo.timestamp = System.currentTimeMillis();
        uinfo.modellevel = PackageUtils.getModel(context) + "/" + Build.VERSION.SDK_INT;
        uinfo.app_id = DIDILocationManagerImpl.appid;
        uinfo.uid = GestureConfig.getUid(context);
        uinfo.user_id = PackageUtils.getUserId(context);
        uinfo.app_version = PackageUtils.getAppVersion(context);
        gps_info_t sinfo = new gps_info_t();
        sinfo.ts = baseLoc.getTime();
        sinfo.lon = baseLoc.getLongitude();
        sinfo.lat = baseLoc.getLatitude();
        sinfo.acy = baseLoc.getAccuracy();
        sinfo.dir = baseLoc.getBearing();
        sinfo.coordinate = baseLoc.getCoordinateType();
        sinfo.spd = baseLoc.getSpeed();
        sinfo.isDrift = baseLoc.isDriftLoc();
        sinfo.driftTag = baseLoc.getDriftLocTag();
        gps_info_t jinfo = new gps_info_t();
        jinfo.ts = jumpLoc.getTime();
        jinfo.lon = jumpLoc.getLongitude();
        jinfo.lat = jumpLoc.getLatitude();
        jinfo.acy = jumpLoc.getAccuracy();
        jinfo.dir = jumpLoc.getBearing();
        jinfo.coordinate = jumpLoc.getCoordinateType();
        jinfo.spd = jumpLoc.getSpeed();
        jinfo.isDrift = jumpLoc.isDriftLoc();
        jinfo.driftTag = jumpLoc.getDriftLocTag();
        int fixLocSatelliteNum = GpsManager.getInstance().getFixLocSatelliteNum();
        // Each field is read once into a local, so the null check and ordinal() see the same value
        // even if the listener changes it meanwhile.
        BizState bizState = mLastBizState;
        int orderState = bizState == null ? -1 : bizState.ordinal();
        String orderId = mLastOrderId;
        // A missing order id is passed through formatString as an empty string.
        String bid = Const.formatString(orderId == null ? "" : orderId);
        StringBuilder json = new StringBuilder();
        json.append("{");
        json.append("\"user_info\"").append(":").append(uinfo.toJson())
                .append(",");
        json.append("\"satellite_num\"").append(":").append(fixLocSatelliteNum)
                .append(",");
        json.append("\"order_id\"").append(":").append(bid)
                .append(",");
        json.append("\"order_status\"").append(":").append(orderState)
                .append(",");
        json.append("\"base_gps\"").append(":").append(sinfo.toJson())
                .append(",");
        // base_gps is the previous fix and jump_gps is the new fix that triggered the report.
        json.append("\"jump_gps\"").append(":").append(jinfo.toJson());
        json.append("}");
        LogHelper.forceLogBamai("uploadJumpLoc requestJson:" + json.toString());

        byte[] requestData = null;
        try {
            requestData = json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogHelper.writeException(e);
        }
        try {
            // If encoding failed, no upload happens. Otherwise the payload is gzipped, then
            // encrypted, and sent only if encryption returns non-empty data.
            if (null != requestData && requestData.length > 0) {
                byte[] zipData = Const.getGZipCompressed(requestData);
                final byte[] bytes = Const.encrypt(zipData, false);
                if (bytes != null && bytes.length > 0) {
                    // Only the network call runs on the net thread. Building, compressing and
                    // encrypting happen on the caller's thread.
                    ThreadDispatcher.getNetThread().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                NetUtils.HttpResponse response = NetUtils.post4("https://map.example/v1/drift_collect", bytes);
                                // Only success is logged. Other response codes and exceptions are
                                // not retried.
                                if (response != null && response.httpRespCode == HttpURLConnection.HTTP_OK) {
                                    LogHelper.forceLogBamai("jumpLocServer upload success");
                                }
                            } catch (Exception e) {
                                LogHelper.writeException(e);
                            }
                        }
                    });
                }
            }
        } catch (OutOfMemoryError e) {
            LogHelper.forceLogBamai("-DIDILocBusinessHelperImpl- sendRequest:" +
                    e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

}
