package face.audio.guide;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.business.ApolloHolder;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.R;
import com.didi.security.cysaro.behavior.BehaviorTraceData;
import com.didi.security.cysaro.behavior.BehaviorTraceUploadParam;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import app.security.base.net.FormFile;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import eid.audio.AudioResources;
import device.info2.PackageUtils;
import app.security.access.SecurityAccessApi;
import face.audio.guide.config.ApiConfig;
import app.security.behavior.BehaviorTracer;
import app.security.behavior.PcmRecorder;
import sdk.safety.audio.guide.ui.GuideCallback;
import jalnovel.ResultCode;
import jalnovel.dialog.CustomDialogBuilder;
import jalnovel.core.JalnoVel;
import e.g.v0.a.detectdialog.GuideView;
import e.g.v0.a.detectdialog.UploadBusiness;
import app.safety.onesdk.core.ui.listener.FrameListener;
import jalnovel.ui.capture.UploadPresenter;
import app.safety.onesdk.core.callback.RecordListener;
import sdk.safety.common.core.util.AudioPrompts;
import sdk.safety.common.core.util.DeviceInfoCollector;
import app.safety.jalnovel.base.util.ImageUtils;
import app.view.util.JsonMapUtils;
import app.safety.jalnovel.base.util.ImageEncryptUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 功能：人脸检测通过后引导用户录音，并上传检测结果
 */
public class FaceAudioGuide extends UploadPresenter {

    /**
     * Lifecycle: onStart tracks the face; once a face is accepted, audioProcess moves
     * FACE_DETECT, then PRE_AUDIO (3 s countdown), then AUDIO (recording), then AFT_AUDIO
     * (checking the file). resetState and onStart return it to FACE_DETECT.
     */
    private Context context;
    /**
     * 音视频采集的配置信息
     */
    private final DiAudioGuideResult.Recording recordingConfig;
    private final DiAudioGuideResult.Steady steadyConfig;
    /**
     * 音频采集组件
     */
    private PcmRecorder audioRecorder;
    private BehaviorTracer faceDetector;

    private final JalnoVelParam sdkParam;
    private final VoiceprintGuidePresenter presenter;

    private static final int minKeyPointsInterval = 5;
    private static final int maxBufferInterval = 80;
    private static final int maxDataLength = 1024;
    private static final String reportUrl = JalnoVel.resolveUrl(ApiConfig.BASE_URL + "/dd_face_report_behavior");

    private CountDownTimer faceTimer;
    private CountDownTimer countdownTimer;
    private CountDownTimer timeoutTimer;
    /**
     * Volatile because recorder, tracer and timer callbacks read and write it, and the code does
     * not show them all running on one thread.
     */
    private volatile AUDIO_PROCESS audioProcess = AUDIO_PROCESS.FACE_DETECT;

    private String audioPath;
    private String wavPath;

    private int interceptCount; // 中断计数
    private int quietCount; // 弱音频计数
    private long startTime;
    private long endTime;
    private long lastFaceTime;  // 开始录音的时间
    private int tryCount;
    private boolean audioRunning;

    private HandlerThread handlerThread = null;
    private Handler handler = null;
    public ArrayList<Double> decibels = new ArrayList<>();
    private final GuideCallback guideCallback;

    private boolean faceStartReported;

    private AtomicInteger counter;

    private int decibelThreshold;
    private float decibelProportion;
    private static int defaultTimeout = 60;

    private boolean stopped;

    /**
     * Set to 1200 ms only when a recording is still running at upload time. Nothing in this class
     * sets it back to 0, so later uploads from the same instance also wait.
     */
    private int uploadDelay = 0;  // 录音进行中时，上传操作延时1.2秒

    /**
     * @param uploadBusiness 上传业务
     * @param guide          引导配置
     * @param callback       引导回调
     */
    public FaceAudioGuide(UploadBusiness uploadBusiness, DiAudioGuideResult guide, GuideCallback callback) {
        // Throws ClassCastException unless uploadBusiness is a VoiceprintGuidePresenter. The
        // volume threshold and proportion are copied once here, so later changes to guide are not
        // seen.
        presenter = (VoiceprintGuidePresenter) uploadBusiness;
        recordingConfig = guide.guideRecording;
        decibelThreshold = recordingConfig.recordingVolumeCheckDecibel;
        decibelProportion = recordingConfig.recordingVolumeCheckProportion;
        steadyConfig = guide.steady;
        guideCallback = callback;
        context = JalnoVel.getAppContext();
        sdkParam = JalnoVel.getConfig();
    }

