/*
 * Runs a camera capture page: bindView fills the view from the card parameters, then either
 * configures a RecordConfig and asks the engine to start preview and detection, or, in
 * collect-only mode, shows the result without configuring. A detection attempt starts in
 * startDetectIfReady, which many callbacks retry (preview success, loading or dialog dismissal,
 * unpause, resume, child fragment removal) and which proceeds only when no loading or dialog is
 * counted, the activity is alive, the view is ready and the engine is previewing. tryShowResult is
 * the stop side: it needs pageReady, clears it and tells the controller detection stopped. Engine
 * calls first check JalnoVel.getEngine(), and on null they go through notifyResult, which reports,
 * finishes the activity and hands the result code back. Counters, detectState, attemptCount,
 * sessionToken and flashOn are shared across these paths and the engine callbacks.
 */
package jalnovel.ui.capture;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.dfbasesdk.utils.VoicePlayer;
import app.safety.onesdk.core.RecordConfig;
import app.safety.onesdk.core.RectUtils;
import jalnovel.ResultCode;
import app.safety.onesdk.core.callback.CaptureListener;
import app.safety.onesdk.core.callback.FrameCallback;
import app.safety.onesdk.core.callback.Logger;
import app.safety.onesdk.core.callback.ReadyCallback;
import app.safety.onesdk.core.callback.RecordListener;
import app.safety.onesdk.core.config.BizOptions;
import app.safety.onesdk.core.config.CaptureConfig;
import jalnovel.dialog.CustomDialogBuilder;
import jalnovel.core.JalnoVel;
import e.g.v0.a.detectdialog.DetectDialogs;
import e.g.v0.a.detectdialog.GuideView;
import e.g.v0.a.detectdialog.StepCallback;
import app.safety.onesdk.core.ui.listener.CameraListener;
import app.safety.onesdk.core.ui.listener.FrameListener;
import app.safety.onesdk.core.ui.listener.StateListener;
import jalnovel.detectdialog.config.DetectParam;
import app.view.util.ColorUtils2;
import app.view.util.ImageConverter;
import app.view.util.OverlayAnimator;
import sdk.safety.onesdk.core.util.VoiceResources;
import com.didichuxing.dfbasesdk.utils.WindowUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the capture page. It configures and starts engine detection and keeps start and
 * stop in step with loading views, dialogs, pause and child fragments. Most engine calls report
 * ENGINE_NOT_READY, which closes the page, when JalnoVel.getEngine() returns null.
 */
public class CapturePresenter extends OverlayView implements GuideView, OverlayAnimator.OverlayCallback {
    /**
     * Returned by getPageKey when the view is not on the upload page; the key travels to the
     * tracker as the bizType of every log.
     */
    public final String collectPageKey = "collpg";
    public final String uploadPageKey = "uploadpg";
    public FragmentActivity activity;//页面
    public UploadPresenter controller;
    public DetectParam params;//传递的参数
    /**
     * Mirrors the last value applied by setFlashOn; while it is true, engine detection stays
     * disabled.
     */
    public boolean flashOn = false;
    /**
     * When false, startDetectIfReady still shows the preview and requests focus but returns before
     * counting an attempt or marking the page ready.
     */
    public boolean resumeAllowed = true;
    public RecordConfig detector;//初始化detector的参数
    public StepCallback navigator;
    /**
     * Starts at -1 so the first counted attempt makes it 0; buildBuryParams clamps it to 0 before
     * that.
     */
    public int attemptCount = -1;
    /**
     * -1 until the first frame of an attempt; onFrame sets 4, 3, 2 or 1 for the blocked cases and
     * 0 once frames reach the controller, and a 0 is kept until the next attempt resets it to -1.
     */
    public int detectState = -1;
    public RouteBundleUtils view;
    /**
     * Last options passed to setDetectRect, returned unchanged by getTaskInfo.
     */
    public BizOptions detectRect;
    /**
     * Sequence number sent with each preview success or failure event; both paths post-increment
     * it, so the first event carries 0.
     */
    public int frameCount = 0;
    /**
     * Set when an attempt starts and cleared by tryShowResult, so controller.onDetectStop fires at
     * most once per started attempt.
     */
    public boolean pageReady;
    /**
     * Cached by configureDetector as {width, height}; onFrame reads it on every forwarded frame.
     */
    public int[] previewSize;
    /**
     * Shows minus clicks of dialogs built by getRecorder, floored at 0; any nonzero value blocks
     * startDetectIfReady.
     */
    public int dialogCount;

    //延时隐藏对焦提示
    public final Runnable hideFocusTask = new Runnable() {
        @Override
        public void run() {
            view.showFocus(false);
        }
    };

    /**
     * Only stores collaborators; view stays null until bindView, so nothing that touches the view
     * may run before it.
     */
    public CapturePresenter(FragmentActivity activity, DetectParam params, UploadPresenter controller, StepCallback navigator) {
        this.activity = activity;
        this.controller = controller;
        this.navigator = navigator;
        this.params = params;
    }

    /**
     * 是否是竖屏模式
     */
    private boolean isVerticalScreen() {
        // Drives the detector orientation, the width and height swap in onFrame and the flag
        // handed to the frame decoders.
        return params.card.isVertical();
    }

    /**
     * 组装检测配置
     */
    private void configureDetector(){
        // Builds a fresh config on every call; the engine start calls in bindView read this field,
        // so it must run before them.
        detector = new RecordConfig();
        detector.setMirror(false);
        // Orientation is 1 for a landscape card and 0 for a vertical one.
        detector.setOrientation(!isVerticalScreen() ? 1 : 0);
        // Facing is 1 when the controller reports the front camera, else 0.
        detector.setCameraFacing(controller.isFrontCamera() ? 1 : 0);
        // Multi-frame follows isFinished, which reads the card's algoModelSwitch.
        boolean isMutipleTrack = isFinished();
        detector.setMultiFrame(isMutipleTrack);
        detector.setShowPreview(true);
        detector.setVideoPolling(controller.isVideoPolling());
        detector.setTaskCount(controller.getTaskCount());
        detector.setSaveFrames(controller.isSaveFrames());
        detector.setModelNames(toModelNames(controller.getModels()));//需要运行的模型
        detector.setServiceName("access_security_jalnovel");
        // Index 0 is the preview width and index 1 the height, as the two setters below show.
        previewSize = controller.getPreviewSize();
        detector.setPreviewWidth(previewSize[0]);
        detector.setPreviewHeight(previewSize[1]);
        // A persist key is given only when frames are saved; otherwise null is passed.
        detector.setPersistKey(controller.isSaveFrames()? params.oneId : null);
        // getPreviewRotation returns 0 in this class, as getRecordDelay below returns 0.
        detector.setScanRotation(getPreviewRotation());
        detector.setCompressRatio(this.params.card.videoCompressRatio);
        detector.setBackgroundUpload(controller.isBackgroundUpload());
        detector.setStorageKey(this.params.storageKey);
        detector.setTraceId(params.oneId);
        detector.setPlatform(String.valueOf(this.params.bizCode));
        detector.setRecordDelay(getRecordDelay());// 录制延迟
        detector.setReturnEveryResult(controller.isReturnEveryResult());
        detector.setActionDegrade(controller.getActionDegrade());
        detector.setTimeoutDegrade(controller.getTimeoutDegrade());
    }

