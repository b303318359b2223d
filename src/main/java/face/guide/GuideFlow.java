/*
 * Runs a face liveness capture flow on top of UploadBusiness. getRawResponse builds the guide
 * request from device data, extra info and model file digests, with one fresh key per request.
 * toGuideResult turns the server reply into a single card and stores guideResponse and
 * captureInfo, which almost every later method reads. invokeCallback registers an agreement
 * handler and then queries authorization. shouldInterceptResult may check or fetch a liveness
 * license. requestUpload runs security collection, then uploadSamples watermarks, encrypts and
 * assembles the multipart fields. handleResult and goNextCard end a round by showing an appeal
 * dialog or dispatching the result, and factory methods supply the capture, tip, hint and
 * result-page parts.
 */
package face.guide;

import torbetix.sdk.util.FileMd5Util;
import sdk.base.kit.http.FilePart;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.PreviewCallbackStatus;
import com.didi.safety.jalnovel.R;
import com.didi.safety.jalnovel.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.safety.jalnovel.business.model.RandomPositionParam;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.cysaro.appeal.AppealParam;
import com.didi.security.cysaro.appeal.activity.AppealResultAct;
import com.didi.security.cysaro.behavior.BehaviorTraceData;
import com.didi.security.cysaro.bioassay.CysaRoGuideParam;
import com.didi.security.cysaro.bioassay.CysaRoGuideResponseResult;
import com.didi.security.cysaro.fpp.FppAuthResult;
import com.didi.security.cysaro.h5face.H5FaceContainer;
import com.didi.security.cysaro.protocol.AuthCheckParam;
import com.didi.security.cysaro.protocol.AuthResult;
import com.didi.security.cysaro.protocol.SignFaceAgreementAct;
import com.didi.security.wireless.SecurityManager;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.omega.sdk.Omega;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;