    @Override
    public DetectModel[] getDetectModels() {
        return new DetectModel[]{DetectModel.CysaRoBioModelType};
    }
    /**
     * 处理录音结果数据
     *
     * @param data 录音结果
     */
    private void onAudioFinished(RecordListener.Result data) {
        List<File> files = data.files;

        guideView.getTracker().reportEndVideoThreshold(startTime, System.currentTimeMillis(), recordingConfig.recordingDuration);

        if (files != null && files.size() > 0) {
            audioPath = files.get(0).getPath();
            if (AUDIO_PROCESS.AFT_AUDIO == audioProcess) {
                onQuietAudio();
            }
        }
    }

    /**
     * Posted to the background handler. Every failure is swallowed, so reporting never affects the
     * guide flow.
     */
    public void reportFaceEvent(final String event) {
        ThreadHelper.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject detail = new JSONObject();
                    detail.put("bizCode", String.valueOf(sdkParam.bizCode));
                    detail.put("sessionId", sdkParam.oneId);

                    if (ApolloHolder.isWsgTrigger()) {
                        SecurityWrapper.reportEvent(event, detail.toString());
                    }

                    if (ApolloHolder.isCollectDeviceInfo()) {
                        reportDeviceInfo();
                    }
                } catch (Throwable ignored) {

                }
            }
        });
    }

    /**
     * 处理人脸检测结果数据
     *
     * @param result 人脸检测结果
     * @param width  摄像头输出宽
     * @param height 摄像头输出高
     */
    @Override
    public void onDetectResult(@NonNull DetectResultBean result, byte[] data, int width, int height) {
        // Frames are dropped after stopping and when any input is missing or the size is not
        // positive.
        if (stopped) {
            return;
        }

        if (null == result || null == data || width <= 0 || height <= 0) {
            return;
        }

        DiFaceResultBean faceResult = result.cysaRoResultBean;
        if (null == faceResult) {
            return;
        }

        // Relies on onStart having built faceDetector first.
        faceDetector.onFrame(faceResult, data, width, height);
    }

    private boolean isFaceStartReported(FaceAudioGuide presenter2) {
        return presenter2.faceStartReported;
    }

    private boolean setFaceStartReported(FaceAudioGuide presenter2, boolean value) {
        return presenter2.faceStartReported = value;
    }

    private CountDownTimer getFaceTimer(FaceAudioGuide presenter2) {
        return presenter2.faceTimer;
    }

    private CountDownTimer setFaceTimer(FaceAudioGuide presenter2, CountDownTimer value) {
        return presenter2.faceTimer = value;
    }

    private BehaviorTracer getFaceDetector(FaceAudioGuide presenter2) {
        return  presenter2.faceDetector;
    }

    private PcmRecorder getRecorder(FaceAudioGuide presenter2) {
        return presenter2.audioRecorder;
    }

    private GuideView presenterForCountdown(FaceAudioGuide faceAudioGuide) {
        return faceAudioGuide.guideView;
    }

    private DiAudioGuideResult.Recording getRecordingConfig(FaceAudioGuide presenter2) {
        return presenter2.recordingConfig;
    }

    public GuideCallback getGuideCallback(FaceAudioGuide faceAudioGuide) {
        return  faceAudioGuide.guideCallback;
    }

    private GuideView presenterForFaceCentered(FaceAudioGuide faceAudioGuide) {
        return faceAudioGuide.guideView;
    }

    private GuideView presenterForCentered(FaceAudioGuide faceAudioGuide) {
        return faceAudioGuide.guideView;
    }

    private GuideView presenterForTooFar(FaceAudioGuide faceAudioGuide) {
        return faceAudioGuide.guideView;
    }

    private GuideView presenterForTooClose(FaceAudioGuide faceAudioGuide) {
        return faceAudioGuide.guideView;
    }

    /**
     * 检查录音音量，音量过小时重置流程
     */
    private void onQuietAudio() {
        if (isVolumeQualified()) {
            presenter.startUpload(getView().getCurrentIndex());
        } else {
            quietCount++;
            guideView.getTracker().reportInterruptDecibelErr(quietCount, decibels);
            ToastHelper.showShortInfo2(JalnoVel.getAppContext(), "声音过小");
            resetState();
        }
    }

    private boolean isAudioRunningOf(FaceAudioGuide guide) {
        return guide.audioRunning;
    }

    private boolean setAudioRunningOf(FaceAudioGuide guide, boolean running) {
        return guide.audioRunning = running;
    }

    private void onAudioResultOf(FaceAudioGuide guide, RecordListener.Result data) {
        guide.onAudioFinished(data);
    }

    private long getLastFaceTimeOf(FaceAudioGuide guide) {
        return guide.lastFaceTime;
    }

    private void interceptAudio(FaceAudioGuide guide) {
        guide.handleIntercept();
    }

    private void triggerQuietAudio(FaceAudioGuide guide) {
        guide.onQuietAudio();
    }

    private GuideView presenterForMedia(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForCompletion(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForAudioChange(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForSecondAudio(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForInterceptAudio(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForDialog(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForTimeout(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private ArrayList setDecibelsOf(FaceAudioGuide guide, ArrayList list) {
        return guide.decibels = list;
    }

    private String setRecordPathOf(FaceAudioGuide guide, String path) {
        return guide.wavPath = path;
    }

    private long getEndTimeOf(FaceAudioGuide guide) {
        return guide.endTime;
    }

    public boolean needsFaceCheck() {
        return true;
    }

    public boolean isAudioEnabled() {
        return true;
    }

    /**
     * 处理用户语音录制中断的情况
     */
    private void handleIntercept() {
        interceptCount++;
        guideView.getTracker().reportInterruptFaceError(interceptCount, 0);
        ToastHelper.showShortInfo2(JalnoVel.getAppContext(), JalnoVel.getLocalizedString(R.string.audio_fail_intercept2));
        resetState();
    }

    /**
     * 重置组件状态，回到初始状态
     */
    public  void resetState() {
        this.audioProcess = AUDIO_PROCESS.FACE_DETECT;

        guideView.navigateBack();

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (faceTimer != null) {
            faceTimer.cancel();
            faceTimer = null;
        }

        if (null != faceDetector) {
            faceDetector.reset();
        }

        // The recorder is stopped but kept, so startAudioRecording reuses it.
        if (null != audioRecorder) {
            audioRecorder.stopAndCleanup();
        }
        getView().showHint(AudioPrompts.HINT_RESET);
        // Restarts the idle timeout. startAudioRecording had cancelled it.
        startTimeoutTimer();

        guideCallback.onGuideStart();

        guideView.getTracker().reportAudioRecordLog();
    }

    private boolean isSecurityOk() {
        try {
            return AudioResources.isEnabled();
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean isAudioFileExists(final String name) {
        try {
            String path = AudioPrompts.getPath(BIZ_TYPE.TYPE_AUDIO, name);
            return new File(path).exists();
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 判断采集到的音频音量是否达标
     *
     * @return 超过阈值的分贝占比是否达到要求
     */
    private boolean isVolumeQualified() {
        String decibelStr = "decibelStr  ";
        int count = 0;
        for (Double dB : decibels) {
            decibelStr += dB + "  ";
            if (dB > this.decibelThreshold) {
                count++;
            }
        }

        // An empty list gives 0/0 = NaN. NaN compares false, so no samples means too quiet.
        float avg = (float) count / (float) decibels.size();
        return avg > this.decibelProportion / 100;
    }

    /**
     * 启动音频录制
     */
    public void startAudioRecording() {
        audioProcess = AUDIO_PROCESS.AUDIO;

        // Start of the window in which a face event from onFace counts as an interruption.
        lastFaceTime = System.currentTimeMillis();

        // Cancelled so the idle-timeout dialog cannot appear during recording.
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        startCountdown();

        // startTime and audioRunning follow the view's recording. A finish that arrives after a
        // reset (FACE_DETECT or PRE_AUDIO) is ignored.
        guideView.setFrameListener(new FrameListener() {
            @Override
            public void onRecordStart() {
                startTime = System.currentTimeMillis();
                setAudioRunningOf(FaceAudioGuide.this, true);
            }

            @Override
            public void onRecordFinished(RecordListener.Result data) {
                setAudioRunningOf(FaceAudioGuide.this, false);

                if (AUDIO_PROCESS.FACE_DETECT == getAudioProcess() || AUDIO_PROCESS.PRE_AUDIO == getAudioProcess()) {
                    return;
                }

                onAudioResultOf(FaceAudioGuide.this, data);
            }
        });

        // Created once and reused across retries; the callbacks always refer to this instance.
        if (audioRecorder == null) {
            audioRecorder = new PcmRecorder(context, recordingConfig, new PcmRecorder.RecorderCallback() {
                @Override
                public void onFileReady(String path, int duration, ArrayList<Double> data) {
                    // The quiet check runs here only if the view's recording has already ended.
                    // Otherwise onAudioFinished runs it when onFinish arrives.
                    audioProcess = AUDIO_PROCESS.AFT_AUDIO;
                    setRecordPathOf(FaceAudioGuide.this, path);
                    setDecibelsOf(FaceAudioGuide.this, data);

                    if (!isAudioRunningOf(FaceAudioGuide.this)) {
                        triggerQuietAudio(FaceAudioGuide.this);
                    }

                    presenterForAudioChange(FaceAudioGuide.this).getTracker().reportVideoSuccessLog(
                            1, duration, data,
                            getRecordingConfig(FaceAudioGuide.this).recordingDuration,
                            getEndTimeOf(FaceAudioGuide.this), System.currentTimeMillis()
                    );
                }

                @Override
                public void onError(String message, int duration) {
                    presenterForInterceptAudio(FaceAudioGuide.this).getTracker().reportVideoSuccessLog(
                            2, duration, null,
                            getRecordingConfig(FaceAudioGuide.this).recordingDuration,
                            getEndTimeOf(FaceAudioGuide.this), System.currentTimeMillis()
                    );
                }

                @Override
                public void onStatus(int status, int duration) {
                    presenterForSecondAudio(FaceAudioGuide.this).getTracker().reportVideoSuccessLog(
                            2, duration, null,
                            getRecordingConfig(FaceAudioGuide.this).recordingDuration,
                            getEndTimeOf(FaceAudioGuide.this), System.currentTimeMillis());
                }
            });
        }

        guideView.getTracker().reportVideoStart(recordingConfig.recordingDuration);
        audioRecorder.start();

        // Taken right after start() returns. The result tracking uses it as a reference time.
        endTime = System.currentTimeMillis();
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        countdownTimer = new CountDownTimer(recordingConfig.recordingDuration * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUnitFinished) {
                // Rounds to the nearest second. Example: 4980 ms left gives 4.98 + 0.5 = 5.48,
                // shown as 5. A tick under 500 ms rounds to 0 and is not shown.
                int totalSeconds = (int) (millisUnitFinished / 1000.0f + 0.5f);
                if (totalSeconds > 0) {
                    guideCallback.updateCountdown(totalSeconds);
                }
            }

            @Override
            public void onFinish() {
                // The end of the countdown is what stops the recording and produces the file.
                getRecorder(FaceAudioGuide.this).stopAndFinish();
            }
        };
        countdownTimer.start();
    }

    /**
     * 启动超时定时器
     */
    private void startTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        // A recordingTimeout of 0 or less falls back to 60 seconds.
        timeoutTimer = new CountDownTimer(1000L * (recordingConfig.recordingTimeout > 0 ? recordingConfig.recordingTimeout : 60), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                presenterForTimeout(FaceAudioGuide.this).getTracker().reportFaceTimeout();
                // Positive button retries from face detection. Negative button ends the flow with
                // FINISH, uploading first if uploads are enabled.
                presenterForDialog(FaceAudioGuide.this).getRecorder().showCustomTwoButtonDialog(
                        JalnoVel.getLocalizedString(R.string.audio_fail_dialog_title),
                        JalnoVel.getLocalizedString(R.string.audio_fail_timeout),
                        JalnoVel.getLocalizedString(R.string.audio_fail_dialog_pos),
                        new CustomDialogBuilder.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                resetState();
                            }
                        }, JalnoVel.getLocalizedString(R.string.audio_fail_dialog_neg),
                        new CustomDialogBuilder.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                uploadOrFinish(ResultCode.FINISH);
                            }
                        });
            }
        };
        timeoutTimer.start();
    }

    private int getDefaultTimeout() {
        return defaultTimeout;
    }

    /**
     * 上传/返回结果
     *
     * @param result 业务结果
     */
    public void uploadOrFinish(ResultCode result) {
        // Uploads only when steady.isUpload is exactly "1". A missing steady config, or any other
        // value, finishes without uploading.
        if (null != steadyConfig && TextUtils.equals("1", steadyConfig.isUpload)) {
            uploadAudioResult(result);
        } else {
            finishWithResult(result, null);
        }
    }

    public AUDIO_PROCESS getAudioProcessOf(FaceAudioGuide guide) {
        return guide.audioProcess;
    }

    private AUDIO_PROCESS setAudioProcessOf(FaceAudioGuide guide, AUDIO_PROCESS process) {
        return guide.audioProcess = process;
    }

    /**
     * Repeats the isUpload check because this method is public and can be called directly.
     */
    public void uploadAudioResult(final ResultCode result) {
        try {
            if (null == steadyConfig || !TextUtils.equals("1", steadyConfig.isUpload)) {
                finishWithResult(result, null);
                return;
            }

            // Every exception in building the request, including parseInt on a missing or
            // non-numeric config value, ends with finish(ERROR).
            getView().setLoading(false);
            DiSafetyLoading loading = getView().getLoading().setText(JalnoVel.getLocalizedString(com.didi.safety.jalnovel.R.string.safety_jalnovel_in_uploading));
            if (null != loading) {
                loading.show();
            }

            final JalnoVelParam sdkParam = JalnoVel.getListener().getSdkParam();
            Map<String, Object> params = new HashMap<>();
            params.put("oneId", sdkParam.oneId);
            params.put("token", sdkParam.token);
            params.put("bizCode", sdkParam.bizCode);

            JSONObject dataJson = new JSONObject();

            int[] frameFlagCounts = faceDetector.getFrameFlagCounts();
            List<JSONObject> errorArray = new ArrayList<>();
            // One entry per counter slot. Indexes 0 to 7 are sent unchanged; from 8 on, 4 is
            // added, so slot 8 is sent as errorType 12.
            for (int i = 0; i < frameFlagCounts.length; ++i) {
                JSONObject array = new JSONObject();
                array.put("errorType", i);

                if (i >= 8) {
                    array.put("errorType", i + 4);
                }

                array.put("errorTypeNumber", frameFlagCounts[i]);
                errorArray.add(array);
            }
            dataJson.put("errorArray", errorArray);

            // A new key for each upload. The behavior data and the image are both encrypted with
            // this key.
            final byte[] key = CryptoUtil.generateKey();
            dataJson.put("sc", CryptoUtil.encryptKey(key));

            dataJson.put("channel", "1");
            dataJson.put("sdkVersion", JalnoVel.getSdkVersion());
            dataJson.put("clientOS", "Android" + PackageUtils.getOsVersion());
            dataJson.put("appVersion", null != context ? PackageUtils.getAppVersion(context) : PackageUtils.getAppVersion());

            BehaviorTraceData traceData = faceDetector.buildTrace();
            if (null != traceData) {
                traceData.m4 = String.valueOf(tryCount);
                String mData = buildBehaviorData(traceData, key);

                // The key-points interval is raised to at least 5. The buffer interval is capped
                // at 80, and the data length limit at 1024.
                int isFaceKeyPointsInterval = Integer.parseInt(steadyConfig.isFaceKeyPointsInterval);
                if (isFaceKeyPointsInterval < minKeyPointsInterval) {
                    isFaceKeyPointsInterval = minKeyPointsInterval;
                }

                int isFaceKeyBufferInterval = Integer.parseInt(steadyConfig.isFaceKeyBufferInterval);
                if (isFaceKeyBufferInterval > maxBufferInterval) {
                    isFaceKeyBufferInterval = maxBufferInterval;
                }

                int faceBehaviorDataMaxLength = Integer.parseInt(steadyConfig.faceBehaviorDataMaxLength);
                if (faceBehaviorDataMaxLength > maxDataLength) {
                    faceBehaviorDataMaxLength = maxDataLength;
                }

                // If buildBehaviorData failed, mData is null and this throws, which ends in
                // finish(ERROR). Data over the limit is left out, but mLength is still sent.
                // Example: a limit of 2000 is capped to 1024, so a 1500-character string is
                // omitted and mLength is 1500.
                int mLength = mData.length();
                if (mLength <= faceBehaviorDataMaxLength) {
                    dataJson.put("m", mData);
                }

                dataJson.put("sc", CryptoUtil.encryptKey(key));
                dataJson.put("isFaceBehaviorData", steadyConfig.isFaceBehaviorData);
                dataJson.put("isFaceKeyPointsData", steadyConfig.isFaceKeyPointsData);
                dataJson.put("isFaceActionData", steadyConfig.isFaceActionData);
                dataJson.put("isFaceBufferData", steadyConfig.isFaceBufferData);
                dataJson.put("isFaceKeyPointsInterval", String.valueOf(isFaceKeyPointsInterval));
                dataJson.put("isFaceKeyBufferInterval", String.valueOf(isFaceKeyBufferInterval));
                dataJson.put("faceBehaviorDataMaxLength", String.valueOf(faceBehaviorDataMaxLength));
                dataJson.put("mLength", String.valueOf(mLength));
            }

            params.put("dataJson", dataJson.toString());

            if (null != faceDetector.getBestFrame()) {
                BehaviorTracer.BestFrame bestFrame = faceDetector.getBestFrame();
                // The frame is rotated 270 degrees, encrypted with oneId, then encrypted again
                // with the upload key.
                byte[] data = ImageUtils.rotate(bestFrame.data, bestFrame.sampleOffset, bestFrame.sampleLength, 270);
                byte[] secureBytes = ImageEncryptUtil.encrypt(context, data, sdkParam.oneId);
                params.put("image1", new FormFile.Image(CryptoUtil.encryptBytes(secureBytes, key), "image1"));
            }

            // A recording still in progress is left first, and the upload waits 1.2 s.
            if (audioRunning) {
                uploadDelay = 1200;
                guideView.navigateBack();
            }

            final DiSafetyLoading finalLoading = loading;
            // The request is posted from the main handler. UploadCallback dismisses the loading
            // view and finishes.
            ThreadHelper.getMainHandler().postDelayed(new UploadRunnable(FaceAudioGuide.this, params, finalLoading, result), uploadDelay);
        } catch (Throwable throwable) {
            finishWithResult(ResultCode.ERROR, null);
        }
    }

    /**
     * Returns null if serialising or encrypting fails.
     */
    private String buildBehaviorData(BehaviorTraceData traceData, byte[] key) {
        try {
            String data = JsonUtils.toJson(traceData, true);
            return CryptoUtil.encryptString(data, key);
        } catch (Throwable e) {
        }
        return null;
    }

    private void uploadBehaviorData() {
        BehaviorTraceData traceData = faceDetector.buildTrace();
        if (null == traceData) {
            return;
        }

        traceData.m4 = String.valueOf(tryCount);

        final BehaviorTraceUploadParam param = new BehaviorTraceUploadParam();
        param.oneId = sdkParam.oneId;
        param.bizCode = String.valueOf(sdkParam.bizCode);
        param.token = sdkParam.token;
        JSONObject dataJson = new JSONObject();

        try {
            final byte[] key = CryptoUtil.generateKey();
            String mData = buildBehaviorData(traceData, key);

            int isFaceKeyPointsInterval = Integer.parseInt(steadyConfig.isFaceKeyPointsInterval);
            if (isFaceKeyPointsInterval < minKeyPointsInterval) {
                isFaceKeyPointsInterval = minKeyPointsInterval;
            }

            int isFaceKeyBufferInterval = Integer.parseInt(steadyConfig.isFaceKeyBufferInterval);
            if (isFaceKeyBufferInterval > maxBufferInterval) {
                isFaceKeyBufferInterval = maxBufferInterval;
            }

            int faceBehaviorDataMaxLength = Integer.parseInt(steadyConfig.faceBehaviorDataMaxLength);
            if (faceBehaviorDataMaxLength > maxDataLength) {
                faceBehaviorDataMaxLength = maxDataLength;
            }

            int mLength = mData.length();
            if (mLength <= faceBehaviorDataMaxLength) {
                dataJson.put("m", mData);
            }

            dataJson.put("sc", CryptoUtil.encryptKey(key));
            dataJson.put("isFaceBehaviorData", steadyConfig.isFaceBehaviorData);
            dataJson.put("isFaceKeyPointsData", steadyConfig.isFaceKeyPointsData);
            dataJson.put("isFaceActionData", steadyConfig.isFaceActionData);
            dataJson.put("isFaceBufferData", steadyConfig.isFaceBufferData);
            dataJson.put("isFaceKeyPointsInterval", String.valueOf(isFaceKeyPointsInterval));
            dataJson.put("isFaceKeyBufferInterval", String.valueOf(isFaceKeyBufferInterval));
            dataJson.put("faceBehaviorDataMaxLength", String.valueOf(faceBehaviorDataMaxLength));
            dataJson.put("mLength", String.valueOf(mLength));
        } catch (Throwable throwable) {

        }

        param.dataJson = dataJson.toString();

        HttpClientFactory factory = new HttpClientFactory(context);
        factory.createService(SecurityAccessApi.class, reportUrl).submitSecureRequest(JsonMapUtils.toMap(param),
                null, new RpcService.ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(IOException e) {
            }});

    }

    /**
     * On failure, the exception message is recorded in place of device info, with an empty battery
     * value.
     */
    private void reportDeviceInfo() {
        try {
            DeviceInfoCollector.init(JalnoVel.getAppContext());
            String deviceInfo = DeviceInfoCollector.collect();
            BatteryManager manager = (BatteryManager) JalnoVel.getAppContext().getSystemService(Context.BATTERY_SERVICE);
            int percent = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            guideView.getTracker().reportDeviceStatus(deviceInfo, String.valueOf(percent));
        } catch (Throwable e) {
            guideView.getTracker().reportDeviceStatus(e.getMessage(), "");
        }
    }

    private GuideView presenterForOcclusion(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForBlur(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForPose(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForEyesOpen(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForDim(FaceAudioGuide guide) {
        return guide.guideView;
    }

    private GuideView presenterForQualified(FaceAudioGuide guide) {
        return guide.guideView;
    }

    public AUDIO_PROCESS getAudioProcess() {
        return audioProcess;
    }

    public BehaviorTracer getBehaviorTracer() {
        return faceDetector;
    }

    public DiAudioGuideResult.Steady getSteadyConfig() {
        return steadyConfig;
    }

    @Override
    public int getCardType(GuideResponseResult.Card card) {
        return 0;
    }

    @Override
    public boolean isCardMode() {
        return false;
    }

    @Override
    public void onStart() {
        stopped = false;

        // Created once and kept across restarts.
        if (null == counter) {
            counter = new AtomicInteger(0);
        }
        audioProcess = AUDIO_PROCESS.FACE_DETECT;

        guideCallback.onGuideStart();

        getView().showHint(AudioPrompts.HINT_DETECT);

        startTimeoutTimer();

        // Built once with a frame skip of 3, 30 fps and a 60 s maximum duration. Later starts
        // reuse it and only call restart().
        if (null == faceDetector) {
            faceDetector = new BehaviorTracer.Builder(this)
                    .setFrameSkip(3)
                    .setFps(30)
                    .setMaxDuration(getDefaultTimeout())
                    .setFrameIntervalMs(recordingConfig.recordingFaceCheckInterval)
                    .setListener(new BehaviorTracer.TraceListener() {
                        @Override
                        public void onCountdown(int seconds) {
                        }

                        @Override
                        public void onStateChanged(int state) {
                            // 处于录音或者处理录音音频过程
                            if (AUDIO_PROCESS.AUDIO == getAudioProcessOf(FaceAudioGuide.this)
                                    || AUDIO_PROCESS.AFT_AUDIO == getAudioProcessOf(FaceAudioGuide.this)) {
                                return;
                            }

                            if (0 == state) { // not centered
                                presenterForFaceCentered(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_face_not_centered), 1);
                            } else if (1 == state) { // not centered
                                presenterForCentered(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_face_not_centered), 0);
                            } else if (2 == state) { // too far
                                presenterForTooFar(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_face_too_far), 3);
                            } else if (3 == state) { // too close
                                presenterForTooClose(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_face_too_close), 4);
                            }
                        }

                        @Override
                        public void onAction(int flag) {
                            // 处于录音或者处理录音音频过程
                            if (AUDIO_PROCESS.AUDIO == getAudioProcessOf(FaceAudioGuide.this)
                                    || AUDIO_PROCESS.AFT_AUDIO == getAudioProcessOf(FaceAudioGuide.this)) {
                                return;
                            }

                            // 人脸姿态 4
                            if (4 == flag) {
                                presenterForPose(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_face_pose), 0);
                            } else if (5 == flag) { // 人脸遮挡 5
                                presenterForOcclusion(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_face_occ), 0);
                            } else if (6 == flag) { // 模糊度 6
                                presenterForBlur(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_face_blur), 0);
                            } else if (7 == flag) { // 光照 7
                                presenterForDim(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_face_dim), 0);
                            } else if (12 == flag) { // 睁眼 12
                                presenterForEyesOpen(FaceAudioGuide.this).showMessage(
                                        JalnoVel.getLocalizedString(R.string.audio_keep_eyes_open), 0);
                            }
                        }

                        @Override
                        public void onFace(int flag) {
                            if (AUDIO_PROCESS.AUDIO != getAudioProcessOf(FaceAudioGuide.this)) {
                                return;
                            }

                            // 录音开始后的指定时长内触发，则认为录音中断
                            long timespan = System.currentTimeMillis() - getLastFaceTimeOf(FaceAudioGuide.this);
                            if (timespan >= getRecordingConfig(FaceAudioGuide.this).recordingFaceDetectionDuration * 1000) {
                                return;
                            }

                            interceptAudio(FaceAudioGuide.this);
                        }

                        @Override
                        public void onFinished() {

                            // Reported at most once per instance; nothing here clears the flag.
                            if (!isFaceStartReported(FaceAudioGuide.this)) {
                                setFaceStartReported(FaceAudioGuide.this, true);
                                reportFaceEvent("face_start");
                            }

                            // Only the first acceptance in FACE_DETECT starts the countdown. The
                            // move to PRE_AUDIO stops repeated onFinished calls from starting
                            // another one.
                            if (AUDIO_PROCESS.FACE_DETECT == getAudioProcessOf(FaceAudioGuide.this)) {
                                presenterForCountdown(FaceAudioGuide.this).getTracker().reportStartVideoTrack();
                                setAudioProcessOf(FaceAudioGuide.this, AUDIO_PROCESS.PRE_AUDIO);
                                getGuideCallback(FaceAudioGuide.this).showCopyWriting(getRecordingConfig(FaceAudioGuide.this).recordingCopyWriting);
                                getGuideCallback(FaceAudioGuide.this).showCountdown(3);

                                if (getFaceTimer(FaceAudioGuide.this) != null) {
                                    getFaceTimer(FaceAudioGuide.this).cancel();
                                    setFaceTimer(FaceAudioGuide.this, null);
                                }

                                setFaceTimer(FaceAudioGuide.this, new CountDownTimer(3 * 1000, 1 * 1000) {
                                    @Override
                                    public void onTick(long millisUnitFinished) {
                                        int totalSeconds = (int) (millisUnitFinished / 1000.0f + 0.5f);
                                        if (totalSeconds > 0) {
                                            getGuideCallback(FaceAudioGuide.this).showCountdown(totalSeconds);
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (getFaceDetector(FaceAudioGuide.this).isFrontal()) {
                                            interceptAudio(FaceAudioGuide.this);
                                        } else {
                                            getGuideCallback(FaceAudioGuide.this).setDurationLimit(getRecordingConfig(FaceAudioGuide.this).recordingDuration);
                                            getGuideCallback(FaceAudioGuide.this).updateCountdown(getRecordingConfig(FaceAudioGuide.this).recordingDuration);

                                            startAudioRecording();
                                        }
                                    }
                                });
                                getFaceTimer(FaceAudioGuide.this).start();

                                // The prompt sound plays if audio resources are enabled or the
                                // prompt file exists on disk.
                                if (isSecurityOk() || isAudioFileExists(AudioPrompts.PROMPT_SOUND)) {
                                    // 播放音频提示
                                    presenterForMedia(FaceAudioGuide.this).getTracker().reportAudioTipStart();
                                    getView().playMedia(AudioPrompts.PROMPT_SOUND, new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            presenterForCompletion(FaceAudioGuide.this).getTracker().reportAudioTipDone();
                                        }
                                    });
                                }
                            }

                            // Shown on every onFinished, whatever the current phase.
                            presenterForQualified(FaceAudioGuide.this).showMessage(JalnoVel.getLocalizedString(R.string.audio_face_qualified), 0);
                        }
                    })
                    .build();
        }

        guideView.showMessage(JalnoVel.getLocalizedString(R.string.audio_face_not_centered), 0);
        faceDetector.restart();
    }

    @Override
    public void onStop() {
        if (null != faceDetector) {
            faceDetector.stop();
        }

        if (null != faceTimer) {
            faceTimer.cancel();
            faceTimer = null;
        }

        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (null != timeoutTimer) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        // cancel(), not stopAndFinish(), so stopping the detection does not hand a finished
        // recording to the callbacks.
        if (null != audioRecorder) {
            audioRecorder.cancel();
        }

        guideCallback.onGuideStop();
    }

    public static class RecordingResult {
        public BehaviorTracer.BestFrame faceImage;
        public File audioFile;
        public File wavFile;
        public long startTime;
        public long endTime;
    }

    /**
     * new File throws NullPointerException if audioPath or wavPath is still null. Call this only
     * after a recording has produced both paths.
     */
    public RecordingResult buildResult() {
        RecordingResult result = new RecordingResult();
        result.faceImage = faceDetector.getBestFrame();
        result.audioFile = new File(audioPath);
        result.wavFile = new File(wavPath);
        result.startTime = startTime;
        result.endTime = endTime;
        return result;
    }
}
