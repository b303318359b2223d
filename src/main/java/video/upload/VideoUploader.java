/*
 * Decides from a recorded video's size and the current network whether to encrypt and send it or
 * to delete it. processBeforeUpload routes to uploadFile, which posts through VideoUploadApi, and
 * reportFailure routes to reportFailedVideo, which posts a failure report with capture data
 * through DetectService. Both paths encrypt the file with a fresh key from CryptoUtil and send
 * that key's encoded form as the sc field. Progress and errors go to the optional tracker, and
 * nothing is reported while it is null.
 */
package video.upload;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;
import com.didichuxing.dfbasesdk.utils.NetworkUtils;

import device.info2.PackageUtils;

import basesdk.callback.ResultCallback;
import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import face.util.RequestConfig;

import jalnovel.core.JalnoVel;
import e.g.v0.a.detectdialog.CaptureState;
import jalnovel.detectdialog.net.DetectService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoUploader {

    public int mobileMaxSizeMb = 2;  // 移动网络大小限制，单位 M
    public int wifiMaxSizeMb = 20;   // wifi网络大小限制，单位 M
    public BuryPoint tracker;
    public Context context;

    /**
     * Leaves tracker null, so none of the reportVideoInfo calls fire for this instance.
     */
    public VideoUploader(int mobileMaxSizeMb, int wifiMaxSizeMb){
        this.mobileMaxSizeMb = mobileMaxSizeMb;
        this.wifiMaxSizeMb = wifiMaxSizeMb;
        this.context = JalnoVel.getAppContext();
    }

    public VideoUploader(int mobileMaxSizeMb, int wifiMaxSizeMb,BuryPoint tracker){
        this.mobileMaxSizeMb = mobileMaxSizeMb;
        this.wifiMaxSizeMb = wifiMaxSizeMb;
        this.tracker = tracker;
        this.context = JalnoVel.getAppContext();
    }

    public void processBeforeUpload(String mVideoPath) {
        String netType = "default";
        try {
            File file = new File(mVideoPath);
            // Size in whole kilobytes, rounded down; File.length returns 0 for a missing file, so
            // a missing path passes the size check.
            long videoLength = file.length()/1024;

            if (NetworkUtils.isWifi(context)) {
                netType = "wifi";
                // The limit is in kilobytes: with wifiMaxSizeMb at 20 it is 20,480, so a file of
                // 20,481 KB is deleted instead of uploaded.
                if (videoLength <= wifiMaxSizeMb * 1024) {
                    uploadFile(file);
                } else {
                    file.delete();
                }
            } else if (isMobileNetwork()) {
                netType = "4/5g";
                if (videoLength <= mobileMaxSizeMb * 1024) {
                    uploadFile(file);
                } else {
                    file.delete();
                }
            } else {
                // Any network that is neither Wi-Fi nor reported as 4g or 5g leads to deletion
                // without an upload.
                netType = "other";
                file.delete();
            }

            // This report runs after the upload has only been started, so it records the network
            // and the size, not the upload outcome.
            if(tracker != null){
                tracker.reportVideoInfo("beforeUpload","netType : "+netType+"  length : "+videoLength);
            }
        }catch (Throwable t){
            t.printStackTrace();
            if(tracker != null){
                tracker.reportVideoInfo("beforeUpload","netType : "+netType+"  exception : "+t.getMessage());
            }
        }

    }

    /**
     * Same size and network gating as processBeforeUpload, but only exceptions while building the
     * failure report are reported to the tracker.
     */
    public void reportFailure(String mVideoPath){
        try {
            File file = new File(mVideoPath);
            long videoLength = file.length()/1024;

            if (NetworkUtils.isWifi(context)) {
                if (videoLength <= wifiMaxSizeMb * 1024) {
                    reportFailedVideo(file);
                }else{
                    file.delete();
                }
            } else if (isMobileNetwork()) {
                if (videoLength <= mobileMaxSizeMb * 1024) {
                    reportFailedVideo(file);
                }else{
                    file.delete();
                }
            }else{
                file.delete();
            }
        }catch (Throwable t){
            t.printStackTrace();
        }

    }

    private boolean isMobileNetwork(){
        // The type strings are compared exactly, so any other value, including null, counts as not
        // mobile.
        String type = NetworkUtils.getNetworkInfo(context).type;
        return "4g".equals(type) ||
                "5g".equals(type);
    }

    private void uploadFile(File file) {
        // The same key encrypts the file below, and its encoded form travels in the sc field of
        // extra.
        byte[] keyInclude24bit = CryptoUtil.generateKey();
        final JSONObject params = new JSONObject();
        try {
            params.put("sc", CryptoUtil.encodeKey(keyInclude24bit));
            params.put("channel", "1");
            params.put("sdkVersion", JalnoVel.getSdkVersion());
            params.put("appVersion", context!=null?PackageUtils.getVersionName(context):PackageUtils.getDefaultVersionName());
            params.put("q", JalnoVel.getEncodedLog());
        } catch (Throwable t) {
            t.printStackTrace();
            if(tracker != null) {
                tracker.reportVideoInfo("startUpload", "exception0 : " + t.getMessage());
            }
        }
        if(tracker != null) {
            // This is logged before encryption, so a missing file shows up as exists : false ahead
            // of any encryption error.
            tracker.reportVideoInfo("startUpload", "exists : " + file.exists());
        }
        try {
            // The encrypted file returned by encryptFile is what gets sent; the original file is
            // not touched here.
            final File uploadFile = CryptoUtil.encryptFile(file, keyInclude24bit);
            JalnoVelParam param = JalnoVel.getListener().getSdkParam();
            // A new client is built for each upload; the token, bizCode as a string and oneId as
            // sessionId come from the SDK parameters at call time.
            VideoUploadApi.UploadApiFactory.create(context)
                    .uploadVideo(param.token
                            , "" + param.bizCode
                            , param.oneId
                            , uploadFile
                            , params.toString()
                            , new ResultCallback<NewBaseResult<ResultNothing>, ResultNothing>() {

                                @Override
                                public void onFailure(int ecode, String emsg) {
                                    if(tracker != null) {
                                        tracker.reportVideoInfo("uploadResult", "code : " + ecode + "  msg : " + emsg);
                                    }
                                }

                                @Override
                                public void onSuccess(ResultNothing data, int ecode, String emsg) {
                                    if(tracker != null) {
                                        tracker.reportVideoInfo("uploadResult", "success");
                                    }
                                }
                            });
        } catch (Throwable t) {
            t.printStackTrace();
            if(tracker != null) {
                tracker.reportVideoInfo("startUpload", "exception1 : " + t.getMessage());
            }
        }

    }

    private void reportFailedVideo(final File video) {
        try {
            JalnoVelParam param = JalnoVel.getListener().getSdkParam();
            // params becomes the form body; dataJson and, later on the main thread, video1 are
            // added to it.
            final Map<String, Object> params = new HashMap<>();
            params.put("oneId", param.oneId);
            params.put("token", param.token);
            params.put("bizCode", param.bizCode);

            JSONObject jsonObject = new JSONObject();
            final byte[] key = CryptoUtil.generateKey();
            jsonObject.put("sc", CryptoUtil.encodeKey(key));
            jsonObject.put("channel", "1");
            jsonObject.put("sdkVersion", JalnoVel.getSdkVersion());
            jsonObject.put("clientOS", "Android" + PackageUtils.getOsVersion());
            jsonObject.put("appVersion", context != null ? PackageUtils.getVersionName(context) : PackageUtils.getDefaultVersionName());

            // Any exception in this method, including one from these toString calls, drops the
            // whole report.
            jsonObject.put("temperature1", ApolloHolder.getTemperatureStart().toString());
            jsonObject.put("temperature2", ApolloHolder.getTemperatureEnd().toString());
            jsonObject.put("fingerprintCameraSwitch", ApolloHolder.isFingerprintCameraSwitch());
            jsonObject.put("fingerprintCameraLength", ApolloHolder.getCameraLength());
            // 调节白平衡的开始时间1
            jsonObject.put("temperature1SetupTemperatureStarTime", CaptureState.getFrameTime());
            // 调节白平衡的开始时间2
            jsonObject.put("temperature2SetupTemperatureStarTime", CaptureState.getLastFrameTime());
            // 调节白平衡的结束时间1
            jsonObject.put("temperature1SetupTemperatureEndTime", CaptureState.getSampleTime());
            // 调节白平衡的结束时间2
            jsonObject.put("temperature2SetupTemperatureEndTime", CaptureState.getElapsedTime());
            // 调节白平衡是否成功1
            jsonObject.put("temperature1SetupTemperatureSuccess", CaptureState.isCapturing());
            // 调节白平衡是否成功2
            jsonObject.put("temperature2SetupTemperatureSuccess", CaptureState.isPaused());
            // 录像开始时间
            jsonObject.put("recorderStarTime", CaptureState.getTotalTime());
            // 录像所有帧数
            jsonObject.put("allCount", CaptureState.getFrameCount());
            // 白平衡手动力度调节的硬件支持情况 HardwareSupportLevel
            jsonObject.put("hardwareSupportLevel", CaptureState.getState());
            // camera2开关
            jsonObject.put("isUseCamera2",ApolloHolder.isApplyCamera2());
            // 是否开启了白平衡手动调节
            jsonObject.put("isEnableManualWB", CaptureState.isRunning());

            // The JSON is serialized before the resets below, so the report keeps the values read
            // above.
            params.put("dataJson", jsonObject.toString());
            // These four CaptureState values are cleared once per report, after they have been
            // copied into dataJson.
            CaptureState.setFrameTime(0);
            CaptureState.setLastFrameTime(0);
            CaptureState.setSampleTime(0);
            CaptureState.setElapsedTime(0);

            // With a delay of 0, the work is queued to run on the main thread after this method
            // returns; encryption and the request happen there, so the catch below does not see
            // exceptions thrown inside run.
            ThreadHelper.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // video1 is added only when the path is non-empty, and it is encrypted with
                    // the same key whose encoding is in sc.
                    if (!TextUtils.isEmpty(video.getAbsolutePath())) {
                        File outFile = CryptoUtil.encryptFile(new File(video.getAbsolutePath()), key);
                        params.put("video1", outFile);
                    }

                    HttpClientFactory clientFactory = new HttpClientFactory(JalnoVel.getAppContext());
                    String channel = RequestConfig.basePath;

                    // A new DetectService client is built for each report, with apiVersion 1.0.0
                    // in the query; responses and failures are ignored.
                    clientFactory.create(DetectService.class, JalnoVel.resolveUrl(channel + "/dd_face_report_video_fail?apiVersion=1.0.0")) // 异常上报
                            .postForm(params, null, new RpcService.ResponseCallback<String>() {
                                @Override
                                public void onSuccess(String response) {
                                }

                                @Override
                                public void onFailure(IOException e) {
                                }
                            });
                }
            }, 0);

        } catch (Throwable t) {
            t.printStackTrace();
            if(tracker != null) {
                tracker.reportVideoInfo("reportFailure", "exception : " + t.getMessage());
            }
        }
    }

    /**
     * A static accessor for the tracker field; vu must not be null.
     */
    public static BuryPoint getTracker(VideoUploader vu){
        return vu.tracker;
    }
}