    /**
     * 模型名字集合
     */
    private String[] toModelNames(DetectModel[] models) {
        // A null or empty model array yields null rather than an empty name array.
        if (models == null || models.length <= 0) {
            return null;
        }

        String[] names = new String[models.length];
        for (int i = 0; i < models.length; ++i) {
            // Null models keep a null slot, so name i always lines up with model i.
            names[i] = models[i] != null ? models[i].a() : null;
        }

        return names;
    }

    /**
     * 开启检测
     */
    private void startDetectWithContext(Context context){
        // Global variant of startDetect, chosen by bindView for TYPE_GLOBAL_FACE; each call hands
        // the engine new frame and log listeners.
        if (JalnoVel.getEngine()==null){
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }
        JalnoVel.getEngine().startGlobalDetect(detector,view.getPreviewView(),createCameraListener(),createBuryListener(),context);
    }

    /**
     * 重置选择 进入采集页
     */
    private void resetToCollect(){
        // Does nothing while the view shows the upload page.
        if(isViewShown()){
            return;
        }
        // Detection is stopped before the captured images are shown, so the controller sees
        // onDetectStop ahead of the switch to collect mode.
        tryShowResult();
        view.setOriginImage(controller.getOriginBitmap());//原图
        view.setRotatedImage(controller.getRotatedBitmap());//旋转原图
        setCollectState(true);
        // Turning the flash off here also re-enables engine detection if the flash was on.
        setFlashOn(false);
        view.getPreviewView().setVisibility(View.GONE);
    }

    /**
     * 是不是准备好了
     */
    private boolean isSdkReady(){
        // Returns false on a null engine after reportError has already begun closing the page, so
        // a false result does not always mean only "not ready".
        if (JalnoVel.getEngine()==null){
            reportError(ResultCode.ENGINE_NOT_READY);
            return false;
        }
        return JalnoVel.getEngine().isReady();
    }

    /**
     * 是否处于预览状态
     */
    private boolean isPreviewState(){
        if (JalnoVel.getEngine()==null){
            reportError(ResultCode.ENGINE_NOT_READY);
            return false;
        }
        int state = JalnoVel.getEngine().getState();
        // Engine state 2 or 3 counts as preview; isRecordingState accepts only 3, so recording is
        // a subset of preview here.
        return 2 == state || 3 == state;
    }

    /**
     * 是否记录调试轨迹
     */
    private boolean isDebugMode(){
        // Gates every trace-log append in this class.
        return JalnoVel.isAliveSupported();
    }

    /**
     * 是否已经开始录制了
     */
    private boolean isRecordingState(){
        if (JalnoVel.getEngine()==null){
            reportError(ResultCode.ENGINE_NOT_READY);
            return false;
        }
        return 3 == JalnoVel.getEngine().getState();
    }

    /**
     * 是否启用状态
     */
    private boolean isSdkAvailable(){
        if (JalnoVel.getEngine()==null){
            reportError(ResultCode.ENGINE_NOT_READY);
            return false;
        }
        // Returns the engine's isDetectPaused; onFrame maps a true result to detectState 4.
        return JalnoVel.getEngine().isDetectPaused();
    }

    /**
     * 埋点 上传参数数据
     */
    private BuryPoint.LogParams buildBuryParams(){
        // Built anew on each call, so every log carries the current attempt count, session token
        // and page key.
        BuryPoint.LogParams logParams = new BuryPoint.LogParams();
        logParams.traceId = params.oneId;
        logParams.sdkVersion = params.token;
        logParams.platformCode = params.bizCode;
        logParams.tags = params.cardArray;
        logParams.deviceId = this.params.card.cardName;
        logParams.algo = isFinished() ? 1 : 0;
        logParams.pattern = params.card.alivePlan;
        // Before the first attempt attemptCount is -1, so logs report 0.
        logParams.captureSeq = Math.max(attemptCount,0);
        logParams.bizType = getPageKey();
        // Carries the session token, which is null until the first attempt starts.
        logParams.pageName = sessionToken;
        logParams.featureCount = this.params.card.featureNumbers;
        logParams.oneStopModel = this.params.card.isRealTimeUpload;
        logParams.channel = this.params.card.oneStopModel;
        return logParams;
    }

    /**
     * 错误信息上报
     */
    private void reportError(ResultCode resultCode){
        // Passes null data, so the page closes with only the code.
        notifyResult(resultCode, null);
    }

    /**
     * Replaced with a new random token at each attempt start and logged as pageName.
     */
    public String sessionToken = null;