import face.core.AppealHelper;
import face.auth.AuthApiClient;
import face.auth.Placeholder;
import face.auth.SignAgreementHandler;
import face.license.LicenseApiClient;
import face.util.FrameEncoder;
import face.util.LivenessConfig;
import face.util.RequestConfig;
import face.util.ZipUtils;
import video.upload.VideoUploader;
import jalnovel.PreviewCallbackManager;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import e.g.v0.a.detectdialog.ActionCallback;
import e.g.v0.a.detectdialog.UploadBusiness;
import e.g.v0.a.detectdialog.UploadRecord;
import jalnovel.ui.capture.CapturePresenter;
import jalnovel.ui.capture.OverlayView;
import jalnovel.ui.capture.TipView;
import jalnovel.ui.capture.UploadPresenter;
import jalnovel.detectdialog.config.DetectParam;
import guide.view.GuidePresenter;
import guide.view.GuideViewContract;
import guide.view.HintView;
import guide.view.ResultPage;
import jalnovel.dialog.CustomDialogBuilder;
import app.safety.onesdk.core.config.CaptureConfig;
import app.safety.onesdk.core.config.BizOptions;
import app.safety.jalnovel.base.util.ImageUtils;
import app.view.util.NfcAvailability;
import jalnovel.watermark.LightEvent;
import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.dfbasesdk.utils.Logger;
import com.didichuxing.dfbasesdk.utils.PreferenceStore;
import com.didichuxing.dfbasesdk.utils.RouteBundleUtils;
import device.info2.PackageUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideFlow extends UploadBusiness<CysaRoGuideParam, CysaRoGuideResponseResult> {
    /**
     * handleResult opens the appeal dialog for CODE_ALIVE_SUCCESS, CODE_ALIVE_RETRY,
     * CODE_ALIVE_FAIL and CODE_SERVER_TIMEOUT. CODE_ALIVE_TIMEOUT is not in that list, so it goes
     * straight to dispatchResult like any other code.
     */
    public static final int CODE_ALIVE_SUCCESS = 100001;
    public static final int CODE_ALIVE_RETRY = 100002;
    public static final int CODE_ALIVE_FAIL = 100004;
    public static final int CODE_ALIVE_TIMEOUT = 100003;
    public static final int CODE_SERVER_TIMEOUT = 666666;

    /**
     * initLicense creates this and registers livenessLicenseManager with it. fetchLicense calls
     * manager.getContext, so initLicense must run before fetchLicense; shouldInterceptResult keeps
     * that order.
     */
    public Manager manager = null;
    public LivenessLicenseManager livenessLicenseManager = null;

    /**
     * clearSessionCache resets this each time capture restarts. confirmExit subtracts it from the
     * current time to report how many seconds the user spent before quitting.
     */
    public long startTime;
    /**
     * startUpload sets this to false, and handleResult and goNextCard set it back to true. The
     * capture presenter's isFlowDetectEnabled returns it, so detection is reported as off while an
     * upload round is in progress.
     */
    public boolean detectEnabled = true;
    /**
     * Set only by toGuideResult. Most methods dereference it directly, so they must run after the
     * guide response has arrived; buildBuryPoint and trackUploadStart are the exceptions that
     * check for null.
     */
    public CysaRoGuideResponseResult guideResponse;
    /**
     * Taken from guideResponse.captureInfo and may be null. isRealTimeUpload and buildBuryPoint
     * treat null as not real-time ("0").
     */
    public CysaRoGuideResponseResult.CaptureInfo captureInfo;
    public final Context context = JalnoVel.getAppContext();
    /**
     * Created lazily by createPresenter and reused afterwards. The same instance is returned by
     * createTipView and notified on detect start and finish.
     */
    public FaceDetectView guideState;
    /**
     * Written only by runSecurityCollect with api "0" and only when that collection is enabled.
     * buildExtraInfo sends it as "wsgenv".
     */
    public String wsgEnv;
    /**
     * Written by runSecurityCollect with api "1". uploadSamples sends it as "wsgenv" inside the
     * upload extra.
     */
    public String createLivenessView;
    /**
     * Filled from detectPresenter.buildDebugInfo in the same api "1" collection. It is encrypted
     * with the upload key before it goes into the extra JSON.
     */
    public String sensorData;
    /**
     * Replaced on every createPresenter call. uploadSamples, runPictureUpload, trackUploadEnd and
     * the exit dialog all read the latest instance.
     */
    public FaceDetectPresenter detectPresenter;
    /**
     * The cached license expiry, in seconds, as returned by checkCachedLicense in initLicense.
     * fetchLicense forwards it to the server as "checkCachedLicense".
     */
    public long cachedLicense;
    /**
     * Path set via setPendingUploadPath. When video upload and retry are both enabled,
     * handleResult and goNextCard report it through VideoUploader.reportFailure and then clear it
     * so it is reported only once.
     */
    public String pendingUploadPath;
    /**
     * Holds a pending video path despite its name; it is set by setPendingVideoPath.
     * uploadPendingVideo consumes it and resets it to an empty string.
     */
    public String getResponseClass;

    public GuideFlow(JalnoVelParam param) {
        super(param);
    }

    /**
     * Receives the outcome of runPictureUpload and ZipUtils.packZip. An empty or missing zip path
     * is still treated as success by uploadSamples.
     */
    public interface FaceCallback {
        void onVideoReady(String zipFile);
        void onFailed(String error);
    }
    /**
     * Wraps image bytes with a JSON block holding the session id under "si" and the current time
     * in milliseconds under "ts", using RouteBundleUtils.embedMeta. A null input returns null. Any
     * failure returns the input array unchanged, so callers always get something to encrypt and
     * upload.
     */
    private byte[] encryptWithMeta(Context ctx, byte[] data, String si) {
        if (data == null) {
            return null;
        }
        byte[] processed = data;
        try {
            JSONObject meta = new JSONObject();
            meta.put("si", si);
            meta.put("ts", System.currentTimeMillis());
            processed = RouteBundleUtils.embedMeta(ctx, data, meta.toString());
        } catch (Throwable e) {
            // 失败时降级为原始数据
        }
        return processed;
    }

    /**
     * 初始化FppLicense
     *
     * @return 缓存的license离过期大于3小时时返回true
     */
    private boolean initLicense() {
        manager = new Manager(JalnoVel.getAppContext());
        livenessLicenseManager = new LivenessLicenseManager(JalnoVel.getAppContext());
        manager.registerLicenseManager(livenessLicenseManager);

        // Both values are in seconds. For example, an expiry 20,000 s after now exceeds the 10,800
        // s threshold and returns true; one 3,600 s away returns false and leads to fetchLicense.
        // The value is also stored in cachedLicense for that request.
        cachedLicense = livenessLicenseManager.checkCachedLicense();
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        long leastThreeHours = TimeUnit.HOURS.toSeconds(3);
        //离过期时间大于3小时，使用缓存
        if (cachedLicense - currentTimeStamp > leastThreeHours) {
            return true;
        }
        return false;
    }

    /**
     * 校验人脸协议授权状态
     */
    private void checkAuth() {
        // Start time for the auth tracking calls. Each callback reports it together with its own
        // completion time.
        long startTime = System.currentTimeMillis();

        final AuthApiClient authApi = new AuthApiClient(context);
        AuthCheckParam param = new AuthCheckParam();
        param.bizCode = this.sdkParam.bizCode;
        param.token = this.sdkParam.token;
        param.buildExtra("language", this.sdkParam.locale);

        // Every outcome either opens the agreement screen (through saveAgreement) or posts a
        // Placeholder event. The SignAgreementHandler registered in invokeCallback listens on that
        // same event bus.
        authApi.queryAuth(param, new AbsHttpCallback<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                // A reply without data or a result is tracked as RESULT_EMPTY and then handled
                // like a failure.
                if (authResult == null || authResult.data == null || authResult.data.result == null) {
                    buildBuryPoint().trackAuthFailed(ResultCode.RESULT_EMPTY.code, null, startTime, System.currentTimeMillis());
                    EventBusHelper.post(new Placeholder());
                } else {
                    AuthResult.Result result = authResult.data.result;
                    buildBuryPoint().trackAuthSuccess(authResult.data.code, authResult.data.message, result.status, result.docId, startTime, System.currentTimeMillis());

                    saveAgreement(result);
                }
            }

            @Override
            public void onFailed(int err, String errMsg) {
                buildBuryPoint().trackAuthFailed(err, errMsg, startTime, System.currentTimeMillis());
                EventBusHelper.post(new Placeholder());
            }
        });
    }
    /**
     * resolve the view color scheme
     */
    private GuideResponseResult.ViewColor resolveViewColor() {
        // Must run after guideResponse is set; toGuideResult assigns it first. The three style
        // checks are separate if statements comparing one value, so at most one of them replaces
        // the defaults.
        GuideResponseResult.ViewColor viewColor = null;
        // A server color scheme wins and is also kept on sdkParam. Otherwise the default is used,
        // replaced for config styles 1, 2 and 3. Either way the result is stored in the JalnoVel
        // config.
        if (guideResponse.viewColor != null) {
            viewColor = guideResponse.viewColor;
            this.sdkParam.viewColor = viewColor;
        } else {
            viewColor = new GuideResponseResult.ViewColor();

            viewColor.themeColor = "#FF7E33";
            viewColor.gradientStartColor = "#FF5303";
            viewColor.gradientEndColor = "#FF9143";

            if (JalnoVel.getConfig().style == 1) {
                viewColor.themeColor = "#7F00FF";
                viewColor.gradientStartColor = "#7F00FF";
                viewColor.gradientEndColor = "#7F00FF";
            }

            if (JalnoVel.getConfig().style == 2) {
                viewColor.themeColor = "#FF009D";
                viewColor.gradientStartColor = "#FF5303";
                viewColor.gradientEndColor = "#FF9143";
            }

            if (JalnoVel.getConfig().style == 3) {
                viewColor.themeColor = "#2D5CB9";
                viewColor.gradientStartColor = "#363E53";
                viewColor.gradientEndColor = "#4F5E83";
            }
        }
        JalnoVel.getConfig().viewColor = viewColor;
        return viewColor;
    }

    /**
     * 构建device_data
     */
    private String buildDeviceData(byte[] sc) {
        // The JSON is encrypted with the per-request key sc. getRawResponse passes the same key to
        // buildExtraInfo, where its encoded form is sent as "sc" alongside this payload.
        JSONObject deviceObj = new JSONObject();

        String versionCode = PackageUtils.getAppVersion(context);
        String userAgent = String.format("Android/%s %s/%s",
                PackageUtils.getSystemVersion(context),
                PackageUtils.getPackageName(context),
                versionCode);
        try {

            deviceObj.put("appVersion", versionCode);
            deviceObj.put("userAgent", userAgent);
            deviceObj.put("model", PackageUtils.getModel());
            deviceObj.put("recordTime", System.currentTimeMillis());
            deviceObj.put("ddfp", SystemUtil.getIMEI(context));
            deviceObj.put("lat", sdkParam.lat);
            deviceObj.put("lng", sdkParam.lng);
            deviceObj.put("packageName", PackageUtils.getPackageName(context));
            deviceObj.put("channel", "1");
        } catch (JSONException e) {
            // If a put fails, the fields added so far are still encrypted and returned.
            e.printStackTrace();
        }
        return CryptoUtil.encryptString(deviceObj.toString(), sc);
    }

    /**
     * 构建extra字段
     */
    private String buildExtraInfo(byte[] sc) {
        // Unlike device data, this JSON is sent as plain text. It carries the encoded key sc that
        // pairs with the encrypted data field.
        JSONObject extraObj = new JSONObject();

        try {
            extraObj.put("sdkVersion", JalnoVel.getSdkVersion());
            extraObj.put("clientOS", "Android" + PackageUtils.getOsVersion());
            extraObj.put("sc", CryptoUtil.encodeKey(sc));
            extraObj.put("q", JalnoVel.getEncodedLog());
            extraObj.put("channel", "1");
            extraObj.put("language",sdkParam.locale);
            // wsgEnv stays null unless an api "0" collection has run while this switch was on.
            if (ApolloHolder.isWsgEnabled()) {
                extraObj.put("wsgenv", wsgEnv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return extraObj.toString();
    }

    private String collectModelVersions() {
        // Lists only non-hidden files ending in ".bin" from the app-private "dfalpha_models"
        // directory and maps each file name to its MD5. For example, "a.bin", ".x.bin" and "b.txt"
        // produce a single entry for "a.bin".
        File dir = JalnoVel.getAppContext().getDir("dfalpha_models", Context.MODE_PRIVATE);
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return !name.startsWith(".") && name.endsWith(".bin");
            }
        });
        // listFiles returns null when the directory cannot be listed, and the request then carries
        // an empty string. An empty directory instead yields "{}".
        if (files == null) {
            return "";
        }

        JSONObject modelsJson = new JSONObject();

        for (File file : files) {
            try {
                String digest = FileMd5Util.md5(file);
                modelsJson.put(file.getName(), digest);
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        return modelsJson.toString();
    }

    /**
     * 编码BehaviorTraceData
     */
    private String encodeBehaviorTrace(BehaviorTraceData trace, byte[] sc) {
        // Serializes the trace to JSON and encrypts it with the given key. A null trace, or any
        // failure during serialization or encryption, yields null.
        if (trace == null) {
            return null;
        }
        String ret;
        try {
            ret = CryptoUtil.encryptString(JsonUtils.toJson(trace, true), sc);
        } catch (Throwable e) {
            ret = null;
        }
        return ret;
    }

    private void saveAgreement(@NonNull AuthResult.Result result) {
        // The four displayed agreement fields are cached only when all of them are non-empty.
        // docId is stored without a check, and onCollectAction later reads "agreement_url" from
        // this store.
        PreferenceStore sp = new PreferenceStore(context, "cysaro_prefs");

        boolean cacheOk = !TextUtils.isEmpty(result.linkUrl)
                && !TextUtils.isEmpty(result.title)
                && !TextUtils.isEmpty(result.content)
                && !TextUtils.isEmpty(result.linkText);
        if (cacheOk) {
            sp.put("agreement_url", result.linkUrl)
                    .put("agreement_title", result.title)
                    .put("agreement_brief", result.content)
                    .put("agreement_name", result.linkText)
                    .put("agreement_docid", result.docId)
                    .apply();
        }

        // status = 0 代表协议未签署
        if (result.status == 0 && !TextUtils.isEmpty(result.docId)) {
            // This branch requires both status 0 and a non-empty docId. Any other combination
            // continues through a Placeholder event instead of the agreement screen.
            SignFaceAgreementAct.startWithAuthResult(context, false, result);
        } else {
            EventBusHelper.post(new Placeholder());
        }
    }
    private void maybeUploadVideo() {
        // Three conditions must hold: the flow is not in real-time upload mode, the guide asked
        // for video capture with "1", and a pending video path exists.
        if (isRealTimeUpload()) {
            return;
        }
        if (!TextUtils.equals("1", guideResponse.videoCapture)) {
            return;
        }

        if (!TextUtils.isEmpty(getResponseClass)) {
            uploadPendingVideo();
        }
    }

    private void uploadSamples(final int index, final UploadCallbacks callbacks) {
        // The holder supplies the best frames (frames), the action frames (leftFrames), the
        // environment frames (rightFrames), the features and the smart-action face.
        final FaceDetectPresenter.DetectResultHolder data = detectPresenter.getDetectResultValueHolder();
        reportFaceCount(data.frames.size(), data.leftFrames.size());
        // Empty lists fall back to a blank result object, so later reads of image data do not
        // index into an empty list.
        final AlipayResult bestFace = data.frames.isEmpty() ? new AlipayResult() : data.frames.get(0);
        final AlipayResult envFace = data.rightFrames.isEmpty() ? new AlipayResult() : data.rightFrames.get(0);
        final Map<String, Object> eventParams = new HashMap<String, Object>();

        eventParams.put("sessionId", sdkParam.oneId);
        eventParams.put("bizCode", sdkParam.bizCode);
        eventParams.put("token", sdkParam.token);
        eventParams.put("oneStopModel", TextUtils.isEmpty(guideResponse.oneStopModel) ? "0" : guideResponse.oneStopModel);
        eventParams.put("modelVersion", "1.0.0");


        final Map<String, Object> extraParams = new HashMap<String, Object>();
        // One new key for this upload. Its encoded form goes into extra "sc", and every file part
        // and the zip are encrypted with it.
        final byte[] sc = CryptoUtil.generateKey();
        // The edge offsets are sent only when the presenter asks for an offset and an upload view
        // with task info exists. offsety goes into the top-level fields, the four edges into
        // extra.
        if (detectPresenter != null && detectPresenter.isOffsetRequired() && getUploadView() != null) {
            BizOptions taskInfo = getUploadView().getTaskInfo();
            if (taskInfo != null) {
                eventParams.put("offsety", taskInfo.offsetY);

                try {
                    JSONObject offsetJson = new JSONObject();
                    offsetJson.put("top", String.valueOf(taskInfo.top));
                    offsetJson.put("left", String.valueOf(taskInfo.left));
                    offsetJson.put("bottom", String.valueOf(taskInfo.bottom));
                    offsetJson.put("right", String.valueOf(taskInfo.right));

                    extraParams.put("imageEdgeOffset", offsetJson);
                } catch (Throwable e) {
                    Logger.error(e);
                }
            }
        }

        extraParams.put("sc", CryptoUtil.encodeKey(sc));
        extraParams.put("omega_oid", Omega.getOmegaId());
        extraParams.put("eidV2", NfcAvailability.hasNfcAdapter(context) ? 1 : 2); // 1: 支持nfc, 2:不支持nfc
        extraParams.put("sdkVersion", JalnoVel.getSdkVersion());
        extraParams.put("clientOS", "Android" + PackageUtils.getOsVersion());
        extraParams.put("channel", "1");
        extraParams.put("appVersion", context != null ? PackageUtils.getAppVersion(context) : PackageUtils.getDefaultAppVersion());
        extraParams.put("q", JalnoVel.getEncodedLog());

        // The detection features are always sent, encrypted, before the alive-plan branch decides
        // which images are added.
        eventParams.put("features", new FilePart.Content(CryptoUtil.encryptBytes(data.features, sc), "features"));

        // Two paths follow. In the first, images are rotated by 270 and compressed, metadata is
        // embedded, and a picture/zip step runs before success. In the second, raw image data is
        // watermarked and encrypted without metadata, and success is reported directly.
        if (!LivenessConfig.isInvalidMode(guideResponse.alivePlan)) {
            try {

                // 旋转图片
                final byte[] bestImage = ImageUtils.compress(bestFace.imageData, bestFace.width, bestFace.height, 270);
                // Watermarking is asynchronous. callbacks.onUploadSuccess is reached only from
                // inside this callback chain, so the upload waits for the watermark and, on this
                // path, for runPictureUpload as well.
                JalnoVel.addWatermark(bestImage, getGuideResult().waterMarking, null, new LightEvent() {
                    @Override
                    public void onPictureReady(LightEvent.MarkResult res) {
                        buildBuryPoint().trackWatermarkDone(sdkParam.oneId, System.currentTimeMillis());

                        // 加密截帧图
                        byte[] markImage = encryptWithMeta(context, res.image, sdkParam.oneId);
                        eventParams.put("markPic", new FilePart.Content(CryptoUtil.encryptBytes(markImage, sc), "markPic"));
                        // 添加水印信息
                        eventParams.put("mark", res.mark);

                        // 加密原图
                        byte[] encryptBestImage = encryptWithMeta(context, bestImage, sdkParam.oneId);
                        eventParams.put("bestPic", new FilePart.Content(CryptoUtil.encryptBytes(encryptBestImage, sc), "bestPic"));


                        // Plan 4 adds no further picture. Plan 10 adds smartActionPic from
                        // data.faceInfo, rotated 90 on the back camera and 270 otherwise, and only
                        // when it has image data. Any other plan reuses the encrypted best image
                        // as envPic.
                        if (4 != guideResponse.alivePlan) {
                            if (10 == guideResponse.alivePlan) {
                                AlipayResult smartActionImg = data.faceInfo;
                                if (smartActionImg != null && smartActionImg.imageData != null) {
                                    byte[] smartActionBestImage = ImageUtils.compress(smartActionImg.imageData, smartActionImg.width, smartActionImg.height, JalnoVel.getSession().isBackCamera() ? 90 : 270);

                                    byte[] encryptSmartActionImage = encryptWithMeta(context, smartActionBestImage, sdkParam.oneId);
                                    eventParams.put("smartActionPic", new FilePart.Content(CryptoUtil.encryptBytes(encryptSmartActionImage, sc), "smartActionPic"));
                                }
                            } else {
                                eventParams.put("envPic", new FilePart.Content(CryptoUtil.encryptBytes(encryptBestImage, sc), "envPic"));
                            }
                        }

                        JSONArray colorCollection = null;
                        JSONArray score = new JSONArray();
                        JSONArray spoofScore = new JSONArray();

                        try {
                            // colorCollection stays null unless the light sensor is enabled; in
                            // that case "colorLight" is left out of extra.
                            if (detectPresenter.isLightSensorEnabled()) {
                                colorCollection = new JSONArray();
                            }

                            // Keys are numbered from 1 in list order. Three action frames give
                            // actionPic1 to actionPic3, and score and spoofScore each get three
                            // entries in the same order.
                            if (!data.leftFrames.isEmpty()) {
                                int i = 0;
                                for (; i < data.leftFrames.size(); i++) {
                                    AlipayResult frame = data.leftFrames.get(i);

                                    byte[] bestFaceImage = ImageUtils.compress(frame.imageData, frame.width, frame.height, 270);
                                    byte[] encryptBestFaceImage = encryptWithMeta(context, bestFaceImage, sdkParam.oneId);

                                    String imgKey = "actionPic" + (i + 1);
                                    eventParams.put(imgKey, new FilePart.Content(CryptoUtil.encryptBytes(encryptBestFaceImage, sc), imgKey));

                                    // 质量分
                                    score.put(frame.qualityScore);
                                    // spoof score
                                    spoofScore.put(frame.attackScore);

                                    // Each entry is an object keyed by the picture name, for
                                    // example {"actionPic2":{"color":...,"lightLevel":"..."}},
                                    // with the light level stored as a string.
                                    if (colorCollection != null) {
                                        JSONObject colorObject = new JSONObject();
                                        colorObject.put("color", frame.color);
                                        // 环境亮度
                                        colorObject.put("lightLevel", frame.lightLevel + "");

                                        JSONObject netJsonObject = new JSONObject();
                                        netJsonObject.put(imgKey, colorObject);
                                        colorCollection.put(netJsonObject);
                                    }
                                }
                            }

                            if (colorCollection != null) {
                                String content = colorCollection.toString();
                                extraParams.put("colorLight", content);
                            }

                            extraParams.put("suspectImageQualityScore", score); //质量分
                            extraParams.put("suspectImageAttackScore", spoofScore); // spoof score

                            // extraParams is copied into JSON only after every extra entry has
                            // been added. Anything put into the map later would not reach the
                            // serialized "extra" field.
                            JSONObject props = new JSONObject();
                            for(Map.Entry<String,Object> entry : extraParams.entrySet()){
                                props.put(entry.getKey(), entry.getValue());
                            }


                            // The security-collection values are added straight to props, not to
                            // extraParams. They appear only when the switch is on and use the
                            // values stored by runSecurityCollect.
                            if (ApolloHolder.isWsgEnabled()) {
                                props.put("wsgenv", createLivenessView);
                                props.put("sensorData", CryptoUtil.encryptString(sensorData, sc));
                            }

                            eventParams.put("extra", props.toString());

                            // Both outcomes report success. Only a non-empty zip path that points
                            // to an existing file adds "dataZip", encrypted with the same key; a
                            // failure is tracked as FRAME_DATA_FAILED.
                            runPictureUpload(bestFace, new FaceCallback() {
                                @Override
                                public void onVideoReady(String zipFile) {
                                    if (TextUtils.isEmpty(zipFile)) {
                                        callbacks.onUploadSuccess(eventParams);
                                    } else {
                                        final File file = new File(zipFile);
                                        if (!file.exists()) {
                                            callbacks.onUploadSuccess(eventParams);
                                        } else {
                                            eventParams.put("dataZip", CryptoUtil.encryptFile(file, sc));
                                            callbacks.onUploadSuccess(eventParams);
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(String error) {
                                    buildBuryPoint().trackErrorMessage(ResultCode.FRAME_DATA_FAILED.code, error);
                                    // just report error, continue
                                    callbacks.onUploadSuccess(eventParams);
                                }
                            });
                        } catch (Throwable e) {
                            Logger.error(e);
                        }
                    }

                    @Override
                    public void onError(ResultCode code) {
                        callbacks.onUploadError(code);
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {

            try {

                // On this path the raw best-frame bytes are watermarked and uploaded without
                // rotation. envPic comes from the first environment frame and "delta" from the
                // holder's fingerName.
                JalnoVel.addWatermark(bestFace.imageData, getGuideResult().waterMarking, null, new LightEvent() {
                    @Override
                    public void onPictureReady(LightEvent.MarkResult res) {
                        try {
                            buildBuryPoint().trackWatermarkDone(sdkParam.oneId, System.currentTimeMillis());

                            // 加密截帧图
                            byte[] markImage = encryptWithMeta(context, res.image, sdkParam.oneId);
                            eventParams.put("markPic", new FilePart.Content(CryptoUtil.encryptBytes(markImage, sc), "markPic"));
                            // 添加水印信息
                            eventParams.put("mark", res.mark);
                            eventParams.put("delta", data.fingerName);

                            eventParams.put("bestPic", new FilePart.Content(CryptoUtil.encryptBytes(bestFace.imageData, sc), "bestPic"));
                            eventParams.put("envPic", new FilePart.Content(CryptoUtil.encryptBytes(envFace.imageData, sc), "envPic"));

                            // The action frames are encrypted as they are, with no compression or
                            // metadata, and named actionPic1 onward as on the other path.
                            if (!data.leftFrames.isEmpty()) {
                                int i = 0;
                                for (; i < data.leftFrames.size(); i++) {
                                    AlipayResult item = data.leftFrames.get(i);

                                    String imgKey = "actionPic" + (i + 1);
                                    eventParams.put(imgKey, new FilePart.Content(CryptoUtil.encryptBytes(item.imageData, sc), imgKey));

                                }
                            }

                            JSONObject props = new JSONObject();
                            for(Map.Entry<String,Object> entry : extraParams.entrySet()){
                                props.put(entry.getKey(), entry.getValue());
                            }

                            if (ApolloHolder.isWsgEnabled()) {
                                props.put("wsgenv", createLivenessView);
                                props.put("sensorData", CryptoUtil.encryptString(sensorData, sc));
                            }

                            eventParams.put("extra", props.toString());

                            // This path calls success right after building the fields; it has no
                            // zip step and no colour or score arrays.
                            callbacks.onUploadSuccess(eventParams);
                        } catch (Throwable e) {
                            Logger.error(e);
                        }
                    }

                    @Override
                    public void onError(ResultCode code) {
                        callbacks.onUploadError(code);
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void runPictureUpload(final AlipayResult bestFace, final FaceCallback callback) {
        // Runs on the worker handler 500 ms after being posted. Any exception inside is reported
        // through callback.onFailed with its message.
        ThreadHelper.getWorkerHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String realCameraFingers = null;
                    String realSpoofFingers = null;
                    // In real-time mode the presenter's "RTF" and "RTS" video paths are passed to
                    // the zip step. A missing "RTS" path is tracked as SENSOR_DATA_EMPTY but does
                    // not stop packing.
                    if (isRealTimeUpload()) {
                        realCameraFingers = detectPresenter.getVideoPaths().get("RTF");
                        realSpoofFingers = detectPresenter.getVideoPaths().get("RTS");

                        if (TextUtils.isEmpty(realSpoofFingers)) {
                            buildBuryPoint().trackError(ResultCode.SENSOR_DATA_EMPTY.code);
                        }
                    }

                    byte[] zipBytes = null;
                    // When frame upload is enabled, the best frame is encoded with its crop box
                    // and a 270 rotation. A null result is tracked, and packZip still runs with
                    // null bytes.
                    if (ApolloHolder.isFrameUploadEnabled()) {
                        zipBytes = FrameEncoder.encode(bestFace.imageData, bestFace.height, bestFace.width, bestFace.cropLeft, bestFace.cropTop, bestFace.cropRight, bestFace.cropBottom, 270, false);
                        if (zipBytes == null) {
                            buildBuryPoint().trackError(ResultCode.FRAME_DATA_FAILED.code);
                        }
                    }

                    ZipUtils.packZip(context, zipBytes, realCameraFingers, realSpoofFingers, callback);
                } catch (Throwable e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                }
            }
        }, 500);
    }

    private void notifyError(ResultCode code) {
        // Tracks the code both as an error and as the finish event, then ends the flow through
        // JalnoVel with no result data.
        buildBuryPoint().trackError(code.code);
        buildBuryPoint().trackFinish(code.code);
        JalnoVel.finishWithResult(code, null);
    }

    private void uploadPendingVideo() {
        // The path is cleared right after processing so that a later maybeUploadVideo call finds
        // it empty and does not process it again.
        final VideoUploader videoUploader = new VideoUploader(4, 20, buildBuryPoint());
        videoUploader.processBeforeUpload(getResponseClass);
        getResponseClass = "";
    }

    private boolean isRealTimeUpload() {
        // Only the string "1" counts as real-time. A null captureInfo means not real-time.
        return captureInfo != null && TextUtils.equals("1", captureInfo.isRealTimeUpload);
    }

    @Override
    public boolean shouldInterceptResult(int err, JSONObject data, long now, long startTime) {
        // Outside this alive-plan mode, results are never intercepted. Inside it, a cached license
        // with more than three hours left lets the flow go on (false). Otherwise a license is
        // fetched and true is returned so the caller stops here.
        if (LivenessConfig.isInvalidMode(guideResponse.alivePlan)) {
            if (this.initLicense()) {
                //license有效，进行下一步流程
                return false;
            }
            this.fetchLicense();
            return true;
        }
        return false;
    }

    /**
     * 拉取license
     */
    private void fetchLicense() {
        // The loading dialog stays up until the license request succeeds or fails; both callbacks
        // dismiss it first.
        final DiSafetyLoading loading = new DiSafetyLoading(context);
        loading.setText(JalnoVel.getLocalizedString(R.string.safety_jalnovel_toast_in_loading));
        loading.setIcon(R.drawable.safety_jalnovel_loading);
        loading.show();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sessionId", this.getSdkParam().oneId);
        // The request carries the session id, the license manager's context data for that id, and
        // the cached expiry read by initLicense.
        params.put("data", manager.getContext(this.getSdkParam().oneId));
        params.put("checkCachedLicense", cachedLicense);

        new LicenseApiClient(context).requestLicense(params, new AbsHttpCallback<FppAuthResult>() {

            @Override
            public void onSuccess(FppAuthResult result) {
                loading.dismiss();

                final FppAuthResult.Data data = result.data;
                final int code = data.code;
                final int subCode = data.subCode;

                final String log = "request license code=" + code + ", subCode=" + subCode + ", msg=" + data.message;

                HashMap<String, Object> reports = new HashMap<String, Object>();
                reports.put("code", code);
                reports.put("subCode", subCode);
                // Only code 100000 installs the returned license. A positive expiry from
                // setLicense resets the session license expire time to 0. A non-positive expiry,
                // or any other code, ends the flow with LICENSE_FAILED.
                if (code == 100000) {
                    long expiredTimeInSecond = livenessLicenseManager.setLicense(result.data.result.license);
                    long currentCachedLicense = livenessLicenseManager.checkCachedLicense();
                    reports.put("expiredTimeInSecond", expiredTimeInSecond);
                    reports.put("cachedLicense", currentCachedLicense);
                    final String sdkLog = "fpp license expired time in second=" + expiredTimeInSecond + " , cachedLicense : " + currentCachedLicense;
                    if (expiredTimeInSecond > 0) {
                        JalnoVel.getSession().setLicenseExpireTime(0);
                    } else {
                        // license过期时间无效
                        GuideFlow.this.notifyError(ResultCode.LICENSE_FAILED);
                    }
                } else {
                    // 返回码不是100000
                    GuideFlow.this.notifyError(ResultCode.LICENSE_FAILED);
                }
            }

            @Override
            public void onFailed(int err, String errMsg) {
                loading.dismiss();
                // A transport failure ends the flow in the same way as a rejected license.
                GuideFlow.this.notifyError(ResultCode.LICENSE_FAILED);
            }
        });
    }

    /**
     * 上报帧数量：期望1张最佳帧和3张动作帧时为2，否则为1；任一数量为0时计数置0
     */
    private void reportFaceCount(int frameCount, int actionCount) {
        // Worked examples: (1, 3) reports status 2 with counts [1, 3]; (2, 3) reports status 1
        // with [2, 3]; (1, 0) clears the counts to [0, 0] and reports status 1, because the pair
        // is not (1, 3).
        int matchedStatus = 2;
        int[] counts = new int[2];
        counts[0] = frameCount;
        int defaultStatus = 1;
        counts[1] = actionCount;
        if (frameCount == 0 || actionCount == 0) {
            counts[0] = 0;
            counts[1] = 0;
            matchedStatus = 0;
        }
        int status = frameCount == 1 && actionCount == 3 ? matchedStatus : defaultStatus;
        buildBuryPoint().trackFaceCount(status, counts);
    }

    @Override
    public boolean shouldInterceptError(int errCode, JSONObject data, final long start, final long end) {
        // Returning true means this method has already handled the error. Code 100000 is
        // intercepted only when "result" is missing, which ends the flow as RESULT_EMPTY; with a
        // result present it returns false.
        if (100000 == errCode) {
            JSONObject result = data.optJSONObject("result");
            if (result == null) {
                buildBuryPoint().trackCompareResult(ResultCode.RESULT_EMPTY.code, "lack result", start, end);
                notifyError(ResultCode.RESULT_EMPTY);
                return true;
            }
        } else if (100005 == errCode) {
            buildBuryPoint().trackCompareResult(errCode, null, start, end);

            // highlightKeys becomes a string array, empty when absent. For example, ["a","b"]
            // gives length 2. The keys go to the appeal result page of type 2 with the server
            // message.
            String[] badwordKeys = new String[0];
            JSONObject result = data.optJSONObject("result");
            JSONArray keys = result != null ? result.optJSONArray("highlightKeys") : null;
            if (keys != null) {
                badwordKeys = new String[keys.length()];
                for (int i = 0; i < keys.length(); i++) {
                    badwordKeys[i] = keys.optString(i);
                }
            }
            AppealResultAct.startResultWithLinkAndKeys(context, 2, data.optString("message"), "", badwordKeys);
            return true;
        } else if (100031 == errCode) {
            buildBuryPoint().trackCompareResult(errCode, data.optString("message"), start, end);
            // Type 4 of the appeal result page shows "desc" as its text and "message" in the
            // second slot.
            AppealResultAct.startResultWithLinkAndKeys(context, 4, data.optString("desc"), data.optString("message"), null);
            return true;
        } else if (100012 == errCode) {
            JSONObject resultObj = data.optJSONObject("result");
            String url = resultObj.optString("sdkDegradeH5Url");
            // Opens the H5 face container at the URL in sdkDegradeH5Url. FLAG_ACTIVITY_NEW_TASK is
            // required by Android whenever startActivity is called from a Context that is not an
            // Activity.
            Intent intent = new Intent(context, H5FaceContainer.class);
            intent.putExtra("h5face_url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public void runSecurityCollect(final String api, final Runnable any) {
        // When the switch is off, the continuation runs at once on the calling thread and no
        // security fields are updated.
        final boolean wsgEnabled = ApolloHolder.isWsgEnabled();
        final int synchTime = ApolloHolder.getWsgTimeout();
        if (wsgEnabled) {
            ThreadHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String ret = null;
                    try {
                        long start = System.currentTimeMillis();
                        buildBuryPoint().trackCollectStart(api, start);
                        // Blocks this executor thread for up to the configured timeout. Any
                        // throwable leaves ret null, and the result is still stored and the
                        // continuation still runs.
                        ret = SecurityManager.syncCollect(api, synchTime);
                        long now = System.currentTimeMillis();

                        String status = TextUtils.isEmpty(ret) ? "0" : "1";
                        int size = ret != null ? ret.length() : 0;
                        buildBuryPoint().trackCollectEnd(api, status, size, synchTime, start, now);
                    } catch (Throwable e) {
                        // ignore
                    }

                    // The api id decides which field receives the result: "0" fills wsgEnv, and
                    // "1" fills createLivenessView and refreshes sensorData from the presenter.
                    if ("0".equals(api)) {
                        wsgEnv = ret;
                    } else if ("1".equals(api)) {
                        createLivenessView = ret;
                        sensorData = detectPresenter.buildDebugInfo();
                    }

                    // The continuation is posted back to the main thread, so callers such as
                    // requestUpload run uploadSamples on the main looper after collection.
                    ThreadHelper.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            any.run();
                        }
                    });
                }
            });
        } else {
            any.run();
        }
    }

    @Override
    public GuideResponseResult toGuideResult(CysaRoGuideResponseResult result) {
        // These assignments must come first: isRealTimeUpload and resolveViewColor, both called
        // below, read captureInfo and guideResponse.
        guideResponse = result;
        captureInfo = result.captureInfo;
        //存储计划
        JalnoVel.alivePlan = result.alivePlan;

        GuideResponseResult out = new GuideResponseResult();
        out.cards = new LinkedList<>();

        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.algoModelSwitch = true;
        card.alivePlan = result.alivePlan;
        card.featureNumbers = result.featureNumbers;
        // A missing captureInfo makes the card non-real-time ("0").
        card.isRealTimeUpload = captureInfo != null ? captureInfo.isRealTimeUpload : "0";

        card.oneStopModel = result.oneStopModel;

        card.confirmUploadPageSwitch = false;
        card.guidePageSwitch = result.show_guide_page;
        card.offsetX = 0F;
        card.offsetY = 0F;
        if (result.steady != null) {
            card.offsetY = result.steady.offsety;
        }

        card.videoCompressRatio = 1F;
        card.voicebroadcastSwitch = true;

        // 视频时长默认10s
        card.videoLength = 10;

        // maxTime replaces the 10 s default only when it is between 1 and 9. For example, 5 gives
        // 5, while 0 or 15 keep 10.
        if (captureInfo != null) {
            if(captureInfo.maxTime > 0 && captureInfo.maxTime < 10){
                card.videoLength = captureInfo.maxTime;
            }
        }

        // Real-time upload together with short video enabled overrides any length above with 1.
        if (isRealTimeUpload() && ApolloHolder.isShortVideoEnabled()) {
            card.videoLength = 1;
        }

        // 关闭闪光灯
        card.flashlightSwitch = false;

        card.typesetting = 2;

        card.detectBadFrameRatio = 1.0f;

        card.backupCard = new ArrayList<>();
        // 将用户配色传递给后续逻辑
        card.viewColor = this.resolveViewColor();

        out.cards.add(card);

        return out;
    }

    @Override
    public boolean isShieldingRecordScreen() {
        // Returns true for MODE_FULL and FRAME_LIMIT plans; every other plan defers to the base
        // class.
        if (LivenessConfig.MODE_FULL == guideResponse.alivePlan ||
                LivenessConfig.FRAME_LIMIT == guideResponse.alivePlan) {
            return true;
        }
        return super.isShieldingRecordScreen();
    }

    @Override
    public CysaRoGuideParam getRawResponse() {
        // The same new key encrypts device data and is encoded into extra, so both fields must be
        // built from this one sc.
        CysaRoGuideParam params = new CysaRoGuideParam();
        params.bizCode = sdkParam.bizCode;
        params.sessionId = sdkParam.oneId;
        params.token = sdkParam.token;
        params.sdkVersion = JalnoVel.getSdkVersion();
        params.modelVersion = collectModelVersions();

        final byte[] sc = CryptoUtil.generateKey();

        params.data = buildDeviceData(sc);
        params.extra = buildExtraInfo(sc);
        return params;
    }

    @Override
    public void invokeCallback(ActionCallback cb) {
        // The handler is registered before the auth query is sent, so it is already listening when
        // that query's callbacks post their events.
        EventBusHelper.register(new SignAgreementHandler(context, this, sdkParam, cb));

        checkAuth();
    }

    @Override
    public void trackUploadStart(BuryPoint point, UploadRecord record) {
        // A successful record with data is tracked as an upload success only once a guide response
        // exists. Every other record goes to the base tracking.
        if (ResultCode.SUCCESS.code == record.code && record.data != null) {
            if (this.guideResponse != null) {
                buildBuryPoint().trackUploadSuccess(record.startTime, record.endTime, record.data);
            }
        } else {
            super.trackUploadStart(point, record);
        }
    }

    @Override
    public void trackUploadEnd(BuryPoint point, UploadRecord record) {
        // The steady dimensions stay at RandomPositionParam defaults when the guide has no steady
        // block.
        RandomPositionParam dimension = new RandomPositionParam();
        if (guideResponse != null && guideResponse.steady != null){
            CysaRoGuideResponseResult.Steady steady = guideResponse.steady;
            dimension.setIsNeedOffset(steady.isNeedOffset);
            dimension.setMaxRatios(steady.maxRatios);
            dimension.setMinRatios(steady.minRatios);
            dimension.setOffsetY(steady.offsety);
            dimension.setSatisfyRatios(steady.satisfyRatios);
        }

        buildBuryPoint().trackUploadEnd(record.code,
                record.message,
                record.data != null ? record.data.toString() : null,
                record.startTime,
                record.endTime,
                TextUtils.isEmpty(guideResponse.oneStopModel) ? "0" : guideResponse.oneStopModel,
                guideResponse.featureNumbers,
                dimension);

        // For the same two plans as screen shielding, the presenter's liveness session is ended
        // and its info tracked.
        if (LivenessConfig.MODE_FULL == guideResponse.alivePlan ||
                LivenessConfig.FRAME_LIMIT == guideResponse.alivePlan) {
            buildBuryPoint().trackDetectInfo(detectPresenter.endLivenessSession());
        }
    }

    @Override
    public void handleResult(int err, String errMsg, final JSONObject resultData) {
        // Order matters: the audio hint plays, pending video work runs, detection is re-enabled
        // and the view told it finished, and only then is the appeal or result shown.
        if (TextUtils.equals("1", guideResponse.isBarrierFree)) {
            getUploadView().showHint("jalnovel_face_meglive_failed.mp3");
        }

        maybeUploadVideo();

        if (ApolloHolder.isVideoUploadEnabled()) {
            if (ApolloHolder.isVideoRetryEnabled()) {
                if (!TextUtils.isEmpty(pendingUploadPath)) {

                    final VideoUploader videoUploader = new VideoUploader(4, 20);
                    videoUploader.reportFailure(pendingUploadPath);
                    pendingUploadPath = "";
                }
            }
        }


        detectEnabled = true;
        guideState.onDetectFinished();

        // These four codes lead to the appeal dialog. All other codes are dispatched as a
        // ResultCode with no data.
        if (err == CODE_ALIVE_SUCCESS || err == CODE_ALIVE_RETRY
                || err == CODE_ALIVE_FAIL || err == CODE_SERVER_TIMEOUT) {
            boolean eid_appeal_v2 = false;
            int appealPlan = 0;
            boolean needShowAppeal = false;
            JSONObject jsonObject = null;
            String faceSessionId = "";
            String name = "";

            // A null resultData leaves plan 0 and empty id and name, so the dialog still opens
            // with the basic parameters.
            if (resultData != null) {
                eid_appeal_v2 = resultData.optBoolean("eid_appeal_v2");
                appealPlan = resultData.optInt("appealPlan");

                // Plans 1 and 3 read the session id and name from "appealInfo". Plan 2 reads
                // "h5AppealInfo", and only when that object is present does the URL-based
                // constructor run. For example, {appealId:"x",h5AppealUrl:"u",appealState:1} gives
                // AppealParam("x",2,"u",1).
                if (appealPlan == 1 || appealPlan == 3) {
                    JSONObject appealInfo = resultData.optJSONObject("appealInfo");
                    if (appealInfo != null) {
                        faceSessionId = appealInfo.optString("faceSessionId");
                        name = appealInfo.optString("name");
                    }
                } else if (appealPlan == 2) {
                    jsonObject = resultData.optJSONObject("h5AppealInfo");
                    if (jsonObject != null) {
                        needShowAppeal = true;
                        faceSessionId = jsonObject.optString("appealId");
                    }
                }
            }

            AppealParam appealParam;
            if (needShowAppeal && jsonObject != null) {
                appealParam = new AppealParam(faceSessionId, appealPlan, jsonObject.optString("h5AppealUrl"), jsonObject.optInt("appealState"));
            } else {
                appealParam = new AppealParam(faceSessionId, appealPlan);
            }
            appealParam.token = this.sdkParam.token;
            appealParam.name = name;
            appealParam.bizCode = this.sdkParam.bizCode;
            appealParam.errCode = err;
            appealParam.errMsg = errMsg;
            appealParam.eidAppealV2 = eid_appeal_v2;

            AppealHelper.showAppealDialog(getUploadView(), appealParam);
        } else {
            dispatchResult(new ResultCode(err, errMsg), null);
        }
    }

    public BuryPoint buildBuryPoint() {
        // A new BuryPoint is built on every call from the current state. Before a guide response
        // exists, pattern is -1, channel is "0" and the feature count is 0; if sdkParam is null,
        // the parameters keep their defaults.
        final BuryPoint.LogParams param = new BuryPoint.LogParams();
        if (sdkParam != null) {
            param.traceId = sdkParam.oneId;
            param.sdkVersion = sdkParam.token;
            param.platformCode = sdkParam.bizCode;
            param.tags = sdkParam.cardArray;
            param.pattern = guideResponse != null ? guideResponse.alivePlan : -1;
            param.channel = guideResponse != null ? guideResponse.oneStopModel : "0";
            param.featureCount = guideResponse != null ? guideResponse.featureNumbers : 0;
            param.oneStopModel = captureInfo != null ? captureInfo.isRealTimeUpload :  "0";
        }
        return new BuryPoint(param);
    }

    @Override
    public void goNextCard(JSONObject resultData) {
        if (TextUtils.equals("1", guideResponse.isBarrierFree)) {
            getUploadView().showHint("jalnovel_face_meglive_success.mp3");
        }

        maybeUploadVideo();

        if (ApolloHolder.isVideoUploadEnabled()) {
            if (ApolloHolder.isVideoRetryEnabled()) {
                if (!TextUtils.isEmpty(pendingUploadPath)) {

                    final VideoUploader videoUploader = new VideoUploader(4, 20);
                    videoUploader.reportFailure(pendingUploadPath);
                    pendingUploadPath = "";
                }
            }
        }

        ToastHelper.showShortInfo(JalnoVel.getAppContext(), com.didi.security.cysaro.R.string.safety_face_compare_sus);
        ThreadHelper.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                detectEnabled = true;
                // guideState may still be null if no presenter was created, so it is checked here.
                if (guideState != null) {
                    guideState.onDetectFinished();
                }
                dispatchResult(ResultCode.SUCCESS, resultData);
            }
        }, 1000);
    }

    public void setPendingUploadPath(String path) {
        pendingUploadPath = path;
    }

    public void setPendingVideoPath(String path) {
        getResponseClass = path;
    }

    @Override
    public void startUpload(int index) {
        if (TextUtils.equals("1", guideResponse.isBarrierFree)) {
            getUploadView().showHint("oneFace_inAlignment.mp3");
        }
        JalnoVel.getSession().resetLiveness();
        detectEnabled = false;
        guideState.onDetectStarted(guideResponse.alivePlan);

        super.startUpload(index);
    }

    @Override
    public UploadPresenter createPresenter() {
        if (null == guideState) {
            guideState = new FaceDetectView();
        }
        detectPresenter = new FaceDetectPresenter(this, guideResponse, guideState);
        return detectPresenter;
    }

    @Override
    public String getTitle() {
        return JalnoVel.getGatewayUrl("sec/risk-gateway/common/dd_face_burypoint_digital_oneid?postKey=data");
    }

    @Override
    public String getCardName(int index) {
        return JalnoVel.getLocalizedString(com.didi.security.cysaro.R.string.jalnovel_df_camera_permission_instruction);
    }

    @Override
    public OverlayView createOverlay(FragmentActivity activity, DetectParam arg, UploadPresenter client) {
        // Wraps the base capture presenter. Several overrides only forward to super; the others
        // change record delay, agreement opening, exit handling and the detect switch.
        CapturePresenter capturePresenter = new CapturePresenter(activity, arg, client, this) {

            @Override
            public long getRecordDelay() {
                // For MODE_FULL, recording starts 800 ms later than the base delay.
                if(LivenessConfig.MODE_FULL == guideResponse.alivePlan){
                    //将录屏延迟800ms
                    return 800;
                }
                return super.getRecordDelay();
            }

            @Override
            public int getPreviewRotation() {
                return super.getPreviewRotation();
            }

            @Override
            public void release() {
                super.release();
            }

            @Override
            public CaptureConfig[] buildRecordParams() {
                return super.buildRecordParams();
            }

            @Override
            public void onCollectAction() {
                // Reads the agreement URL cached by saveAgreement and falls back to a fixed
                // default when none was stored, then tracks the click and opens the saved
                // agreement.
                String agreementUrl = (String) new PreferenceStore(GuideFlow.this.context, "cysaro_prefs").get("agreement_url", "https://link.example/agreement");
                this.getTracker().trackAgreementClick(agreementUrl);
                SignFaceAgreementAct.openSavedAgreement(GuideFlow.this.context);
            }

            @Override
            public void showConfirmDialog(CustomDialogBuilder.ButtonClickListener onClickPositive,
                                          CustomDialogBuilder.ButtonClickListener onClickNegative) {
                getRecorder().showQuitUploadSimpleDialog(onClickPositive, onClickNegative);
            }

            @Override
            public void clearSessionCache() {
                super.clearSessionCache();

                if (TextUtils.equals("1", guideResponse.isBarrierFree)) {
                    // 入脸对正
                    GuideFlow.this.getUploadView().showHint("oneFace_orthofacial.mp3");
                }
                // Resets the timer that confirmExit uses for "take_time".
                startTime = System.currentTimeMillis();
            }

            @Override
            public void confirmExit() {
                // The first button only tracks continuing. The second stops frame delivery before
                // tracking and reporting the exit.
                this.getTracker().trackExitDialog(guideResponse.alivePlan, "fail");
                getRecorder().showExitDialog(new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        getTracker().trackContinue();
                    }
                },new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {

                        // 停止读取数据帧
                        PreviewCallbackManager.getInstance().setStatus(PreviewCallbackStatus.CALLBACK_LAST);

                        // 点击确定退出
                        getTracker().trackQuit();

                        Map<String, Object> eventParams = new HashMap<String, Object>();
                        // Integer division turns elapsed milliseconds into whole seconds; 12,500
                        // ms reports 12.
                        eventParams.put("take_time", (System.currentTimeMillis() - startTime) / 1000);
                        Omega.trackEvent( "pub_sstg_jalnovel_detect_quit_ck",  JalnoVel.toTrackParams(eventParams));
                        if(detectPresenter != null) {
                            detectPresenter.reportEvent("face_end");

                            // Non-silent plans send a USER_EXIT report through the presenter. The
                            // silent plan, or a missing presenter, notifies USER_EXIT directly.
                            if (guideResponse.alivePlan != LivenessConfig.MODE_SILENT) {
                                detectPresenter.uploadReport(ResultCode.USER_EXIT);
                            } else {
                                notifyResult(ResultCode.USER_EXIT, null);
                            }

                        }else{
                            notifyResult(ResultCode.USER_EXIT, null);
                        }
                    }
                });
            }

            @Override
            public boolean isFlowDetectEnabled() {
                return GuideFlow.this.detectEnabled;
            }

            @Override
            public void dismissDialog() {
            }
        };
        return capturePresenter;
    }

    @Override
    public TipView createTipView(final int index) {
        // Returns the shared view from createPresenter and ignores the index. Before
        // createPresenter has run it returns null.
        return guideState;
    }

    @Override
    public ResultPage createResultPage(FragmentActivity activity, DetectParam arg) {
        GuidePresenter p = new GuidePresenter(activity, arg) {
            @Override
            public void attachView(GuideViewContract view) {
                super.attachView(view);
                // The cast assumes the attached view is a FaceGuideView. It then shows the user
                // name and the guide-page warning text from the guide response.
                FaceGuideView faceView = (FaceGuideView) view;

                HashMap<String, String> info = new HashMap<>();
                info.put("userName", guideResponse.user_name);
                info.put("warn", guideResponse.getWarnInfo().guidePageTxt);

                faceView.showUserInfo(info);
            }

            @Override
            public void requestPermission(CustomDialogBuilder.ButtonClickListener onClickPositive,
                                          CustomDialogBuilder.ButtonClickListener onClickNegative) {
                // The permission prompt reuses the quit-upload dialog with the given positive and
                // negative listeners.
                getRecorder().showQuitUploadSimpleDialog(onClickPositive, onClickNegative);
            }
        };
        return p;
    }

    @Override
    public HintView createHintView(int index) {
        // A new guide view is built on each call.
        return new FaceGuideView();
    }


    @Override
    public Class<CysaRoGuideResponseResult> getResultClass() {
        return CysaRoGuideResponseResult.class;
    }

    @Override
    public String getUploadUrl() {
        return JalnoVel.getFullUrl(RequestConfig.basePath + "/dd_face_guide2");
    }

    @Override
    public void requestUpload(final int index, final UploadCallbacks callbacks) {
        runSecurityCollect("1", new Runnable() {
            @Override
            public void run() {
                uploadSamples(index, callbacks);
            }
        });
    }

    @Override
    public String getModelName() {
        return JalnoVel.getFullUrl(RequestConfig.basePath + "/dd_face_compare5");
    }

    @Override
    public boolean isSilentUpload() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

}
