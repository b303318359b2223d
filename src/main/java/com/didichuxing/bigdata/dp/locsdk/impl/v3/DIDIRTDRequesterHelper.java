/*
 * Picks the freshest usable position from a GPS fix and a cached location, then sends it with
 * device and user details as a gzipped, encrypted JSON request for correction data on a background
 * network thread. updateGps is the entry point. It throttles through the shared static
 * sLastRequestTime, calls getNearestGps for coordinates, builds the payload and posts it through
 * postWithRetry. A successful reply is parsed by Gson into RTDResponse and RTDData, and its data
 * and base coordinates are handed to LocationProvider and GnssTraceManager.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Base64;

import com.didi.flp.utils.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Const;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import app.device.info.system.SystemUtils;
import app.identity.core.util.IdentityUtils;
import app.location.fusion.LocationProvider;
import app.gnss.trace.GnssTraceManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

public class DIDIRTDRequesterHelper {

    /**
     * Values for diff_data_source; updateGps sends the configured dataSource from ApolloProxy
     * rather than either of these constants.
     */
    public static final String DIFF_DATA_SOURCE_LIUFEN = "1";
    public static final String DIFF_DATA_SOURCE_QIANXUN = "2";
    /**
     * Wall-clock milliseconds of the last request that passed the throttle and freshness checks;
     * the initial -1 lets the first unforced call through, since now minus -1 exceeds any
     * configured interval.
     */
    public static long sLastRequestTime = -1;

    public static final String serverUrl = "https://rtd.maps.example/v1/rtd";

    /**
     * Used here only to parse response bodies, so pretty printing has no effect on the request,
     * which is built by hand.
     */
    public static final Gson sGson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Returns {longitude, latitude} from whichever source is fresh, or null when both are missing
     * or stale. A source is stale when now minus its time exceeds timeOutInterval, and an age
     * equal to the limit still counts as fresh. Example: now 10000, GPS at 8000 (age 2000), cache
     * at 9000 (age 1000), timeout 5000; both are fresh, and 2000 > 1000, so the cached location
     * wins.
     */
    public static double[] getNearestGps(Location curGps, DLocation lastDIDILocFromMemCache,
            long curTime, long timeOutInterval) {
        long now = curTime;

        // A missing source keeps Long.MAX_VALUE as its age, so it counts as timed out for any
        // timeout below that value.
        long lastGpsTimeInterval = Long.MAX_VALUE;
        if (curGps != null) {
            lastGpsTimeInterval = now - curGps.getTime();
        }
        long lastDIDILocFromMemCachePhoneServerTimeInterval = Long.MAX_VALUE;
        if (lastDIDILocFromMemCache != null) {
            lastDIDILocFromMemCachePhoneServerTimeInterval =
                    now - lastDIDILocFromMemCache.getTime();
        }

        boolean isLastGpsTimeOut = lastGpsTimeInterval > timeOutInterval ? true : false;
        boolean isLastNLPTimeOut =
                lastDIDILocFromMemCachePhoneServerTimeInterval > timeOutInterval ? true : false;

        // 如果x seconds内没有gps 且 nlp，则忽略本次请求
        if ((curGps == null || isLastGpsTimeOut)
                && (lastDIDILocFromMemCache == null || isLastNLPTimeOut)) {
            return null;
        }

        // Reaching here means the cache passed the check above, so it is non-null and fresh.
        if (curGps == null || isLastGpsTimeOut) {
            return new double[] {lastDIDILocFromMemCache.getLongitude(),
                    lastDIDILocFromMemCache.getLatitude()};
        }

        if (lastDIDILocFromMemCache == null || isLastNLPTimeOut) {
            return new double[] {curGps.getLongitude(), curGps.getLatitude()};
        }

        // 有gps和看看nlp谁时间最新，优先选择gps
        if (lastGpsTimeInterval <= lastDIDILocFromMemCachePhoneServerTimeInterval) {
            return new double[] {curGps.getLongitude(), curGps.getLatitude()};
        } else {
            return new double[] {lastDIDILocFromMemCache.getLongitude(),
                    lastDIDILocFromMemCache.getLatitude()};
        }
    }

    /**
     * The timeout argument is never passed to the post; it only selects the retry stage. 0 retries
     * at stage 1000, 1000 sleeps one second and retries at stage -1, and any other value rethrows.
     * Called with 1000 from updateGps, a socket timeout gets one retry after the pause. Errors
     * other than timeouts are logged and rethrown with no retry.
     */
    public static NetUtils.HttpResponse postWithRetry(byte[] params, long defaultSoTimeout)
            throws IOException {
        try {
            return NetUtils.post4(serverUrl, params);
        } catch (Exception e) {
            // 不是socket exception，直接往上报告
            if ((e instanceof SocketTimeoutException)) {
                // The cast truncates to int; only 0 and 1000 lead to another attempt.
                switch ((int) defaultSoTimeout) {
                    case 0:
                        LogHelper.write("[DIDIRTDRequesterHelper] time out 1 time");
                        return postWithRetry(params, 1000);
                    case 1000:
                        LogHelper.write("[DIDIRTDRequesterHelper] time out 2 times");
                        try {
                            // An interrupt is only logged and the retry still runs.
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            LogHelper.writeException(e1);
                        }
                        return postWithRetry(params, -1);
                    default:
                        // 重试后仍超时，直接抛给上层，上层写日志。
                        LogHelper.write("[DIDIRTDRequesterHelper] time out 4 times");
                        throw e;
                }
            } else {
                LogHelper.writeException(e);
                throw e;
            }
        }
    }

    /**
     * Returns without sending when there is no context or LocationProvider reports it is
     * unavailable. isForceSend skips only the interval throttle; the freshness check in
     * getNearestGps still applies.
     */
    public static void updateGps(final Context context, Location curGps,
            DLocation lastDIDILocFromMemCache, boolean isForceSend) {
        if (context == null) {
            LogHelper.forceLogBamai("[DIDIRTDRequesterHelper] updateGps: context == null");
            return;
        }
        if (!LocationProvider.getInstance(context).isAvailable()) {
            return;
        }

        long now = System.currentTimeMillis();

        // 如果非强制调用，就判断当前时间是否大于上传时间+输入的时间间隔
        if (!isForceSend) {
            long diffTime = now - sLastRequestTime;
            // Example: interval 10000, last request at 50000, now 55000; diff 5000 < 10000, so the
            // call returns.
            if (diffTime < ApolloProxy.getInstance().getRtdExperiment().interval) {
                return;
            }
        }

        long timeOutInterval = ApolloProxy.getInstance().getRtdExperiment().timeOut;
        double[] nowLocation = getNearestGps(curGps, lastDIDILocFromMemCache, now, timeOutInterval);
        if (nowLocation == null || nowLocation.length < 2) {
            LogHelper.forceLogBamai("[DIDIRTDRequesterHelper] updateGps: gps time out or null");
            return;
        }

        // Stamped before the payload is built or sent, so a later encoding or network failure
        // still counts against the interval.
        sLastRequestTime = now;

        location_user_info_t userInfo = new location_user_info_t();
        userInfo.timestamp = System.currentTimeMillis();
        userInfo.modellevel = SystemUtils.getModel(context) + "/" + Build.VERSION.SDK_INT;
        userInfo.app_id = DIDILocationManagerImpl.appid;
        userInfo.uid = IdentityUtils.getUid(context);
        userInfo.user_id = SystemUtils.getUserId(context);
        userInfo.app_version = SystemUtils.getAppVersion(context);
        // Random id from 0 to 99999, so ids can repeat across requests.
        long traceId = (long) (Math.random() * 100000);
        double lon = nowLocation[0];
        double lat = nowLocation[1];
        String dataSource = String.valueOf(
                ApolloProxy.getInstance().getRtdExperiment().dataSource);

        // The JSON is concatenated by hand. String fields go through Const.formatString, while
        // trace_id, lon and lat are written as bare numbers.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"user_info\":").append(userInfo.toJson()).append(",");
        builder.append("\"sdk_version\":").append(Const.formatString("4.0.2.233")).append(",");
        builder.append("\"version\":").append(Const.formatString("202605090824")).append(",");
        builder.append("\"trace_id\":").append(traceId).append(",");
        builder.append("\"diff_data_source\":").append(Const.formatString(dataSource)).append(",");
        builder.append("\"lon\":").append(lon).append(",");
        builder.append("\"lat\":").append(lat);
        builder.append("}");

        String log = builder.toString();
        LogHelper.forceLogBamai("[DIDIRTDRequesterHelper] rtdReq => " + log);

        // If encoding fails, data stays null and nothing is sent.
        byte[] data = null;
        try {
            data = log.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogHelper.writeException(e);
        }

        try {
            if (data != null && data.length > 0) {
                // 压缩gzip + 加密
                final byte[] encryptedBytes = Const.encrypt(Const.getGZipCompressed(data), false);
                if (encryptedBytes == null || encryptedBytes.length <= 0) {
                    return;
                }

                // The network thread is started on first use.
                if (!ThreadDispatcher.getNetThread().isAlive()) {
                    ThreadDispatcher.getNetThread().start();
                }

                ThreadDispatcher.getNetThread().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs off the caller's thread; passing 1000 allows one retry after a
                            // one-second pause on a socket timeout.
                            NetUtils.HttpResponse response = postWithRetry(encryptedBytes, 1000);
                            if (response != null) {
                                if (response.httpRespCode == 200 && response.body != null
                                        && !response.body.isEmpty()) {
                                    RTDResponse resp = sGson.fromJson(response.body,
                                            RTDResponse.class);
                                    long requestTimestampMills = resp.getTimestamp();

                                    // Only a zero code with an empty message feeds the result
                                    // back; any other reply is dropped without logging.
                                    if (resp.retCode == 0 && resp.retMsg.isEmpty()) {
                                        RTDData data = resp.getRtdData();
                                        // LocationProvider receives the hex rendering of the
                                        // decoded data, while GnssTraceManager below receives the
                                        // raw Base64 string.
                                        LocationProvider.getInstance(context).onLocationFeedback(
                                                requestTimestampMills, data
                                                        .getDecodedDataAsUtf8String(),
                                                data.getBaseLng(), data.getBaseLat(),
                                                data.getBaseAlt());
                                        GnssTraceManager.getInstance().recordSample(data.getData(),
                                                requestTimestampMills,
                                                data.getBaseLng(),
                                                data.getBaseLat(), data.getBaseAlt());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the request or parsing, including a final timeout
                            // from postWithRetry, ends here and is only logged.
                            String eName = e.getClass().getSimpleName();
                            String eMsg = e.getMessage();
                            String errMsg = "[DIDIRTDRequesterHelper] sendRequest:" + eName + ": "
                                    + eMsg;
                            LogHelper.write(errMsg);
                        }
                    }
                });
            }
        } catch (OutOfMemoryError e4) {
            // Catches memory exhaustion during compression, encryption or queueing; the request is
            // dropped after logging.
            String eName = e4.getClass().getSimpleName();
            String eMsg = e4.getMessage();
            String errMsg = "[DIDIRTDRequesterHelper] sendRequest:" + eName + ": " + eMsg;
            LogHelper.write(errMsg);
        }
    }

    /**
     * Correction payload mapped by Gson from the reply's rtd object. data holds Base64 text, and
     * the lng, lat and altitude keys fill the base position fields.
     */
    public static class RTDData {
        @SerializedName("station_id")
        public String stationId;
        @SerializedName("data")
        public String data;
        @SerializedName("lng")
        public double baseLng;
        @SerializedName("lat")
        public double baseLat;
        @SerializedName("altitude")
        public double baseAlt;

        public RTDData() {
        }

        public RTDData(String stationId, String data) {
            this.stationId = stationId;
            this.data = data;
        }

        public double getBaseAlt() {
            return baseAlt;
        }

        public double getBaseLat() {
            return baseLat;
        }

        public double getBaseLng() {
            return baseLng;
        }

        public String getData() {
            return data;
        }

        /**
         * Null or empty data yields an empty array without calling Base64.decode.
         */
        public byte[] getDecodedData() {
            if (data == null || data.isEmpty()) {
                return new byte[] {};
            }
            return Base64.decode(data, Base64.DEFAULT);
        }

        /**
         * Returns uppercase hex pairs, each followed by a space, rather than decoded text; bytes
         * 0x0A and 0xFF give "0A FF ". Empty data gives an empty string.
         */
        public String getDecodedDataAsUtf8String() {
            byte[] data = getDecodedData();
            if (data == null || data.length == 0) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                byte oneByte = data[i];
                builder.append(String.format("%02X ", oneByte));
            }
            return builder.toString();
        }

        public String getStationId() {
            return stationId;
        }

        @Override
        public String toString() {
            return "RTDData{" +
                    "stationId='" + stationId + '\'' +
                    ", data='" + data + '\'' +
                    ", baseLng=" + baseLng +
                    ", baseLat=" + baseLat +
                    ", baseAlt=" + baseAlt +
                    '}';
        }
    }

    /**
     * Gson target for the whole reply body; timestamp is passed on with the correction data to
     * both consumers.
     */
    public static class RTDResponse {
        @SerializedName("ret_code")
        public int retCode;
        @SerializedName("ret_msg")
        public String retMsg;
        @SerializedName("timestamp")
        public long timestamp;
        @SerializedName("rtd")
        public RTDData rtdData;

        public RTDResponse() {
        }

        public RTDResponse(int retCode, String retMsg, long timestamp, RTDData rtdData) {
            this.retCode = retCode;
            this.retMsg = retMsg;
            this.timestamp = timestamp;
            this.rtdData = rtdData;
        }

        public int getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public RTDData getRtdData() {
            return rtdData;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            return "RTDResponse{" +
                    "retCode=" + retCode +
                    ", retMsg='" + retMsg + '\'' +
                    ", timestamp=" + timestamp +
                    ", rtdData=" + rtdData +
                    '}';
        }
    }
}