    /**
     * Packs the UUID's high 64 bits and then its low 64 bits into 16 bytes, encodes them as
     * URL-safe Base64 without padding or wrapping (22 characters) and swaps '_' for '-', so the
     * result holds only letters, digits and '-'.
     */
    private String newSessionToken() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[16]);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        return Base64.encodeToString(byteBuffer.array(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP).replace('_', '-');
    }

    /**
     * 结束当前流程 开始采集
     */
    private void finishOnError(){
        // startCamera stops detection when an engine exists and finishes the activity; only after
        // that is the engine asked to start detecting the current step.
        startCamera();
        if (JalnoVel.getEngine()==null) {
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }
        JalnoVel.getEngine().startDetect(getCurrentStep());
    }


    /**
     * 开始检测
     */
    private void startDetectIfReady() {
        /**
         * 界面没有加载完成
         */
        if (loadingCount > 0 || dialogCount > 0) {
            // A visible loading view or dialog blocks the start; their dismiss callbacks call this
            // method again.
            return;
        }
        /**
         * fragment detached
         */
        if (childFragment != null && childFragment.isDetached()) {
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!view.isReady()) {
            return;
        }
        if (!isFlowDetectEnabled()) {
            return;
        }

        // A null detector means configureDetector never ran, which happens in collect-only mode or
        // before bindView.
        if (detector == null) {
            //还没有配置detector
            finishOnError();
            return;
        }

        // The preview is made visible before the preview-state check, so it shows even when the
        // engine is not previewing yet; onPreviewSuccess retries later.
        view.getPreviewView().setVisibility(View.VISIBLE);
        if (!isPreviewState()) {
            return;
        }

        // From here on the engine is previewing, so the flash button is shown and an autofocus
        // request of type 0 is made.
        view.setFlashVisible(true);

        requestCapture(true, 0, null);

        /**
         * 界面暂停的时候不启动检测
         */
        if (!resumeAllowed) {
            return;
        }

        // With algorithm models on and the engine not yet ready, the attempt is counted only after
        // the engine calls back as ready. Otherwise it is counted right away. Both paths reset
        // detectState, make a new session token, stop voice, mark the page ready and notify the
        // controller.
        if (isFinished()) {
            ReadyCallback ready = new ReadyCallback() {
                @Override
                public void onReady() {
                    attemptCount++;
                    detectState = -1;

                    sessionToken = newSessionToken();
                    // Detect-start and session-start events go to the tracker only on this path;
                    // the branch for disabled algorithm models skips them.
                    getTracker().reportDetectStart();
                    clearSessionCache();
                    getTracker().reportDetectSessionStart();
                    pageReady = true;
                    controller.onDetectStart();
                }
            };
            /**
             * sdk没有初始化完成
             */
            if (!isSdkReady()) {
                // isSdkReady has already reported a null engine, but the engine is read again
                // here, so the check is repeated before use.
                if (JalnoVel.getEngine() == null) {
                    reportError(ResultCode.ENGINE_NOT_READY);
                    return;
                }

                // The engine calls ready.onReady once it is ready, which counts the attempt at
                // that later point.
                JalnoVel.getEngine().checkAndStart(ready);
            } else {
                ready.onReady();
            }
        } else {
            attemptCount++;
            detectState = -1;

            sessionToken = newSessionToken();

            clearSessionCache();

            pageReady = true;

            controller.onDetectStart();
        }
    }

    /**
     * 设置暂停状态
     */
    private void setPauseState(boolean paused){
        // Unpausing retries the start; pausing only updates the view, and pauseDetect calls
        // tryShowResult itself.
        view.setPaused(paused);
        if (!paused) {
            startDetectIfReady();
        }
    }

    /**
     * Arguments bind by position: requestCapture passes the focus success flag as isAutoFocus, its
     * own isAutoFocus as isShootButtonClick and its focusType as nRet, and the listener receives
     * only the success flag.
     */
    private void notifyCaptureResult(StateListener listener, boolean isAutoFocus, boolean isShootButtonClick, int nRet, long beginTime) {

        getTracker().reportCameraFocus(isAutoFocus, isShootButtonClick, nRet, beginTime, System.currentTimeMillis());

        if (listener != null) {
            listener.onStateChanged(isAutoFocus);
        }
    }

    /**
     * Forwards each camera log callback to a new tracker; the crash map goes to reportCameraInfo.
     */
    private Logger createBuryListener(){
        return new Logger() {
            @Override
            public void cameraImageStatus(String modelClassName, final String message) {
                getTracker().reportCameraImageStatusMessage(modelClassName, message);
            }

            @Override
            public void cameraOpen(String modelClassName, final String message) {
                getTracker().reportCameraOpenMessage(modelClassName, message);
            }

            @Override
            public void cameraRecordingStatusType(String modelClassName, final String message) {
                getTracker().reportCameraRecordingStatusMessage(modelClassName, message);
            }

            @Override
            public void cameraWbSupported(String modelClassName, final String message) {
                getTracker().reportCameraWbSupportedMessage(modelClassName, message);
            }

            @Override
            public void cameraAutoFocus(String modelClassName, final String message) {
                getTracker().reportCameraAutoFocusMessage(modelClassName, message);
            }

            @Override
            public void camera2Temperature(String modelClassName, String message) {
                getTracker().reportCamera2TemperatureMessage(modelClassName, message);
            }


            @Override
            public void cameraError(String modelClassName, final String message, final String errorCode) {
                getTracker().reportCameraErrorMessage(modelClassName, message, errorCode);
            }

            @Override
            public void cameraTorch(String modelClassName, String message) {
                getTracker().reportCameraTorchMessage(modelClassName, message);
            }

            @Override
            public void cameraCrash(Map<String, Object> message) {
                getTracker().reportCameraInfo(message);
            }
        };
    }

    /**
     * A new listener is made for every engine start, so the text dedup state below resets with
     * each start.
     */
    private FrameCallback createCameraListener(){
        return new FrameCallback() {
            public String mStatusMessage = null;

            @Override
            public void onText(final String message) {
                // Only a change of text is logged; TextUtils.equals treats two nulls as equal, so
                // repeated nulls log nothing.
                if (!TextUtils.equals(mStatusMessage,message)){
                    mStatusMessage = message;
                    getTracker().reportDetectText(message);
                }
            }

            @Override
            public void onFrame(byte[] bytes, DetectResultBean result) {

                // Checks run in order and the first match wins: paused gives 4, not ready 3, not
                // previewing 2, recording 1. Each check can close the page on a null engine, and a
                // state already at 0 is left alone.
                if (isSdkAvailable()) {
                    if (detectState != 0) {
                        detectState = 4;
                    }
                }else if (!isSdkReady()){
                    if (detectState != 0) {
                        detectState = 3;
                    }
                }else if (!isPreviewState()){
                    if (detectState != 0) {
                        detectState = 2;
                    }
                }else if (isRecordingState()){
                    if (detectState != 0) {
                        detectState = 1;
                    }
                }else {
                    /**
                     * 埋点
                     */
                    if (detectState!=0){
                        BuryPoint point = getTracker();
                        detectState = 0;
                        point.reportDetectState(0);
                    }

                    // Vertical pages swap the cached size; with a preview of 1280 x 720 the
                    // controller gets 720 as width and 1280 as height.
                    if (isVerticalScreen()) {
                        controller.onFrameResult(result, bytes, previewSize[1], previewSize[0]);
                    } else {
                        controller.onFrameResult(result, bytes, previewSize[0], previewSize[1]);
                    }
                }
            }

            @Override
            public void onPreviewSuccess(OneSdkCameraInfo cameraInfo) {
                if (isDebugMode()){
                    JalnoVel.getTraceLog().append("->onPreviewSuccess");
                }
                // Camera info is logged as JSON, or null when the engine gives none.
                getTracker().reportPreviewSuccess(frameCount++, cameraInfo != null ? JsonUtils.toJson(cameraInfo) : null);
                // An alignMode other than 0 animates the frame over the preview, and this
                // presenter receives onAligned.
                if (controller.getAlignMode() != 0) {
                    // Offsets are clamped to [-1, 1]; 1.4 becomes 1 and -2 becomes -1.
                    float x = params.card.offsetX > 1F ? 1F : (params.card.offsetX < -1F ? -1F : params.card.offsetX);
                    float y = params.card.offsetY > 1F ? 1F : (params.card.offsetY < -1F ? -1F : params.card.offsetY);
                    // The preview view is cast to GLSurfaceView, so this alignment path needs that
                    // view type.
                    OverlayAnimator.align((android.opengl.GLSurfaceView) view.getPreviewView(), view.getFrameView(),x,y,
                            detector.getPreviewWidth(),
                            detector.getPreviewHeight(), controller.getAlignMode(), CapturePresenter.this);
                }
                // A preview success is the main trigger that lets the first attempt start.
                startDetectIfReady();
            }

            @Override
            public void onPreviewError(Throwable throwable) {
                // A preview failure is logged and then closes the page with PREVIEW_ERROR.
                getTracker().reportPreviewFailed(frameCount++, String.valueOf(throwable));
                reportError(ResultCode.PREVIEW_ERROR);

            }
        };
    }

    /**
     * 是否启用算法模型
     */
    @Override
    public boolean isFinished(){
        // Reads the card's algoModelSwitch, which setAlgoModelSwitch can change at runtime;
        // configureDetector, the logs, startDetectIfReady, tryShowResult and bindView branch on
        // it.
        return getCurrentCard().algoModelSwitch;
    }


    public int getPreviewRotation() {
        return 0;
    }

    private int getThemeColor(){
        // For the "zh-HK" locale the card's gradient start color is used, otherwise its theme
        // color; the resource theme color is passed as the second argument.
        return  ColorUtils2.parseColor(TextUtils.equals("zh-HK", JalnoVel.getConfig().locale)?
                this.params.card.viewColor.gradientStartColor : this.params.card.viewColor.themeColor,activity.getResources().getColor(R.color.df_theme_color));
    }

    public long getRecordDelay(){
        return 0L;
    }

    /**
     * 开始检测
     */
    private void startDetect(Context context){
        // Non-global start, used by bindView for every biz type except TYPE_GLOBAL_FACE, with the
        // same config and fresh listeners.
        if (JalnoVel.getEngine() == null) {
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }
        JalnoVel.getEngine().startDetectWithView(detector,
                view.getPreviewView(), createCameraListener(),
                createBuryListener(),
                context);
    }

    /**
     * Set by showFragment and cleared by hideResult; while it is set and detached,
     * startDetectIfReady returns early.
     */
    public Fragment childFragment = null;

    /**
     * Last hint text; showMessage logs an error code only when the text changes from this value.
     */
    public String lastText = null;

    @Override
    public void showFragment(Fragment fragment){
        // A container id of 0 means nothing is shown and childFragment is left unchanged.
        int id = view.getFragmentContainerId();
        if (id == 0){
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(id, fragment);
        transaction.addToBackStack(null);
        // Committing with state loss lets the fragment go in even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();

        this.childFragment = fragment;

        // Showing a child fragment stops the running detection.
        tryShowResult();
    }

    /**
     * 获取当前输入参数
     */
    @Override
    public GuideResponseResult.Card getCurrentCard(){
        return params.card;
    }

    public void tryShowResult(){
        // Stops only a started attempt: the activity must be alive, the engine must be previewing
        // and pageReady must be set.
        if (activity.isFinishing() || activity.isDestroyed()){
            return;
        }

        if (!isPreviewState()){
            return;
        }

        if(!pageReady){
            return;
        }
        view.hideLoading();//隐藏转圈圈

        // With algorithm models and a ready engine, a nonzero detectState is logged and set to 0
        // before the camera is resumed.
        if (isFinished()) {
            if(isSdkReady()) {
                if (JalnoVel.getEngine()==null){
                    reportError(ResultCode.ENGINE_NOT_READY);
                    return;
                }
                if (detectState != 0) {
                    getTracker().reportDetectState(detectState);
                    detectState = 0;
                }
                JalnoVel.getEngine().resumeCamera();
            }
        }
        // Clearing pageReady makes later calls no-ops until the next attempt starts.
        pageReady = false;
        controller.onDetectStop();
    }

    public void clearSessionCache(){
        // Only stops voice playback.
        VoicePlayer.getInstance().stop();
    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap){
        if (bitmap == null){
            return null;
        }

        int nx = 0;
        int ny = 0;
        int destWidth = 0;
        int destHeight = 0;
        view.getPreviewLocation(startPoint);
        view.getFrameLocation(endPoint);
        final int pvWidth = view.getPreviewWidth();
        final int pvHeight = view.getPreviewHeight();
        final int dtWidth = view.getFrameWidth();
        final int dtHeight = view.getFrameHeight();
        if (pvWidth == 0) {
            nx = 0;
        } else {
            // Adding 0.5 before the cast rounds to the nearest pixel; 100.4 becomes 100.
            nx = (int) (bitmap.getWidth() * (1F * (endPoint[0] - startPoint[0]) / pvWidth) + 0.5F);//+0.5F四舍五入

        }
        // The origin is clamped into [0, width - 1], so a crop always starts inside the bitmap.
        nx = nx < 0 ? 0 : (nx >= bitmap.getWidth() ? bitmap.getWidth() - 1 : nx);

        if (pvHeight == 0) {
            ny = 0;
        } else {
            ny = (int) (bitmap.getHeight() * (1F * (endPoint[1] - startPoint[1]) / pvHeight) + 0.5F);
        }
        ny = ny < 0 ? 0 : (ny >= bitmap.getHeight() ? bitmap.getHeight() - 1 : ny);

        // A zero preview width takes the full bitmap width instead of dividing.
        destWidth = pvWidth == 0 ? bitmap.getWidth() : (int) (bitmap.getWidth() * (1F * dtWidth / pvWidth) + 0.5F);
        // Width is at least 1 and trimmed so that nx + width never passes the bitmap edge; nx 900
        // with width 200 on a 1000-wide bitmap gives 100.
        destWidth = destWidth <= 0 ? 1 : (destWidth + nx > bitmap.getWidth() ? bitmap.getWidth() - nx : destWidth);

        destHeight = pvHeight == 0 ? bitmap.getHeight() : (int) (bitmap.getHeight() * (1F * dtHeight / pvHeight) + 0.5F);
        destHeight = destHeight <= 0 ? 1 : (destHeight + ny > bitmap.getHeight() ? bitmap.getHeight() - ny : destHeight);

        bitmap = Bitmap.createBitmap(bitmap, nx, ny, destWidth, destHeight);

        return bitmap;
    }

    /**
     * Shows minus dismisses of the loading views built by getLoading, floored at 0; while above 0
     * it blocks startDetectIfReady.
     */
    public int loadingCount = 0;
    @Override
    public DiSafetyLoading getLoading() {
        return new DiSafetyLoading(activity)
                .setIcon(R.drawable.safety_jalnovel_loading)
                .setListener(new DiSafetyLoading.a() {
                    @Override
                    public void onShow() {
                        if(isDebugMode()){
                            JalnoVel.getTraceLog().append("->loadingShow");
                        }
                        // A show forces the count to at least 1 and stops detection; a dismiss
                        // below floors it at 0 and retries the start.
                        loadingCount = Math.max(1, loadingCount + 1);
                        tryShowResult();
                    }

                    @Override
                    public void onDismiss() {
                        if(isDebugMode()){
                            JalnoVel.getTraceLog().append("->loadingHide");
                        }
                        loadingCount = Math.max(0, loadingCount - 1);
                        startDetectIfReady();
                    }
                });
    }

    public void dismissDialog(){
        // Passes a click listener that does nothing.
        getRecorder().dismissDetectDialog(new CustomDialogBuilder.ButtonClickListener() {
            @Override
            public void onClick() {

            }
        });
    }

    @Override
    public boolean isInsideRect(int w, int h, float x0, float y0, float x1, float y1){
        view.getPreviewLocation(startPoint);
        view.getFrameLocation(endPoint);
        final int pvWidth = view.getPreviewWidth();
        final int pvHeight = view.getPreviewHeight();
        final int dtWidth = view.getFrameWidth();
        final int dtHeight = view.getFrameHeight();

        return x0 >= (endPoint[0] - startPoint[0]) * w / (float) pvWidth
                && y0 >= (endPoint[1] - startPoint[1]) * h / (float) pvHeight
                && x1 <= (endPoint[0] - startPoint[0] + dtWidth) * w / (float) pvWidth
                && y1 <= (endPoint[1] - startPoint[1] + dtHeight) * h / (float) pvHeight;
    }

    @Override
    public float computeScale(int w, int h, float x0, float y0, float x1, float y1) {
        view.getPreviewLocation(startPoint);
        view.getFrameLocation(endPoint);
        float left = endPoint[0] - startPoint[0];
        float top = endPoint[1] - startPoint[1];
        float right = view.getFrameWidth() + left;
        float bottom = view.getFrameHeight() + top;

        // 将传入坐标换算到预览坐标
        float scaledLeft = x0 * view.getPreviewWidth() / w;
        float scaledTop = y0 * view.getPreviewHeight() / h;
        float scaledRight = x1 * view.getPreviewWidth() / w;
        float scaledBottom = y1 * view.getPreviewHeight() / h;

        float overlapWidth = Math.min(right, scaledRight) - Math.max(left, scaledLeft);
        if(overlapWidth <= 0.0f){
            return 0.0f;
        }

        float overlapHeight = Math.min(bottom, scaledBottom) - Math.max(top, scaledTop);
        if(overlapHeight <= 0.0f){
            return 0.0f;
        }

        return overlapWidth * overlapHeight / (view.getFrameWidth() * view.getFrameHeight());
    }

    /**
     * Reused buffers that processBitmap, isInsideRect and computeScale fill from the view on every
     * call; the values hold only until the next call.
     */
    public int[] startPoint = new int[2];

    public int[] endPoint = new int[2];

    @Override
    public void addAnimationListener(Animator.AnimatorListener animatorListener){
        // Hides the flash button, then plays a 2000 ms frame animation that reports to the
        // caller's listener.
        view.setFlashVisible(false);
        view.playFrameAnimation(2000, animatorListener);
    }

    @Override
    public void startCamera(){
        // Stops detection when an engine exists, then always finishes the activity; notifyResult
        // and finishOnError both rely on this.
        if (JalnoVel.getEngine()!=null) {
            tryShowResult();
        }
        activity.finish();
    }

    public void saveVoiceSwitch(boolean enabled){
        // Stored under a key per biz type, which isRecording reads back.
        JalnoVel.getPreferences().put(voiceSwitchKey(), enabled).apply();
    }

    public boolean isViewShown() {
        // True while the view is on the upload page; resetToCollect and setCollectState read it.
        return view.isUploadPage();
    }

    public void setFlashOn(boolean on){
        // Setting the current value does nothing and skips the engine check.
        if (flashOn == on) {
            return;
        }

        if (JalnoVel.getEngine() == null) {
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }

        flashOn = on;
        if (flashOn) {
            // Turning the flash on disables engine detection, and turning it off enables it again.
            JalnoVel.getEngine().disableDetect();
        } else {
            JalnoVel.getEngine().enableDetect();
        }

        view.setFlashState(flashOn);
    }

    @Override
    public String getPageKey(){
        return view.isUploadPage() ? uploadPageKey : collectPageKey;
    }

    private String voiceSwitchKey() {
        // Appends the biz type's name, so each biz type keeps its own voice setting.
        return "voiceOn_" + params.bizType.toString();
    }

    public Fragment getChildFragment() {
        return childFragment;
    }

    public String buildKeyJson() {
        // Holds oneId under "ki"; if building the JSON throws, "{}" is returned.
        try {
            JSONObject object = new JSONObject();
            object.put("ki", params.oneId);
            return object.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public void onBitmapCaptured(Bitmap bitmap){
        // The same bitmap serves as both the original and the rotated image.
        controller.setCapturedBitmap(bitmap);
        this.view.setOriginImage(bitmap);
        this.view.setRotatedImage(bitmap);
    }

    public void confirmExit(){

        // The first button's listener does nothing; the second closes the page with USER_EXIT.
        showConfirmDialog(new CustomDialogBuilder.ButtonClickListener() {
            @Override
            public void onClick() {

            }
        }, new CustomDialogBuilder.ButtonClickListener() {
            @Override
            public void onClick() {
                reportError(ResultCode.USER_EXIT);
            }
        });
    }

    @Override
    public BuryPoint getTracker() {
        // Each call builds a new tracker with fresh log parameters.
        return new BuryPoint(buildBuryParams());
    }

    public void setCollectState(boolean collecting){
        // The guide-show event is logged only when entering collect mode off the upload page;
        // leaving collect mode retries the start.
        if (collecting && !isViewShown()){
            reportGuideShow();
        }
        view.setCollectMode(collecting);
        if(!collecting){
            startDetectIfReady();
        }
    }

    /** Whether the business lets detection run now (the face check stops it while it uploads). */
    public boolean isFlowDetectEnabled() {
        return true;
    }

    public boolean isCollectOnly() {
        // Returns false in this class, so bindView always configures the detector and starts the
        // engine.
        return false;
    }

    @Override
    public void noop() {
    }

    public void onResetPage(){
        getTracker().reportPageReset();
    }

    @Override
    public boolean isRecording() {
        BIZ_TYPE type = this.params.bizType;
        if(type == BIZ_TYPE.TYPE_FACE){
            return (Boolean) JalnoVel.getPreferences().get(voiceSwitchKey(), true);
        }
        if(type == BIZ_TYPE.TYPE_CAR_FACE){
            return (Boolean)JalnoVel.getPreferences().get(voiceSwitchKey(),true);
        }
        if(type == BIZ_TYPE.TYPE_GLOBAL_OCR){
            if(!params.card.voicebroadcastSwitch) return false;
            return (Boolean)JalnoVel.getPreferences().get(voiceSwitchKey(),false);
        }
        if(type == BIZ_TYPE.TYPE_GLOBAL_FACE){
            return (Boolean)JalnoVel.getPreferences().get(voiceSwitchKey(),true);
        }
        return (Boolean)JalnoVel.getPreferences().get(voiceSwitchKey(),false);
    }

    public void reportErrorDetail(ResultCode resultCode){
        // Sends the same code as two tracker events.
        getTracker().reportDetectError(resultCode.code);
        getTracker().reportDetectErrorDetail(resultCode.code);
    }

    @Override
    public void bindView(RouteBundleUtils view) {
        this.view = view;

        /**
         * 埋点界面
         */
        getTracker().reportDetectRefresh(params.mode);

        this.view.setViewColor(params.card.viewColor);
        this.view.setCardDescription(params.card.cardImgDesc);
        String url = params.card.previewUrl;
        // Empty URLs are skipped, so the view keeps whatever it already shows.
        if (!TextUtils.isEmpty(url)) {
            this.view.setPreviewUrl(url);
        }

        url = params.card.collectPageFrameUrl;
        if (!TextUtils.isEmpty(url)) {
            this.view.setCollectFrameUrl(url);
        }

        url = params.card.guidePageFrameUrl;
        if (!TextUtils.isEmpty(url)) {
            this.view.setGuideFrameUrl(url);
        }

        url = params.card.outlineUrl;
        if (!TextUtils.isEmpty(url)) {
            this.view.setOutlineUrl(url);
        }

        this.view.setFlashState(false);//闪光灯状态管理
        this.view.setFlashSwitch(this.params.card.flashlightSwitch);
        this.view.setVoiceOn(isRecording());
        this.view.setVoiceSwitchVisible(params.card.voicebroadcastSwitch);
        // Single-photo mode is on exactly when algorithm models are off.
        this.view.setSinglePhotoMode(!isFinished());

        this.view.setHintTitle(this.params.card.hintWritingTitle);
        this.view.setHint(this.params.card.hintWriting);
        this.view.setUploadCardDescription(this.params.card.cardImgDesc);


        // Collect-only mode shows the result without configuring; otherwise the detector is
        // configured and then started, with the global start for TYPE_GLOBAL_FACE.
        if (isCollectOnly()) {

            this.view.setReselectText(JalnoVel.getString(R.string.safety_jalnovel_reselect));
            this.view.setReselectVisible(true);

            showResult();

        } else {
            this.configureDetector();//配置检测参数
            if(BIZ_TYPE.TYPE_GLOBAL_FACE == JalnoVel.getConfig().bizType) {
                this.startDetectWithContext(activity);
            }else{
                this.startDetect(activity);
            }
        }
    }

    @Override
    public void onPageStart() {

        // Logs capture-ready, then asks the navigator to start upload for this card's index.
        reportCaptureReady();

        navigator.startUpload(params.cardIndex);
    }

    public void postDelayedTask(Runnable runnable, int delayed) {
        // A delay of 0 or less posts at once on the main handler.
        if (delayed > 0) {
            ThreadHelper.getMainHandler().postDelayed(runnable, delayed);
        } else {
            ThreadHelper.getMainHandler().post(runnable);
        }
    }

    @Override
    public void onFocusDone() {

        // Logs page start, then zooms the view.
        reportPageStart();
        view.setZoomed(true);
    }

    @Override
    public void onCollectAction() {
        reportPageSkip();

        /**
         * 还没有配置
         */
        if (detector == null){
            finishOnError();
            return;
        }

        getTracker().reportDetectRefresh(4);
        refreshAfterDetect();
    }

    @Override
    public void onCaptureFinish() {
        // Logs the finish, then the controller takes the shot.
        getTracker().reportCaptureFinish();

        controller.onShoot();
    }

    public void reportCaptureReady() {
        getTracker().reportCaptureReady();
    }

    public void reportGuideShow() {
        getTracker().reportGuideShow();
    }

    public void reportPageSkip() {
        getTracker().reportPageSkip();
    }

    public void reportPageStart() {
        getTracker().reportPageStart();
    }

    @Override
    public void onRetry() {
        onResetPage();
        confirmExit();
    }

    @Override
    public void onSwitchOff() {
        view.setZoomed(false);
    }

    public void refreshAfterDetect(){
        // Needs a configured detector. Unpausing, leaving collect mode and hiding the child each
        // end in startDetectIfReady, so the first call whose guards pass starts the attempt.
        detector.setBackgroundUpload(controller.isBackgroundUpload());
        setPauseState(false);
        setCollectState(false);
        hideResult();
    }

    @Override
    public void hideResult() {
        // Removing the child and clearing the field lifts the detached-fragment block on
        // startDetectIfReady.
        if (childFragment != null){
            activity.getSupportFragmentManager().beginTransaction().remove(childFragment).commitAllowingStateLoss();
            childFragment = null;
        }

        startDetectIfReady();
    }

    @Override
    public void navigateBack() {
        if (JalnoVel.getEngine() == null) {
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }
        JalnoVel.getEngine().navigateBack();
    }

    @Override
    public Bitmap decodeFrame(byte[] byteArray, int screenOrientation, int dataOrientation, int bmpRotation) {
        Bitmap bitmap;
        if(detector.isRawFormat()){
            bitmap = ImageConverter.decodeWithRotation(byteArray, screenOrientation, dataOrientation, isVerticalScreen(), bmpRotation);
        }else{
            bitmap = ImageConverter.decode(byteArray, screenOrientation, dataOrientation, isVerticalScreen(), bmpRotation);
        }
        return bitmap;
    }

    @Override
    public void showResult() {
        resetToCollect();
    }

    @Override
    public void playMedia(String tip, MediaPlayer.OnCompletionListener listener) {
        if(params.card.voicebroadcastSwitch && isRecording()){

            int key = VoiceResources.getRawResId(params.bizType,tip);

            // A bundled raw resource, id 0 or more, is preferred; otherwise the file path for the
            // tip is tried.
            if(key>=0){
                VoicePlayer.getInstance().playResource(key);
                if(listener!=null){
                    VoicePlayer.getInstance().setOnCompletionListener(listener);
                }
            }else {
                String path = VoiceResources.getFilePath(params.bizType,tip);
                if(!TextUtils.isEmpty(path)){
                    boolean ret = false;
                    // A throw from exists is swallowed and leaves ret false, so the file is
                    // treated as missing and nothing plays.
                    try {
                        ret = new File(path).exists();
                    } catch (Throwable e) {
                    }
                    if(ret){
                        VoicePlayer.getInstance().playFile(path);
                        if(listener!=null){
                            VoicePlayer.getInstance().setOnCompletionListener(listener);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void requestPermissions(String[] permissions) {
        if (JalnoVel.getEngine() == null) {
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }
        JalnoVel.getEngine().requestPermissions(permissions);
    }

    public void requestCapture(boolean isAutoFocus, final int focusType,final StateListener listener){
        // The start time goes to the focus log together with the time the result arrives.
        final long beginTime = System.currentTimeMillis();

        // Outside preview the result is reported at once as a failed focus; inside preview it
        // arrives through the engine's autofocus callback.
        if(!isPreviewState()){
            notifyCaptureResult(listener, false, isAutoFocus, focusType, beginTime);
        }else{
            if (JalnoVel.getEngine() == null) {
                reportError(ResultCode.ENGINE_NOT_READY);
                return;
            }

            JalnoVel.getEngine().setAutoFocusCallback(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean b, Camera camera) {
                    // A focus result that arrives after the activity is finishing or destroyed is
                    // dropped.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        notifyCaptureResult(listener, b, isAutoFocus, focusType, beginTime);
                    }
                }
            });
        }
        // On a null engine the method returns earlier, so the focus indicator is not shown.
        this.view.showFocus(true);
        cancelHideTask(hideFocusTask);
        postDelayedTask(hideFocusTask, 2000);
    }

    public void cancelHideTask(Runnable runnable) {
        ThreadHelper.getMainHandler().removeCallbacks(runnable);
    }

    @Override
    public void onRecordStop() {
        // Focus type -1 with no listener.
        requestCapture(false, -1, null);
    }

    @Override
    public void setStateListener(StateListener listener) {
        // Focus type 1, reporting the focus result to the given listener.
        requestCapture(true, 1, listener);
    }

    public void showConfirmDialog(CustomDialogBuilder.ButtonClickListener button1, CustomDialogBuilder.ButtonClickListener button2){
        // The dialog comes from a new recorder, so its show and click callbacks update
        // dialogCount.
        getRecorder().showQuitUploadSimpleDialog(button1, button2);
    }

    @Override
    public void showHint(String failText){
        // Only plays the matching audio; the hint text is left unchanged.
        playMedia(failText, null);
    }

    @Override
    public void showMessage(String failText,int errorCode){
        // The code is logged only when positive, the text is non-null and the text differs from
        // the last one; the same text twice with code 5 logs once.
        if(errorCode>0&&failText!=null&&!failText.equals(lastText)){
            /**
             * 异常码
             */
            getTracker().reportDetectMessage(errorCode);
        }
        // lastText and the view update even when nothing is logged.
        lastText = failText;
        this.view.setHintText(failText);
    }

    @Override
    public DetectDialogs getRecorder(){
        // Built anew on each call with the current log parameters and theme color; reselect is set
        // when no detector is configured.
        DetectDialogs recorder = new DetectDialogs(activity)
                .setBuryPoint(buildBuryParams())
                .setTextColor(getThemeColor())
                .setReselect(detector==null)
                .setShowCallback(new Runnable() {
                    @Override
                    public void run() {
                        if(isDebugMode()){
                            JalnoVel.getTraceLog().append("->dialogShow");
                        }
                        // A show counts the dialog and stops detection; a click uncounts it,
                        // floored at 0, and retries the start.
                        dialogCount = Math.max(1, dialogCount + 1);
                        tryShowResult();
                    }
                })
                .setClickCallback(new Runnable() {
                    @Override
                    public void run() {
                        if(isDebugMode()){
                            JalnoVel.getTraceLog().append("->dialogDismiss");
                        }
                        dialogCount = Math.max(0, dialogCount - 1);
                        startDetectIfReady();
                    }
                });

        return recorder;
    }

    @Override
    public void setDetectRect(BizOptions taskInfo, boolean isOnUI) {
        // Always stored; it is pushed into the detector only when isOnUI is true, which needs a
        // configured detector.
        this.detectRect = taskInfo;
        if(isOnUI) {
            //重新设置检测框
            detector.setDetectRect(RectUtils.create(taskInfo.left, taskInfo.top, taskInfo.right, taskInfo.bottom));
        }
    }

    @Override
    public void release(){
        resetToCollect();
    }

    @Override
    public BizOptions getTaskInfo() {
        return detectRect;
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        view.setFlashVisible(enabled);
    }

    @Override
    public GuideView getSelfView() {
        return this;
    }

    @Override
    public void setCameraListener(CameraListener listener) {
        if (JalnoVel.getEngine() == null) {
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }

        getTracker().reportCaptureListen();

        JalnoVel.getEngine().setFrameCallback(new CaptureListener() {
            @Override
            public void onCaptured(@NonNull final Result result) {
                getTracker().reportCaptureResult();
                // The result is forwarded only when a listener was given; the capture event is
                // logged either way.
                if(listener != null) {
                    listener.onCaptured(result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                getTracker().reportCaptureFailed(String.valueOf(throwable));
                // Capture errors are logged and show the default failure dialog, whose button
                // listener does nothing.
                getRecorder().showDetectFailDefaultDialog(new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
            }
        });
    }

    @Override
    public void setProgress(int progress) {
        if (activity != null) {
            // The int goes straight to WindowUtils.setSystemUiFlags for the activity window; a
            // null activity is skipped.
            WindowUtils.setSystemUiFlags(activity.getWindow(), progress);
        }
    }

    public CaptureConfig[] buildRecordParams() {
        CaptureConfig recordConfig = new CaptureConfig();
        recordConfig.repeat = false;
        // One recording that does not repeat; the card's videoLength in seconds becomes
        // milliseconds, so 5 gives 5000.
        recordConfig.durationMs = params.card.videoLength * 1000;
        return new CaptureConfig[]{recordConfig};
    }

    /**
     * 开始录制视频
     */
    @Override
    public void setFrameListener(FrameListener listener) {
        if (JalnoVel.getEngine() == null) {
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }
        // Kept for the exception log, which reports the start and end times of the failed
        // recording.
        final long startTime = System.currentTimeMillis();

        if(isDebugMode()){
            // The length is logged as 0 when params or the card is null.
            JalnoVel.getTraceLog().append("->startRecordVideo:").append("len=").append(params!=null&&params.card!=null?params.card.videoLength:0);
        }

        JalnoVel.getEngine().setDetectOptions(new RecordListener() {
            public boolean error = false;
            @Override
            public void onRecordStart() {
                // A new recording clears any earlier exception flag.
                error = false;
                view.setFlashVisible(false);// 隐藏闪光灯按钮

                // The countdown runs one second longer than the video; a 5-second video gives 6000
                // ms.
                view.startRecordCountdown(params.card.videoLength * 1000 + 1000);

                // Controls stay disabled until the recording finishes or fails.
                view.setControlsEnabled(false);

                if (isFinished()) {
                    getTracker().reportRecordStart(1);
                } else {
                    getTracker().reportRecordStart(0);
                }

                getTracker().reportRecordState("onRecordStart", "ok");
                if (listener != null) {
                    listener.onRecordStart();
                }
            }

            @Override
            public void onRecordFinished(@NonNull final RecordListener.Result result) {
                getTracker().reportRecordState("onRecordFinished", "ok");
                // A dead activity stops the handling before controls are re-enabled.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    getTracker().reportRecordState("onRecordFinished", "activity exception");
                    return;
                }

                view.setControlsEnabled(true);

                // After an exception, the finished result is logged and then dropped, never
                // reaching the listener.
                if (error) {
                    getTracker().reportRecordState("onRecordFinished", "exp exception");
                    return;
                }

                if(isDebugMode()){
                    JalnoVel.getTraceLog().append("->onRecordFinished");
                }

                if (listener != null) {
                    listener.onRecordFinished(result);
                }
            }

            @Override
            public void onRecordException(Exception e) {
                if(isDebugMode()){
                    JalnoVel.getTraceLog().append("->onRecordException");
                }
                getTracker().reportRecordState("onRecordException", e.getMessage());
                if (activity.isFinishing() || activity.isDestroyed()) {
                    getTracker().reportRecordState("onRecordException", "activity exception");
                    return;
                }

                // The flag is set only while the activity is alive, so it blocks the later
                // finished result.
                error = true;

                getTracker().reportRecordException(startTime, System.currentTimeMillis(), params.card.detectBadFrameRatio, String.valueOf(e));

                view.setControlsEnabled(true);

                // Closes the detect dialog with a listener that does nothing.
                dismissDialog();
            }
        }, buildRecordParams());
    }

    @Override
    public void onStopDetect() {
        // Stops detection through tryShowResult.
        tryShowResult();
    }

    @Override
    public void setCollectFrameUrl(String url) {
        view.setCollectFrameUrl(url);
    }

    @Override
    public void toggleFlash() {
        // Logs the click, then flips the flash, which also toggles engine detection.
        getTracker().reportFlashClick();
        setFlashOn(!flashOn);
    }

    @Override
    public void setResumeAllowed(boolean allowed) {
        // Allowing resume retries the start; disallowing it only blocks later starts and does not
        // stop a running attempt.
        resumeAllowed = allowed;
        if (allowed) {
            startDetectIfReady();
        }
    }

    @Override
    public int getCurrentStep() {
        // The card index doubles as the step for startDetect and the upload navigator.
        return params.cardIndex;
    }

    @Override
    public void restartCollect() {
        // Without a configured detector the page finishes; otherwise resume is allowed and
        // collection restarts.
        if (detector == null) {
            finishOnError();
        } else {
            setResumeAllowed(true);
            refreshAfterDetect();
        }
    }

    @Override
    public void toggleVoice() {
        getTracker().reportVoiceClickLog();
        // The current value comes from isRecording, so the biz type defaults apply on the first
        // toggle.
        boolean enabled = !isRecording();
        saveVoiceSwitch(enabled);
        view.setVoiceOn(enabled);
        // Turning voice off also stops audio that is already playing.
        if (!enabled) {
            VoicePlayer.getInstance().stop();
        }
    }

    @Override
    public void resumeDetect() {
        setPauseState(false);
    }

    @Override
    public void pauseDetect() {
        // Logs the pause, pauses the view, then stops the running attempt.
        getTracker().reportDetectPause();
        setPauseState(true);
        tryShowResult();
    }

    @Override
    public void setOutlineUrl(String url) {
        view.setOutlineUrl(url);
    }

    @Override
    public void setImageUri(Uri uri) {
        view.setImageUri(uri);
    }

    @Override
    public void notifyResult(ResultCode resultCode, JSONObject data) {
        reportErrorDetail(resultCode);
        startCamera();
        JalnoVel.finishWithResult(resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A null engine closes the page at once; otherwise the user is asked to confirm exit.
        if (JalnoVel.getEngine() == null) {
            reportError(ResultCode.ENGINE_NOT_READY);
            return;
        }
        confirmExit();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending focus-hide task, then destroys the controller.
        cancelHideTask(hideFocusTask);
        controller.destroy();
    }

    @Override
    public void onPause() {
        if (isDebugMode()) {
            JalnoVel.getTraceLog().append("->onPause");
        }
        // The flash is turned off, which re-enables detection, only while the activity is alive.
        if (flashOn && !activity.isFinishing() && !activity.isDestroyed()) {
            setFlashOn(false);
        }
        // Only TYPE_GLOBAL_FACE pauses the engine itself; every type stops voice and detection.
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == JalnoVel.getConfig().bizType && JalnoVel.getEngine() != null) {
            JalnoVel.getEngine().pause();
        }
        VoicePlayer.getInstance().stop();
        tryShowResult();
    }

    @Override
    public void onResume() {
        if (isDebugMode()) {
            JalnoVel.getTraceLog().append("->onPageResume");
        }
        // TYPE_GLOBAL_FACE resumes the engine only once a detector is configured; other types
        // retry the detection start instead.
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == JalnoVel.getConfig().bizType) {
            if (detector != null && JalnoVel.getEngine() != null) {
                JalnoVel.getEngine().resume();
            }
        } else {
            startDetectIfReady();
        }
    }

    @Override
    public void setAlgoModelSwitch(boolean algoModelSwitch) {
        // Changes the card field that isFinished reads, which affects later starts, logs and
        // stops.
        params.card.algoModelSwitch = algoModelSwitch;
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
    }

    /** The page's loading indicator, shown while the flow works (GuideView.setLoading). */
    public DiSafetyLoading pageLoading;

    @Override
    public void setLoading(boolean show) {
        if (show) {
            if (pageLoading == null) {
                pageLoading = getLoading();
            }
            pageLoading.show();
        } else {
            if (pageLoading != null) {
                pageLoading.dismiss();
                pageLoading = null;
            }
            if (view != null) {
                // The view's own spinner is hidden too, once a view is bound.
                view.hideLoading();
            }
        }
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        setPreviewEnabled(enabled);
    }

    // GuideView under the names the flow calls.

    @Override
    public int getCurrentIndex() {
        // Same value as getCurrentStep, the card index.
        return getCurrentStep();
    }

    @Override
    public void setVisible(boolean visibility) {
        setPreviewEnabled(visibility);
    }

    @Override
    public void retry() {
        // Same path as restartCollect.
        restartCollect();
    }

    @Override
    public void setPreviewUri(Uri uri) {
        setImageUri(uri);
    }

    @Override
    public void playSound(String url) {
        playMedia(url, null);
    }

    @Override
    public void showTip(String tip) {
        // Passes code 0, so tips are never logged as errors.
        showMessage(tip, 0);
    }

    /** The frame has moved into place over the preview (OverlayAnimator): detection uses its box. */
    @Override
    public void onAligned(BizOptions bizOptions, boolean isFinal) {
        // isFinal becomes isOnUI, so the detector's box updates only on the final alignment step.
        setDetectRect(bizOptions, isFinal);
    }
}
