/*
 * Runs a front-camera face liveness check and turns its outcome into either an upload or a failure
 * report. onStart picks one of two detectors from alivePlan: FppDetectHelper when
 * LivenessConfig.isInvalidMode is true, otherwise a DetectHelper built from the guide response.
 * onDetectResult then sends each camera frame to that detector. The detector callbacks drive
 * on-screen messages, optional audio prompts, progress colors and timeout dialogs; a finished
 * capture fills a DetectResultHolder and calls guideFlow.startUpload. Video recording,
 * light-sensor reads, liveness-session collection and event or behavior reporting run beside it
 * and share the public fields below.
 */
package face.guide;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.business.ApolloHolder;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.safety.jalnovel.business.model.RandomPositionParam;
import com.didi.security.cysaro.R;
import com.didi.security.cysaro.behavior.BehaviorTraceData;
import com.didi.security.cysaro.behavior.BehaviorTraceUploadParam;
import com.didi.security.cysaro.bioassay.DetectHelper;
import com.didi.security.cysaro.bioassay.CysaRoGuideResponseResult;
import com.didi.security.cysaro.bioassay.LivenessHelper;
import com.didi.security.cysaro.fpp.FppDetectHelper;
import com.didi.security.wireless.SecurityLib;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import torbetix.sdk.TorbeTixManager;
import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import sdk.base.kit.http.FilePart;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import device.info2.PackageUtils;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import app.safety.face.bio.api.BehaviorReportApi;
import face.util.AesCipher;
import face.util.LivenessConfig;
import app.safety.face.bio.util.LivenessSession;
import face.util.RequestConfig;
import jalnovel.PreviewCallbackManager;
import jalnovel.ResultCode;
import jalnovel.core.DetectProcess;
import jalnovel.core.JalnoVel;
import jalnovel.dialog.CustomDialogBuilder;
import app.safety.jalnovel.base.option.DetectOption;
import app.safety.onesdk.core.config.BizOptions;
import e.g.v0.a.detectdialog.GuideView;
import e.g.v0.a.detectdialog.UploadBusiness;
import jalnovel.ui.capture.UploadPresenter;
import app.safety.onesdk.core.callback.RecordListener;
import app.safety.onesdk.core.ui.listener.FrameListener;
import app.safety.jalnovel.base.util.BatteryInfoUtil;
import app.view.util.ColorUtils2;
import app.safety.jalnovel.base.util.ImageEncryptUtil;
import app.safety.jalnovel.base.util.ImageUtils;
import app.view.util.JsonMapUtils;
import app.safety.jalnovel.base.video.UploadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class FaceDetectPresenter extends UploadPresenter {

    /**
     * Endpoint for behavior-trace reports, resolved once when the class loads from
     * RequestConfig.basePath.
     */
    public static final String reportUrl = JalnoVel.resolveUrl(RequestConfig.basePath + "/dd_face_report_behavior");
    public SensorManager sensorManager;
    public SensorEventListener lightListener;
    /**
     * Latest light-sensor reading; registerLightSensor sets it to -999999 first, so a value still
     * at that level means no sensor event has arrived since registration.
     */
    public float lightValue;
    /**
     * 0 until the light listener gets its first usable event, then 1; buildDebugInfo reports it
     * under "callback".
     */
    public int lightReceived;
    /**
     * Reason the light sensor could not be registered, or the message of a thrown exception; reset
     * to null on each registration attempt.
     */
    public String lightError;
    /**
     * Text describing the last accuracy change reported by the light sensor, surfaced by
     * buildDebugInfo.
     */
    public String sensorAccuracy;
    /**
     * Index of the color step most recently accepted by updateStep.
     */
    public int currentStep;
    /**
     * Written and released on the worker handler by startFppSession and stopFppSession;
     * endLivenessSession reads its result and drops it on the caller's thread.
     */
    public LivenessSession livenessSession;
    /**
     * True while a recording started through startVideoCapture or startLegacyVideo is running;
     * callers check it before calling stopVideoRecord, and the recording callbacks set it back to
     * false.
     */
    public boolean pendingUpload;
    /**
     * Set once a detector delivers its final images or result; on the DetectHelper path
     * onDetectResult then drops later frames, and onStart clears it for a new run.
     */
    public boolean resultCaptured;
    public AtomicInteger frameCounter;
    public DetectHelper detectHelper;
    public FppDetectHelper fppDetectHelper;
    /**
     * Created lazily by whichever detector finishes first and refilled on later results, so the
     * upload flow reads the latest capture.
     */
    public DetectResultHolder detectResult;
    public LivenessHelper livenessHelper;
    /**
     * Path of the recording to attach to uploads; ReportUploadTask reads it when the failure
     * report is sent.
     */
    public String videoPath;
    /**
     * First real-time segment path; resetState sets it to "" so handleVideoResult treats the next
     * finished file as the first segment again.
     */
    public String firstVideoPath;
    public String secondVideoPath;
    public String fingerPath;
    /**
     * Counts "try again" choices in the timeout dialog and is stamped into the behavior trace
     * before encoding.
     */
    public int sequenceNumber;
    /**
     * One-shot guard so the face_start event, security collection and the collecting sound happen
     * only on the first onNoFaceFrame callback.
     */
    public boolean awaitingFaceStart = true;
    /**
     * Set by resetState; in real-time first-video mode the next onNoFaceFrame clears it and either
     * stops the running recording or starts a new one, and while it is true handleVideoResult does
     * not chain a second capture.
     */
    public boolean retrying = false;
    /**
     * Timeout counter starting at -1, incremented before it is compared with steady.retryTimes;
     * with retryTimes 2 the first two timeouts offer a retry and the third (stepNum 2) allows only
     * failing.
     */
    public int stepNum = -1;
    /**
     * Enabled when isBarrierFree is "1"; it switches on the audio prompts played next to the text
     * messages.
     */
    public boolean barrierFree = false;
    /**
     * Delay in ms before ReportUploadTask runs; stays 0 unless uploadReport had to stop an active
     * recording, in which case it becomes 1200.
     */
    public int uploadDelay = 0;
    /**
     * Color sequence shown during the flash steps; applyRandomConfig keeps colors and colorValues
     * index-aligned with at most 6 entries.
     */
    public DetectHelper.OverlayStyle randomConfig = new DetectHelper.OverlayStyle();
    /**
     * Color-step thresholds parsed by applyColorConfig; its startIndex of 1 turns on the light
     * sensor and its minCount is passed to the detector as the retry limit.
     */
    public DetectHelper.FlagRule colorConfig = new DetectHelper.FlagRule();
    public Context context = JalnoVel.getAppContext();
    /**
     * Cast from the UploadBusiness argument, so construction throws ClassCastException if that
     * object is not a GuideFlow.
     */
    public final GuideFlow guideFlow;
    public final CysaRoGuideResponseResult guideResult;
    public final CysaRoGuideResponseResult.Steady steady;
    public final CysaRoGuideResponseResult.CaptureInfo captureInfo;
    public final int alivePlan;
    public final FaceDetectView host;
    public final JalnoVelParam sdkParam;

    /**
     * result must not be null because its fields are read at once; steady and captureInfo may be
     * null, and every later use checks them first.
     */
    public FaceDetectPresenter(UploadBusiness business, CysaRoGuideResponseResult result,
                               FaceDetectView view) {
        this.guideFlow = (GuideFlow) business;
        this.guideResult = result;
        this.steady = result.steady;
        this.barrierFree = TextUtils.equals("1", result.isBarrierFree);
        this.captureInfo = result.captureInfo;
        this.alivePlan = result.alivePlan;
        this.host = view;
        this.sdkParam = JalnoVel.getConfig();
    }

    /**
     * A positive bpp from the server capture settings replaces the superclass default; zero, a
     * negative value or missing settings fall back.
     */
    @Override
    public float getBitsPerPixel() {
        if (captureInfo != null && captureInfo.bpp > 0f) {
            return captureInfo.bpp;
        }
        return super.getBitsPerPixel();
    }

    /**
     * A positive fps from the server capture settings wins; otherwise the superclass frame rate is
     * kept.
     */
    @Override
    public int getFrameRate() {
        if (captureInfo != null && captureInfo.fps > 0) {
            return captureInfo.fps;
        }
        return super.getFrameRate();
    }

    /**
     * True only when colorConfig.startIndex is 1, which applyColorConfig sets from
     * isAddLightSensor; before that parse it reflects the FlagRule default.
     */
    public boolean isLightSensorEnabled() {
        return 1 == colorConfig.startIndex;
    }

    @Override
    public DetectModel[] getDetectModels() {
        return new DetectModel[]{DetectModel.CysaRoBioModelType};
    }

    /**
     * The preview is centered unless isOffsetRequired asks for the offset layout.
     */
    @Override
    public boolean isCenterPreview() {
        return !this.isOffsetRequired();
    }

    @Override
    public boolean isCardMode() {
        return false;
    }

    @Override
    public boolean isRealTimeUpload() {
        return this.isRealTimeUploadEnabled();
    }

    /**
     * In FPP mode detection is always centered; otherwise it takes the superclass's
     * isCenterPreview, not this class's override, so the offset rule does not affect it.
     */
    @Override
    public boolean isCenterDetect() {
        if (LivenessConfig.isInvalidMode(this.alivePlan)) {
            return true;
        }
        return super.isCenterPreview();
    }

    @Override
    public boolean isFrontCamera() {
        return true;
    }

    @Override
    public int getCardType(GuideResponseResult.Card card) {
        return 0;
    }

    /**
     * Mode 3 is requested only when isOffsetRequired holds; otherwise 0.
     */
    @Override
    public int getOffsetMode() {
        if (isOffsetRequired()) {
            return 3;
        }
        return 0;
    }

    /**
     * Capture output read by the upload flow: the FPP path fills fingerName and the three frame
     * lists, while buildDetectResult fills the frame lists, faceInfo and the packed feature bytes.
     */
    public static class DetectResultHolder {
        public String fingerName;
        public List<AlipayResult> frames;
        public List<AlipayResult> rightFrames;
        public List<AlipayResult> leftFrames;
        public List<AlipayResult> otherFrames;
        public AlipayResult faceInfo;
        public byte[] features;
    }

    public DetectResultHolder getDetectResultValueHolder() {
        return this.detectResult;
    }

    public DetectHelper getDetectHelperValue() {
        return this.detectHelper;
    }

    public float getLightValueValue() {
        return this.lightValue;
    }

    /**
     * Routes one camera frame to the detector that onStart set up; the FPP branch runs before the
     * resultCaptured check, so FPP frames keep flowing after a capture.
     */
    @Override
    public void onDetectResult(@NonNull DetectResultBean result, byte[] frame, int width, int height) {
        if (LivenessConfig.isInvalidMode(this.alivePlan)) {
            this.fppDetectHelper.handleDetectData(frame, width, height);
            return;
        }
        // Once the DetectHelper path has produced a result, later frames are ignored until onStart
        // clears the flag.
        if (resultCaptured) {
            return;
        }
        // Frames with no result, no pixel data or a non-positive size are skipped instead of
        // reaching the detector.
        if (result == null || frame == null || width <= 0 || height <= 0) {
            return;
        }
        DiFaceResultBean cysaRoResultBean = result.cysaRoResultBean;
        if (cysaRoResultBean == null) return;
        this.detectHelper.onFrameResult(cysaRoResultBean, frame, width, height, result.tag);
    }

    /**
     * Each call clears the capture flag and restores the warning text. It sets up recording, the
     * liveness session and then exactly one detector path. Helpers already created by an earlier
     * call are reused rather than rebuilt.
     */
    @Override
    public void onStart() {
        resultCaptured = false;

        host.setWarnText(guideResult.getWarnInfo().livingPageTxt);

        // Runs before any recording starts, so the real-time path fields are empty and retrying is
        // true when the first video finishes.
        resetState();

        // Legacy frame-listener recording starts when real-time upload is on with the first-video
        // switch, or when videoCapture is "1"; otherwise nothing is recorded here.
        if (isRealTimeUploadEnabled() && ApolloHolder.isRealtimeFirstVideo()) {
            startLegacyVideo();
        } else {
            if (TextUtils.equals("1", guideResult.videoCapture)) {
                startLegacyVideo();
            }
        }

        // Started for every plan; it does anything only when ApolloHolder.isStepCollect is on.
        startFppSession();

        if (LivenessConfig.isInvalidMode(this.alivePlan)) {
            // A second onStart in FPP mode keeps the existing helper and skips all of the
            // DetectHelper setup below.
            if (fppDetectHelper != null) return;
            fppDetectHelper = new FppDetectHelper(guideFlow, host, guideResult, new FppDetectHelper.DetectCallback() {
                @Override
                public void onInitFailed() {
                    // If the FPP detector cannot start, the only way out is the default failure
                    // dialog, which ends the flow with FPP_EXIT.
                    guideView.getRecorder().showDetectFailDefaultDialog(new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            guideView.notifyResult(ResultCode.FPP_EXIT, null);
                        }
                    });
                }

                @Override
                public void onDetectFailed(String errmsg) {
                    // The user can retry, which restarts the liveness session and resets the
                    // helper, or exit, which logs the error and finishes with FPP_ERROR.
                    guideView.getRecorder().showCustomTwoButtonWithTitleDialog(null, errmsg,
                            JalnoVel.getLocalizedString(com.didi.safety.jalnovel.R.string.safety_jalnovel_df_try_onemore_time),
                            JalnoVel.getLocalizedString(com.didi.safety.jalnovel.R.string.safety_jalnovel_df_exit), new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            startFppSession();
                            fppDetectHelper.reset2();
                        }
                    }, new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            guideView.getTracker().trackFppError(alivePlan, errmsg);
                            finishWithResult(ResultCode.FPP_ERROR, null);
                        }
                    });
                }

                @Override
                public void onImagesReady(String fingerName, List<AlipayResult> frames, List<AlipayResult> rightFrames, List<AlipayResult> leftFrames) {
                    // Marks the capture as done and stops any running recording before storing the
                    // images, so the upload does not race an open video.
                    resultCaptured = true;
                    if (pendingUpload) {
                        JalnoVel.getSession().stopVideoRecord();
                    }
                    if (detectResult == null) {
                        detectResult = new DetectResultHolder();
                    }
                    detectResult.fingerName = fingerName;
                    detectResult.frames = frames;
                    detectResult.rightFrames = rightFrames;
                    detectResult.leftFrames = leftFrames;
                    guideFlow.startUpload(guideView.getCurrentIndex());
                }
            });

            // The helper is added as a lifecycle observer so it follows the host screen's
            // lifecycle events.
            host.showActionTips();
            host.getLifecycleOwner().getLifecycle().addObserver(fppDetectHelper);
            return;
        }

        // Pushes the random-position ratios, together with whether an offset is needed, to
        // TorbeTixManager before detection starts.
        if (this.steady != null) {
            boolean offsetRequired = isOffsetRequired();
            TorbeTixManager.getInstance().applyRandomParams(offsetRequired, steady.maxRatios, steady.minRatios,
                    steady.satisfyRatios);
        }

        if (frameCounter == null) {
            frameCounter = new AtomicInteger(0);
        }
        // Action-based plans get one LivenessHelper, created on the first onStart; it shows the
        // action list from face_plus_action.
        if (this.alivePlan == LivenessConfig.MODE_MULTI
                || this.alivePlan == LivenessConfig.MODE_LAST
                || this.alivePlan == LivenessConfig.FRAME_LIMIT) {
            if (livenessHelper == null) {
                livenessHelper = new LivenessHelper(context, guideFlow, host.getRootView(), getGuideResultValue().resources);
                host.getLifecycleOwner().getLifecycle().addObserver(livenessHelper);
                livenessHelper.showActions(guideResult.plan_content.face_plus_action);
            }
        }
        if (this.alivePlan == LivenessConfig.MODE_SINGLE) {
            host.hideActionTips();
        }
        // Color-flash plans reset the progress ring to color -1 and then parse colorConfig. That
        // parse must come before the light-sensor check, applyColorParams and the DetectHelper
        // builder, because all three read colorConfig or randomConfig.
        if (this.alivePlan == LivenessConfig.MODE_FULL || this.alivePlan == LivenessConfig.FRAME_LIMIT) {
            updateProgress(-1, 0);
            initColorConfig();

            host.showDetectTip();
            host.loadImage(colorConfig.label);

            if (isLightSensorEnabled()) {
                registerLightSensor();
            }
            TorbeTixManager aom = TorbeTixManager.getInstance();
            aom.applyColorParams(true, colorConfig.ratioC, colorConfig.threshold, colorConfig.ratioB, colorConfig.ratioD);

        } else {
            // Other plans only reset the progress bar, using -1 as the neutral color.
            host.setProgressSmooth(-1, 0);
        }

        // The detector is built once per presenter; getCustomizedInfo and getDidiAliveParam are
        // dereferenced at once, so the guide response must provide both.
        if (!LivenessConfig.isInvalidMode(alivePlan) && detectHelper == null) {

            CysaRoGuideResponseResult.CustomizedInfo info = guideResult.getCustomizedInfo();
            CysaRoGuideResponseResult.ModelParam didi = guideResult.getDidiAliveParam();

            // When the SDK configuration asks for raw frames, the caller's preview callback is
            // installed before detection begins.
            if (sdkParam != null && sdkParam.needVideoFrame) {
                PreviewCallbackManager.getInstance().setPreviewCallback(sdkParam.previewDataCallback);
            }

            // Most builder values come from the server response. The retry limit is
            // colorConfig.minCount (colorErrorCount). FRAME_LIMIT keeps a single top frame instead
            // of picNum4AntiAttack. The countdown uses getTimeLimitSeconds, and the attack window
            // is 0 unless oneStopModel is "1".
            detectHelper = new DetectHelper.Builder(this)
                    .setMode(alivePlan)
                    .setActionOrder(guideResult.plan_content.face_plus_action)
                    .setRatio(info.mirrorLongest)
                    .setFrameRatioY(info.mirrorShortest)
                    .setQualityThreshold(info.qualityThreshold)
                    .setStyle(randomConfig)
                    .setFlagRule(colorConfig)
                    .setMaxRetry(colorConfig.minCount)
                    .setFrameIntervalMs(didi.getAlive().getFrameTimeInterval())
                    .setFrameStep(3)
                    .setFrameRate(30)
                    .setMaxTopFrames(alivePlan == LivenessConfig.FRAME_LIMIT ? 1 : didi.getAlive().getPicNum4AntiAttack())
                    .setScoreA(didi.getQuality().getMinFaceQuality())
                    .setScoreB(didi.getAlive().getOccEyeThresh())
                    .setCountdownSeconds(getTimeLimitSeconds())
                    .setAttackWindow(getFeatureNumbers())
                    .setCallback(new DetectHelper.DetectCallback() {
                        // Debounce state for onFaceFlag; it lives in this callback instance, so it
                        // survives retries but starts again with a new detector.
                        private int lastFlag = 0;
                        private int repeatCount = 0;

                        @Override
                        public void onFlagMatched(int flag) {
                            // Maps framing flags 0 to 3 to a message and a hint code for
                            // showMessage; flags 2 and 3 also play a distance prompt in
                            // barrier-free mode, and other values show nothing.
                            if (flag == 0) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered), 1);
                            } else if (flag == 1) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered), 0);
                            } else if (flag == 2) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_face_too_far), 3);
                                if (barrierFree) {
                                    getGuideView().playSound("oneFace_comeCloser.mp3");
                                }
                            } else if (flag == 3) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_face_too_close), 4);
                                if (barrierFree) {
                                    getGuideView().playSound("oneFace_stayAway.mp3");
                                }
                            }
                        }

                        @Override
                        public void onActionChanged(int process, int max, int currentIndex, int stepMax) {
                            // Moves the step animation to currentIndex of stepMax and, for action
                            // plans, highlights the matching action tip.
                            host.animateProgress(currentIndex, stepMax);
                            if (livenessHelper != null) {
                                livenessHelper.showActionTip(max, currentIndex);
                            }
                        }

                        @Override
                        public void onActionTimeout() {
                            // A timeout first stops any running recording and counts the attempt.
                            // It then builds the dialog text with the time limit inserted.
                            if (pendingUpload) {
                                JalnoVel.getSession().stopVideoRecord();
                            }
                            stepNum++;
                            String timeLimitStr = String.valueOf(getTimeLimitSeconds());
                            SpannableString sp = new SpannableString(JalnoVel.getLocalizedFormat(
                                    com.didi.safety.jalnovel.R.string.safety_jalnovel_df_timeout_dialog_msg, timeLimitStr));
                            // The orange span runs from character 2 to the end of the inserted
                            // number plus 3; with "15" that is 2 to 5. It is applied only when the
                            // message is longer than that end.
                            if (sp.length() > timeLimitStr.length() + 3) {
                                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)),
                                        2, timeLimitStr.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // retryTimes of -1 means unlimited retries. Once stepNum reaches the
                            // limit, the dialog has a single acknowledge button that ends the flow
                            // through submitResult with DETECT_FAIL.
                            if (steady != null && steady.retryTimes != -1.0F && stepNum >= steady.retryTimes) {
                                guideView.getRecorder().showCustomTwoButtonWithTitleDialog(null, sp.toString(),
                                        JalnoVel.getLocalizedString(com.didi.safety.jalnovel.R.string.safety_jalnovel_iknow),
                                        null,
                                        new CustomDialogBuilder.ButtonClickListener() {
                                            @Override
                                            public void onClick() {
                                                guideView.getTracker().trackTimeoutResult(alivePlan, "fail");
                                                submitResult(ResultCode.DETECT_FAIL);
                                            }
                                        }, null);
                            } else {
                                // Below the limit the user can try again or exit; exiting is
                                // logged and submitted exactly like the final failure.
                                guideView.getRecorder().showCustomTwoButtonWithTitleDialog(null, sp.toString(),
                                        JalnoVel.getLocalizedString(com.didi.safety.jalnovel.R.string.safety_jalnovel_df_try_onemore_time),
                                        JalnoVel.getLocalizedString(com.didi.safety.jalnovel.R.string.safety_jalnovel_df_exit),
                                        new CustomDialogBuilder.ButtonClickListener() {
                                            @Override
                                            public void onClick() {
                                                // A retry bumps the trace sequence and resets both
                                                // helpers. It then restarts detection and the
                                                // liveness session, and resetState sets retrying so
                                                // the next face frame handles the real-time
                                                // recording again.
                                                sequenceNumber++;
                                                if (livenessHelper != null) {
                                                    livenessHelper.reset();
                                                }
                                                if (detectHelper != null) {
                                                    detectHelper.startDetection();
                                                }

                                                startFppSession();
                                                resetState();
                                                if (isRealTimeUploadEnabled() && ApolloHolder.isRealtimeFirstVideo()) {
                                                    startLegacyVideo();
                                                }
                                            }
                                        }, new CustomDialogBuilder.ButtonClickListener() {
                                            @Override
                                            public void onClick() {
                                                guideView.getTracker().trackTimeoutResult(alivePlan, "fail");
                                                submitResult(ResultCode.DETECT_FAIL);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onActionMismatch(int flag) {
                            if (flag == 1) {
                                host.showTitleAndHint(JalnoVel.getLocalizedString(R.string.safety_face_blink_eye_s), JalnoVel.getLocalizedString(R.string.safety_face_blink_eye));
                            } else if (flag == 2) {
                                host.showTitleAndHint(JalnoVel.getLocalizedString(R.string.safety_face_open_mouth_s), JalnoVel.getLocalizedString(R.string.safety_face_open_mouth));
                            } else if (flag == 3) {
                                host.showTitleAndHint(JalnoVel.getLocalizedString(R.string.safety_face_shake_head_s), JalnoVel.getLocalizedString(R.string.safety_face_shake_head));
                            } else if (flag == 4) {
                                host.showTitleAndHint(JalnoVel.getLocalizedString(R.string.safety_face_nod), JalnoVel.getLocalizedString(R.string.safety_face_nod));
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                            host.setProgress(progress);
                        }

                        @Override
                        public void onNoFaceFrame() {
                            guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_act_correct_tip), 0);

                            if (awaitingFaceStart) {
                                awaitingFaceStart = false;
                                reportEvent("face_start");
                                syncSecurityCollect("2");
                                if (barrierFree) {
                                    getGuideView().playSound("oneFace_collecting.mp3");
                                }
                            }
                            // After a reset in real-time first-video mode: if a recording is still
                            // running, detection is paused and the recording stopped; otherwise a
                            // new capture starts, and its onStart unpauses detection.
                            if (isRealTimeUploadEnabled() && retrying && ApolloHolder.isRealtimeFirstVideo()) {
                                retrying = false;
                                if (pendingUpload) {
                                    detectHelper.setPaused(true);
                                    JalnoVel.getSession().stopVideoRecord();
                                } else {
                                    startVideoCapture();
                                }
                            }
                            // Without the first-video switch, every call in real-time mode asks
                            // the session to start a capture.
                            if (isRealTimeUploadEnabled() && !ApolloHolder.isRealtimeFirstVideo()) {
                                startVideoCapture();
                            }
                        }

                        @Override
                        public void onFaceActionMatched(int flag) {
                            if (flag == 4) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_pose), 0);
                            } else if (flag == 5) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_occ), 0);
                                if (barrierFree) {
                                    getGuideView().playSound("oneFace_hideyourface.mp3");
                                }
                            } else if (flag == 6) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_blur), 0);
                                if (barrierFree) {
                                    getGuideView().playSound("oneFace_ensureimageclarity.mp3");
                                }
                            } else if (flag == 7) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_illum), 0);
                                if (barrierFree) {
                                    getGuideView().playSound("oneFace_getPlentyofLight.mp3");
                                }
                            } else if (flag == 12) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_fpp_keep_eyes_open), 0);
                            } else if (flag == 15) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_face_too_close), 0);
                            } else if (flag == 16) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_face_too_far), 0);
                            } else if (flag == 17) {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered), 0);
                            } else {
                                guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered), 1);
                            }
                        }

                        @Override
                        public void onCountdownTick(int status) {
                            if (host != null) {
                                host.setDowntime(status);
                            }
                        }

                        @Override
                        public void onRetryExhausted(int index) {
                            host.setTitle(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered));

                            updateProgress(-1, 0);

                            GuideView currentView = getGuideView();
                            if (currentView != null) {
                                host.getRoundMask().setHighlightColor(-1);
                            }
                        }

                        @Override
                        public void onProgressUpdate(int progress, int index) {
                            FaceDetectPresenter.this.updateStep(progress, index);
                        }

                        // Stops recording, reports face_end and uploads the behavior trace before
                        // the result is stored.
                        @Override
                        public void onResultReady(int result,
                                      List<AlipayResult> frames,
                                      List<AlipayResult> leftFrames, List<AlipayResult> otherFrames,
                                      AlipayResult bestFrame, List<float[]> features) {
                            resultCaptured = true;
                            if (pendingUpload) {
                                JalnoVel.getSession().stopVideoRecord();
                            }
                            reportEvent("face_end");
                            uploadBehaviorData();

                            // When both video switches are on, a segmented recording starts and
                            // buildDetectResult waits for its full length (for example 3 s gives a
                            // 3000 ms delay), so the result is built after the recording has had
                            // time to finish.
                            if (checkApolloEnabled()) {
                                JalnoVel.getSession().startVideoRecord(new UploadCallback() {
                                    @Override
                                    public void onComplete(@NonNull UploadCallback.UploadResult uploadResult) {
                                        // Files whose absolute path contains "finger" become the
                                        // pending upload path; every other file overwrites
                                        // videoPath, so the last such file wins.
                                        for (File file : uploadResult.files) {
                                            if (file.getAbsolutePath().contains("finger")) {
                                                fingerPath = file.getPath();
                                                guideFlow.setPendingUploadPath(fingerPath);
                                                continue;
                                            }
                                            videoPath = file.getPath();
                                            guideFlow.setPendingVideoPath(videoPath);
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                }, getVideoConfigsLegacy());

                                ThreadHelper.getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        buildDetectResult(result, frames, leftFrames, otherFrames, bestFrame, features);
                                    }
                                }, ApolloHolder.getVideoTotalSeconds() * 1000);
                                return;
                            }
                            buildDetectResult(result, frames, leftFrames, otherFrames, bestFrame, features);
                        }

                        @Override
                        public void onReset() {
                            onRetryExhausted(0);
                        }

                        @Override
                        public void onFaceFlag(int flag) {
                            if (flag == lastFlag) {
                                if (++repeatCount < 3) {
                                    return;
                                }
                                switch (flag) {
                                    case -1:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_act_correct_tip), 0);
                                        break;
                                    case 0:
                                        // Flag 0 is shown with hint code 99 rather than its own
                                        // value.
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered), 99);
                                        break;
                                    case 1:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered), flag);
                                        break;
                                    case 2:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_face_too_far), flag);
                                        break;
                                    case 3:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_face_too_close), flag);
                                        break;
                                    case 4:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_pose), flag);
                                        break;
                                    case 5:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_occ), flag);
                                        break;
                                    case 6:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_blur), flag);
                                        break;
                                    case 7:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_illum), flag);
                                        break;
                                    case 12:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_fpp_keep_eyes_open), flag);
                                        break;
                                    case 15:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_face_too_close), flag);
                                        break;
                                    case 16:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_face_too_far), flag);
                                        break;
                                    case 17:
                                        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered), flag);
                                        break;
                                    default:
                                        break;
                                }
                                return;
                            }
                            lastFlag = flag;
                            repeatCount = 0;
                        }

                        @Override
                        public void onFail() {
                            updateProgress(-1, 0);
                            if (JalnoVel.scene == 10) {
                                livenessHelper.reset();
                            }
                            host.showTitleAndHint(null, JalnoVel.getLocalizedString(R.string.df_liveness_colorful_hold));
                        }

                        @Override
                        public void onFlagChanged(int flag) {
                            RandomPositionParam randomPositionParam = new RandomPositionParam();
                            if (guideResult != null) {
                                CysaRoGuideResponseResult.Steady steady = guideResult.steady;
                                if (steady != null) {
                                    randomPositionParam.setIsNeedOffset(steady.isNeedOffset);
                                    randomPositionParam.setMaxRatios(steady.maxRatios);
                                    randomPositionParam.setMinRatios(steady.minRatios);
                                    randomPositionParam.setOffsetY(steady.offsety);
                                    randomPositionParam.setSatisfyRatios(steady.satisfyRatios);
                                }
                            }
                            guideView.getTracker().reportRandomError(guideView.getTaskInfo(), randomPositionParam, flag);
                        }

                        @Override
                        public void onFeatures(List<float[]> features) {
                            int featureNumbers = guideResult.featureNumbers;
                            if (features.size() != 8) {
                            }
                        }

                        @Override
                        public void onBehaviorMessage(int flag, String msg) {
                        }

                        @Override
                        public void onLivenessStart() {
                        }
                    })
                    .build();

            host.getLifecycleOwner().getLifecycle().addObserver(detectHelper);
        }

        host.setTitle(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered));

        guideView.showMessage(JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered), 0);
    }

    /**
     * steady.timeLimit is used, truncated to int, only when it is at least
     * LivenessConfig.MAX_RETRIES; otherwise, or without steady, TIMEOUT_SECONDS. The countdown,
     * the timeout message and the liveness session all use this value.
     */
    private int getTimeLimitSeconds() {
        if (steady != null) {
            if (steady.timeLimit >= LivenessConfig.MAX_RETRIES) {
                return (int) (steady.timeLimit);
            }
        }
        return LivenessConfig.TIMEOUT_SECONDS;
    }

    @Override
    public void onStop() {

        if (isLightSensorEnabled()) {
            unregisterLightSensor();
        }

        stopFppSession();
    }

    /**
     * Builds the light-sensor diagnostics as JSON; Android's JSONObject removes a key whose value
     * is null, so a null lightError or accuracy leaves that key out, and any error yields null.
     */
    public String buildDebugInfo() {
        try {
            JSONObject res = new JSONObject();
            res.put("callback", lightReceived);
            res.put("exception", lightError);
            res.put("accuracy", sensorAccuracy);
            return res.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Resets the reading state on the calling thread, then does the registration on the worker
     * handler. The listener is created once and reused, and failures are stored in lightError
     * rather than thrown.
     */
    private void registerLightSensor() {
        lightValue = -999999.0F;
        lightReceived = 0;
        lightError = null;
        ThreadHelper.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sensorManager == null) {
                        sensorManager = (SensorManager) JalnoVel.getAppContext().getSystemService(Context.SENSOR_SERVICE);
                    }

                    if (sensorManager != null) {
                        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                        if (lightSensor != null) {
                            if (lightListener == null) {
                                lightListener = new SensorEventListener() {
                                    @Override
                                    public void onSensorChanged(SensorEvent event) {
                                        if (event != null && event.sensor != null) {
                                            if (event.sensor.getType() == Sensor.TYPE_LIGHT
                                                    && event.values != null && event.values.length > 0) {
                                                // For TYPE_LIGHT, values[0] is the ambient
                                                // illuminance in lux.
                                                lightValue = event.values[0];
                                                lightReceived = 1;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAccuracyChanged(Sensor sensor, int accuracy) {
                                        sensorAccuracy = "accuracy:" + accuracy + ", sensor:" + sensor;
                                    }
                                };
                            }
                            // registerListener returns false when the registration is refused, and
                            // that case is recorded.
                            boolean r = sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
                            if (!r) {
                                lightError = "register listener fail";
                            }
                        } else {
                            lightError = "lightSensor is null";
                        }
                    } else {
                        lightError = "sensorManager is null";
                    }
                } catch (Throwable e) {
                    lightError = e.getMessage();
                }
            }
        });
    }

    private void unregisterLightSensor() {
        // Runs on the worker handler, the same handler that performs registration; an exception
        // during unregistration is ignored.
        ThreadHelper.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                if (sensorManager != null && lightListener != null) {
                    try {
                        sensorManager.unregisterListener(lightListener);
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    /**
     * The empty strings make handleVideoResult store the next real-time file as the first segment,
     * and retrying holds off the second capture until the next face frame.
     */
    protected void resetState() {
        secondVideoPath = "";
        firstVideoPath = "";
        this.retrying = true;
    }

    private void syncSecurityCollect(final String type) {
        // Does nothing unless ApolloHolder.isStepCollect is on. It runs on the shared executor,
        // stops early if the guide view is gone, and ignores any failure of the collection or the
        // tracking call.
        if (ApolloHolder.isStepCollect()) {
            ThreadHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    GuideView currentView = getGuideView();
                    if (currentView == null) return;
                    try {
                        com.didi.security.wireless.SecurityManager.syncCollectBeforeUpdate(type);
                        currentView.getTracker().trackSecurityCollect();
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

    public void reportEvent(String what) {
        // Runs on the worker handler. On face_start with a getFileType value it first calls
        // SecurityLib.nativeGetFdInfo; it then forwards bizCode and sessionId under the event name
        // when step events are on, and collects battery data when that switch is on.
        ThreadHelper.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.equals("face_start", what) && guideResult.getFileType != null) {
                        SecurityLib.nativeGetFdInfo(guideResult.getFileType);
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("bizCode", String.valueOf(sdkParam.bizCode));
                    jsonObject.put("sessionId", sdkParam.oneId);
                    if (ApolloHolder.isStepEvent()) {
                        SecurityWrapper.e(what, jsonObject.toString());
                    }

                    if (ApolloHolder.isBatteryInfo()) {
                        collectBatteryInfo();
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Does nothing when the detector has no trace. A fresh key encrypts the trace, and the key
     * itself is sent encrypted as "sc". The three settings are clamped: key-point interval at
     * least 5, buffer interval at most 80, maximum length at most 1024. The trace goes in as "m"
     * only if it fits, so a 1500-char trace with a configured maximum of 2000 is dropped (maximum
     * becomes 1024) while mLength still reports 1500.
     */
    private void uploadBehaviorData() {
        BehaviorTraceData traceData = detectHelper.getBehaviorTraceData();
        if (traceData == null) return;
        traceData.m4 = String.valueOf(sequenceNumber);
        BehaviorTraceUploadParam params = new BehaviorTraceUploadParam();
        params.oneId = sdkParam.oneId;
        params.bizCode = String.valueOf(sdkParam.bizCode);
        params.token = sdkParam.token;
        JSONObject obj = new JSONObject();
        try {
            byte[] key = CryptoUtil.generateKey();
            String traceString = encodeBehaviorData(traceData, key);

            int isFaceKeyPointsInterval = Integer.parseInt(this.steady.isFaceKeyPointsInterval);
            if (isFaceKeyPointsInterval < 5) isFaceKeyPointsInterval = 5;
            int isFaceKeyBufferInterval = Integer.parseInt(this.steady.isFaceKeyBufferInterval);
            if (isFaceKeyBufferInterval > 80) isFaceKeyBufferInterval = 80;
            int faceBehaviorDataMaxLength = Integer.parseInt(this.steady.faceBehaviorDataMaxLength);
            if (faceBehaviorDataMaxLength > 1024) faceBehaviorDataMaxLength = 1024;
            int length = traceString.length();
            if (length <= faceBehaviorDataMaxLength) {
                obj.put("m", traceString);
            }
            obj.put("sc", CryptoUtil.encryptKey(key));
            obj.put("isFaceBehaviorData", this.steady.isFaceBehaviorData);
            obj.put("isFaceKeyPointsData", this.steady.isFaceKeyPointsData);
            obj.put("isFaceActionData", this.steady.isFaceActionData);
            obj.put("isFaceBufferData", this.steady.isFaceBufferData);
            obj.put("isFaceKeyPointsInterval", String.valueOf(isFaceKeyPointsInterval));
            obj.put("isFaceKeyBufferInterval", String.valueOf(isFaceKeyBufferInterval));
            obj.put("faceBehaviorDataMaxLength", String.valueOf(faceBehaviorDataMaxLength));
            obj.put("mLength", String.valueOf(length));
        } catch (Throwable e) {
        }
        // Sent even if the try block stopped partway, in which case dataJson carries only the
        // fields written before the error; the response is ignored.
        params.dataJson = obj.toString();
        new HttpClientFactory(context).create(BehaviorReportApi.class, reportUrl).reportBehavior(JsonMapUtils.toMap(params), null, new RpcService.ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Sends the BatteryInfoUtil summary with the capacity percentage from BatteryManager; on any
     * error the exception message is sent with an empty capacity.
     */
    private void collectBatteryInfo() {
        try {
            BatteryInfoUtil.init(JalnoVel.getAppContext());
            String s = BatteryInfoUtil.getInfo();
            BatteryManager batteryManager = (BatteryManager) JalnoVel.getAppContext()
                    .getSystemService(Context.BATTERY_SERVICE);
            int capacity =
                    batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            guideView.getTracker().trackBattery(s, String.valueOf(capacity));
        } catch (Throwable t) {
            guideView.getTracker().trackBattery(t.getMessage(), "");
        }
    }

    /**
     * Fills the shared holder with the frame lists, the best frame and the packed feature bytes
     * (null when features is null), then starts the upload at the guide view's current index.
     */
    private void buildDetectResult(int result, List<AlipayResult> frames,
                                   List<AlipayResult> leftFrames,
                                   List<AlipayResult> otherFrames, AlipayResult bestFrame,
                                   List<float[]> features) {

        if (detectResult == null) {
            detectResult = new DetectResultHolder();
        }
        DetectResultHolder drh = detectResult;
        drh.frames = frames;
        drh.rightFrames = frames;
        drh.leftFrames = leftFrames;
        drh.faceInfo = bestFrame;
        drh.features = encodeFeatures(features);

        guideFlow.startUpload(guideView.getCurrentIndex());
    }

    /**
     * The random color sequence is applied only when extra.value1 is present, and the color
     * thresholds only when colorInfo exists; fields that are absent keep their defaults.
     */
    private void initColorConfig() {
        CysaRoGuideResponseResult.Extra extra = guideResult.getExtra();
        if (extra != null && !TextUtils.isEmpty(extra.value1)) {
            applyRandomConfig(extra.value1, extra.value2, extra.value3, extra.value4);
        }
        CysaRoGuideResponseResult.ColorInfo colorInfo = guideResult.colorInfo;
        if (colorInfo != null) {
            applyColorConfig(colorInfo);
        }
    }

    /**
     * Each numeric field is overwritten only when its text is non-empty. A parse error ends the
     * whole block, so fields parsed before it keep their new values and later ones keep the old.
     * The label is set even when wireframeUrl is null, but the flag array only when it is
     * non-empty.
     */
    private void applyColorConfig(CysaRoGuideResponseResult.ColorInfo colorInfo) {
        try {
            if (!TextUtils.isEmpty(colorInfo.colorMax)) {
                colorConfig.threshold = Float.parseFloat(colorInfo.colorMax);
            }
            if (!TextUtils.isEmpty(colorInfo.colorMin)) {
                colorConfig.ratioC = Float.parseFloat(colorInfo.colorMin);
            }
            if (!TextUtils.isEmpty(colorInfo.colorYaw)) {
                colorConfig.ratioB = Float.parseFloat(colorInfo.colorYaw);
            }
            if (!TextUtils.isEmpty(colorInfo.colorPitch)) {
                colorConfig.ratioD = Float.parseFloat(colorInfo.colorPitch);
            }
            if (!TextUtils.isEmpty(colorInfo.colorErrorCount)) {
                colorConfig.minCount = Integer.parseInt(colorInfo.colorErrorCount);
            }
            if (!TextUtils.isEmpty(colorInfo.isAddLightSensor)) {
                colorConfig.startIndex = Integer.parseInt(colorInfo.isAddLightSensor);
            }
            if (!TextUtils.isEmpty(colorInfo.colorWaitCount)) {
                colorConfig.maxCount = Integer.parseInt(colorInfo.colorWaitCount);
            }
            colorConfig.label = colorInfo.wireframeUrl;
            if (colorInfo.colorErrorTypeArray != null && colorInfo.colorErrorTypeArray.length > 0) {
                colorConfig.flags = colorInfo.colorErrorTypeArray;
            }
        } catch (Throwable ignore) {}
    }

    /**
     * Real-time upload needs capture settings whose isRealTimeUpload is exactly "1".
     */
    private boolean isRealTimeUploadEnabled() {
        return captureInfo != null && TextUtils.equals("1", captureInfo.isRealTimeUpload);
    }

    /**
     * Both video switches must be on before onResultReady starts its extra segmented recording.
     */
    private boolean checkApolloEnabled() {
        return ApolloHolder.isVideoCapture() && ApolloHolder.isVideoCaptureDevice();
    }

    private boolean isVideoCaptureEnabled() {
        return TextUtils.equals("1", guideResult.videoCapture) || isRealTimeUploadEnabled();
    }

    /**
     * Every check must pass: not FPP mode, steady present, a non-zero offsety, maxRatios above
     * 0.1, minRatios strictly between 0 and 0.9, satisfyRatios strictly between 0 and 1, and
     * isNeedOffset "1". With offsety 0.1, maxRatios 0.5, minRatios 0.3, satisfyRatios 0.8 and "1"
     * it is true; minRatios 0.95 makes it false.
     */
    public boolean isOffsetRequired() {
        if (LivenessConfig.isInvalidMode(this.alivePlan)) return false;
        if (steady == null) return false;
        if (steady.offsety == 0.0f) return false;
        if (steady.maxRatios <= 0.1f) return false;
        if (this.steady.minRatios >= 0.9f || this.steady.minRatios <= 0.0f) return false;
        if (this.steady.satisfyRatios >= 1.0 || this.steady.satisfyRatios <= 0.0f) return false;
        return TextUtils.equals("1", this.steady.isNeedOffset);
    }

    public void submitResult(ResultCode code) {
        // With isUpload "1" the failure goes through uploadReport, which finishes the flow itself
        // after the report request returns; otherwise the flow finishes at once.
        if (steady != null && TextUtils.equals("1", steady.isUpload)) {
            uploadReport(code);
            return;
        }
        finishWithResult(code, null);
    }

    public void showMessage(String msg) {
        if (host != null) {
            host.setTitle(msg);
        }
    }

    /**
     * Changes randomConfig only when the cipher text and both key halves are non-empty. The key is
     * keyPrefix joined to keySuffix, and the decrypted text must contain a comma. At most the
     * first six entries are kept, each parsed to a color with -1 as the fallback.
     * "#FF0000,#00FF00" gives two colors and a strokeWidth of 2; an unparsable extraValue leaves
     * lineWidth unchanged.
     */
    private void applyRandomConfig(String cipherText, String keyPrefix, String keySuffix, String extraValue) {
        if (!TextUtils.isEmpty(cipherText)) {
            if (!TextUtils.isEmpty(keyPrefix)) {
                if (!TextUtils.isEmpty(keySuffix)) {
                    String data = AesCipher.decrypt(keyPrefix + keySuffix, "RandomInitVector", cipherText);
                    if (TextUtils.isEmpty(data) || !data.contains(",")) {
                        return;
                    }
                    String[] colors = data.split(",");
                    if (colors != null && colors.length > 0) {
                        if (colors.length > 6) {
                            randomConfig.colors = Arrays.copyOf(colors, 6);
                        } else {
                            randomConfig.colors = colors;
                        }
                    }
                    if (randomConfig.colors != null && randomConfig.colors.length > 0) {
                        int count = randomConfig.colors.length;
                        randomConfig.colorValues = new int[count];
                        for (int i = 0; i < count; i++) {
                            randomConfig.colorValues[i] = ColorUtils2.parseColor(randomConfig.colors[i], -1);
                        }
                    } else {
                        randomConfig.colorValues = new int[0];
                    }
                    randomConfig.strokeWidth = randomConfig.colorValues.length;
                    try {
                        if (!TextUtils.isEmpty(extraValue)) {
                            randomConfig.lineWidth = Integer.parseInt(extraValue);
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }
        }

    }

    // Little-endian IEEE 754 bytes of each float.
    private byte[] floatsToBytes(float[] feature) {
        byte[] ints = new byte[feature.length * 4];
        byte[] temp = new byte[4];
        int pos = 0;
        for (int i = 0; i < feature.length; i++) {
            // For 1.0f the bits 0x3F800000 are written as 00 00 80 3F, lowest byte first.
            int b = Float.floatToIntBits(feature[i]);
            temp[0] = (byte) (b >> 0);
            temp[1] = (byte) (b >> 8);
            temp[2] = (byte) (b >> 16);
            temp[3] = (byte) (b >> 24);
            System.arraycopy(temp, 0, ints, pos, temp.length);
            pos += temp.length;
        }
        return ints;
    }

    /**
     * Serializes the trace to JSON with JsonUtils and encrypts it with the given key; any failure
     * returns null.
     */
    private String encodeBehaviorData(BehaviorTraceData data, byte[] key) {
        try {
            String originalData = JsonUtils.toJson(data, true);
            return CryptoUtil.encryptString(originalData, key);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The buffer holds len × 80 × 7 × 7 floats of 4 bytes, i.e. 15680 bytes per feature, so two
     * features give 31360 bytes. Features are packed back to back in list order.
     */
    private byte[] encodeFeatures(List<float[]> features) {
        if (features == null) return null;
        int len = features.size();
        byte[] bytes = new byte[len * 80 * 7 * 7 * 4];
        int pos = 0;
        byte[] temp = null;
        for (int ii = 0; ii < len; ii++) {
            temp = floatsToBytes(features.get(ii));
            System.arraycopy(temp, 0, bytes, pos, temp.length);
            pos += temp.length;
        }
        return bytes;
    }

    /**
     * The feature count is used only when oneStopModel is "1"; otherwise 0 is passed to the
     * detector as the attack window.
     */
    private int getFeatureNumbers() {
        if (guideResult != null && TextUtils.equals("1", guideResult.oneStopModel)) {
            return guideResult.featureNumbers;
        }
        return 0;
    }

    /**
     * Returns a fresh map of the first real-time segment under "RTF" and the second under "RTS";
     * after resetState both hold "".
     */
    public Map<String, String> getVideoPaths() {
        HashMap<String, String> result = new HashMap<>();
        result.put("RTF", firstVideoPath);
        result.put("RTS", secondVideoPath);
        return result;
    }

    public CysaRoGuideResponseResult getGuideResultValue() {
        return guideResult;
    }

    /**
     * Only under the step-collect switch, and on the worker handler. Any previous session is
     * released before a new one starts with the current time limit, so at most one session is
     * held; errors are ignored.
     */
    public void startFppSession() {
        if (ApolloHolder.isStepCollect()) {
            ThreadHelper.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (livenessSession != null) {
                            livenessSession.release();
                        }

                        livenessSession = new LivenessSession(context);

                        livenessSession.setTimeLimit(getTimeLimitSeconds());
                        livenessSession.start();
                    } catch (Throwable thr) {
                    }
                }
            });
        }
    }

    /**
     * Releases and forgets the session on the worker handler, ignoring release errors, under the
     * same switch that starts it.
     */
    public void stopFppSession() {
        if (ApolloHolder.isStepCollect()) {
            ThreadHelper.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (livenessSession != null) {
                        try {
                            livenessSession.release();
                        } catch (Throwable ignore) {
                        }
                        livenessSession = null;
                    }
                }
            });
        }
    }

    /**
     * Runs on the caller's thread. It returns the session result at most once, because the session
     * is dropped even when getResult throws; later calls return null.
     */
    public String endLivenessSession() {
        String livenessData = null;
        if (livenessSession != null) {
            try {
                livenessData = livenessSession.getResult();
            } catch (Throwable ignore) {
            }
            livenessSession = null;
        }
        return livenessData;
    }

    /**
     * Negative or out-of-range steps use color -1 and "#FFFFFF". With colors
     * {"#FF0000","#00FF00"}, step 1 sends colorValues[1] and "#00FF00", while step 5 sends -1 and
     * white. The session color is updated only when a session exists.
     */
    public void updateProgress(int stepIndex, int process) {
        if (host != null) {
            int color = -1;
            if (stepIndex >= 0) {
                int[] colorValues = randomConfig.colorValues;
                if (stepIndex < colorValues.length) {
                    color = colorValues[stepIndex];
                }
            }
            host.setProgressSmooth(color, process);
            DetectProcess session = JalnoVel.getSession();
            if (session != null) {
                String colorText;
                if (stepIndex >= 0) {
                    String[] colors = randomConfig.colors;
                    if (stepIndex < colors.length) {
                        colorText = colors[stepIndex];
                    } else {
                        colorText = "#FFFFFF";
                    }
                } else {
                    colorText = "#FFFFFF";
                }
                session.updateColor(colorText);
            }
        }
    }

    /**
     * Steps outside 0 to colorValues.length − 1 are ignored. The last step always reports 100
     * percent, so with three colors step 2 fills the ring whatever process says. Exceptions are
     * swallowed.
     */
    private void updateStep(int process, int step) {
        try {
            if (step < 0 || step > randomConfig.colorValues.length - 1) {
                return;
            }
            currentStep = step;
            int color = randomConfig.colorValues[step];
            GuideView currentView = getGuideView();
            if (currentView != null) {
                host.getRoundMask().setHighlightColor(color);
            }
            if (step == randomConfig.colorValues.length - 1) {
                updateProgress(step, 100);
            } else {
                updateProgress(step, process);
            }
        } catch (Throwable throwable) {
            throwable.toString();
        }
    }

    /**
     * Rechecks the upload switch, shows a loading dialog, then builds the failure form. The form
     * holds per-flag error counts, offset edges when an offset layout is used, client info, the
     * clamped behavior trace and the encrypted best frame. Any exception while building it
     * finishes with DETECT_FAIL instead of the given code.
     */
    public void uploadReport(ResultCode code) {
        try {
            if (steady == null || !TextUtils.equals("1", steady.isUpload)) {
                finishWithResult(code, null);
                return;
            }
            DiSafetyLoading loading = getGuideView().getLoading().setText("\u9000\u51fa\u4e2d...");
            if (loading != null) {
                loading.show();
            }
            JalnoVelParam param = JalnoVel.getTask().getParam();
            Map map = new HashMap<>();
            map.put("oneId", param.oneId);
            map.put("token", param.token);
            map.put("bizCode", param.bizCode);
            JSONObject obj = new JSONObject();
            // One entry per detector flag counter, using its index as errorType, so a counts array
            // of length 18 yields 18 items numbered 0 to 17.
            int[] errorCounts = detectHelper.getFlagCounts();
            List list = new ArrayList<>();
            for (int i = 0; i < errorCounts.length; i++) {
                JSONObject errorItem = new JSONObject();
                errorItem.put("errorType", i);
                if (i < 8 || i > 11) {
                    errorItem.put("errorType", i);
                }
                errorItem.put("errorTypeNumber", errorCounts[i]);
                list.add(errorItem);
            }
            obj.put("errorArray", list);
            // One key per report: it encrypts the trace, the image and, later in ReportUploadTask,
            // the video, and it is sent encrypted as "sc".
            byte[] key = CryptoUtil.generateKey();
            if (isOffsetRequired() && getGuideView() != null) {
                BizOptions offset = getGuideView().getTaskInfo();
                if (offset != null) {
                    obj.put("offsety", offset.offsetY);
                    JSONObject edge = new JSONObject();
                    edge.put("top", String.valueOf(offset.top));
                    edge.put("left", String.valueOf(offset.left));
                    edge.put("bottom", String.valueOf(offset.bottom));
                    edge.put("right", String.valueOf(offset.right));
                    obj.put("imageEdgeOffset", edge);
                }
            }
            obj.put("sc", CryptoUtil.encryptKey(key));
            obj.put("channel", "1");
            obj.put("sdkVersion", JalnoVel.getSdkVersion());
            obj.put("clientOS", "Android" + PackageUtils.getOsVersion());
            obj.put("appVersion", context != null ? PackageUtils.getAppVersion(context) : PackageUtils.getAppVersion());
            BehaviorTraceData traceData = detectHelper.getBehaviorTraceData();
            if (traceData != null) {
                traceData.m4 = String.valueOf(sequenceNumber);
                String traceString = encodeBehaviorData(traceData, key);
                int isFaceKeyPointsInterval = Integer.parseInt(steady.isFaceKeyPointsInterval);
                if (isFaceKeyPointsInterval < 5) isFaceKeyPointsInterval = 5;
                int isFaceKeyBufferInterval = Integer.parseInt(steady.isFaceKeyBufferInterval);
                if (isFaceKeyBufferInterval > 80) isFaceKeyBufferInterval = 80;
                int faceBehaviorDataMaxLength = Integer.parseInt(steady.faceBehaviorDataMaxLength);
                if (faceBehaviorDataMaxLength > 1024) faceBehaviorDataMaxLength = 1024;
                int length = traceString.length();
                if (length <= faceBehaviorDataMaxLength) {
                    obj.put("m", traceString);
                }
                obj.put("sc", CryptoUtil.encryptKey(key));
                obj.put("isFaceBehaviorData", steady.isFaceBehaviorData);
                obj.put("isFaceKeyPointsData", steady.isFaceKeyPointsData);
                obj.put("isFaceActionData", steady.isFaceActionData);
                obj.put("isFaceBufferData", steady.isFaceBufferData);
                obj.put("isFaceKeyPointsInterval", String.valueOf(isFaceKeyPointsInterval));
                obj.put("isFaceKeyBufferInterval", String.valueOf(isFaceKeyBufferInterval));
                obj.put("faceBehaviorDataMaxLength", String.valueOf(faceBehaviorDataMaxLength));
                obj.put("mLength", String.valueOf(length));
            }
            map.put("dataJson", obj.toString());
            // The best frame is compressed to JPEG, encrypted with ImageEncryptUtil bound to
            // oneId, then encrypted again with the report key before it is attached as image1.
            if (detectHelper.getBestFrame() != null) {
                AlipayResult frame = detectHelper.getBestFrame();
                byte[] jpeg = ImageUtils.compress(frame.imageData, frame.width, frame.height, 270);
                byte[] encoded = ImageEncryptUtil.encrypt(context, jpeg, param.oneId);
                map.put("image1", new FilePart.Content(CryptoUtil.encryptBytes(encoded, key), "image1"));
            }
            // Stopping an active recording delays the send by 1200 ms, so ReportUploadTask reads
            // videoPath after that delay.
            if (pendingUpload) {
                uploadDelay = 1200;
                JalnoVel.getSession().stopVideoRecord();
            }
            ThreadHelper.getMainHandler().postDelayed(new ReportUploadTask(this, key, map, loading, code), uploadDelay);
        } catch (Throwable e) {
            finishWithResult(ResultCode.DETECT_FAIL, null);
        }
    }

    /**
     * Starts a single-file recording whose length comes from getVideoConfigsLegacy2. Its start
     * callback unpauses detection, which was paused in onNoFaceFrame, and completion passes the
     * file to handleVideoResult.
     */
    private void startVideoCapture() {
        JalnoVel.getSession().startVideoRecord(new UploadCallback() {
            @Override
            public void onError(Exception e) {
                pendingUpload = false;
            }

            @Override
            public void onStart() {
                pendingUpload = true;
                detectHelper.setPaused(false);
            }

            @Override
            public void onComplete(@NonNull UploadCallback.UploadResult uploadResult) {
                pendingUpload = false;
                handleVideoResult(uploadResult);
            }
        }, getVideoConfigsLegacy2());
    }

    /**
     * Only registers a frame listener; the guide view's recorder calls it, toggling pendingUpload
     * and wrapping the finished files as an UploadResult.
     */
    private void startLegacyVideo() {
        guideView.setFrameListener(new FrameListener() {
            @Override
            public void onRecordStart() {
                pendingUpload = true;
            }

            @Override
            public void onRecordFinished(RecordListener.Result result) {
                pendingUpload = false;
                handleVideoResult(new UploadCallback.UploadResult(result.files));
            }
        });
    }

    /**
     * Uses only the first file, logging its size or that it is missing. Outside real-time mode it
     * becomes videoPath and the pending path, with an optional size wait. In real-time first-video
     * mode the first file fills firstVideoPath and, unless retrying, starts the second capture;
     * any later file becomes both secondVideoPath and videoPath.
     */
    private void handleVideoResult(UploadCallback.UploadResult result) {
        List<File> files = result.files;
        String path;
        if (files != null && files.size() > 0) {
            File file = files.get(0);
            path = file.getPath();
            if (file.exists()) {
                guideView.getTracker().trackInfo("VideoInfo", " length : " + file.length());
            } else {
                guideView.getTracker().trackInfo("VideoInfo", "file is not exists");
            }
        } else {
            path = null;
        }
        if (!isRealTimeUploadEnabled()) {
            videoPath = path;
            guideFlow.setPendingVideoPath(path);
            if (ApolloHolder.isWaitVideoFile() && path != null) {
                waitVideoFileReady(path);
            }
            return;
        }
        if (ApolloHolder.isRealtimeFirstVideo() && TextUtils.isEmpty(firstVideoPath)) {
            firstVideoPath = path;
            if (!retrying) {
                startVideoCapture();
            }
        } else {
            secondVideoPath = path;
            videoPath = path;
        }
    }

    // Polls the file until its size stays unchanged for three checks, then reports the wait time and size.
    private void waitVideoFileReady(String path) {
        ThreadHelper.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                File file = new File(path);
                long lastLength = -1L;
                long length = -1L;
                int stableCount = 0;
                // The loop exits after three consecutive equal reads taken 100 ms apart. A file
                // whose size is already final thus costs four reads (the first differs from -1)
                // and about 400 ms, and a missing file reads 0 in the same way. An interrupt ends
                // the wait early.
                while (stableCount < 3) {
                    length = file.length();
                    if (length == lastLength) {
                        stableCount++;
                    } else {
                        lastLength = length;
                        stableCount = 0;
                    }
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                String cost = String.valueOf(System.currentTimeMillis() - start);
                if (JalnoVel.getSession() != null) {
                    getGuideView().getTracker().trackVideoWrite(cost, String.valueOf(length));
                }
            }
        });
    }

    /**
     * Segmented recording whose total is the configured seconds × 1000 and whose first and second
     * parts come straight from the millisecond settings.
     */
    private DetectOption[] getVideoConfigsLegacy() {
        DetectOption option = new DetectOption();
        option.splitSegments = true;
        option.totalDuration = ApolloHolder.getVideoTotalSeconds() * 1000;
        option.firstDuration = ApolloHolder.getVideoFirstMs();
        option.secondDuration = ApolloHolder.getVideoSecondMs();
        return new DetectOption[]{option};
    }

    /**
     * maxTime is in seconds and clamped: 0 or less gives 5000 ms, above 20 gives 20000 ms, and 8
     * gives 8000 ms. captureInfo must not be null here.
     */
    private DetectOption[] getVideoConfigsLegacy2() {
        DetectOption option = new DetectOption();
        option.splitSegments = false;
        int maxTime = captureInfo.maxTime;
        if (maxTime <= 0) {
            option.totalDuration = 5000;
        } else if (maxTime > 20) {
            option.totalDuration = 20000;
        } else {
            option.totalDuration = maxTime * 1000;
        }
        return new DetectOption[]{option};
    }

}
