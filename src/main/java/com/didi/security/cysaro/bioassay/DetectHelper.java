/*
 * Turns per-frame face detection results into a staged liveness session. onFrameResult picks a
 * handler by mode, and for some modes by step or phase. The handlers count face flags into two
 * arrays, keep the best-scoring frames in bounded lists, and step through a required sequence of
 * actions. The handlers and reset/restartDetection share mutable state (frameCount, state, step,
 * phase, retryCount, actionIndex). The countdown timer ends a session with onActionTimeout when
 * time runs out. Instances come from the Builder: build() derives the frame targets, sets up the
 * optional behavior-trace thread and creates the timer. The lifecycle callbacks then start, cancel
 * and tear down the session, and finishAndReport hands the collected lists to the callback.
 */
package com.didi.security.cysaro.bioassay;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.safety.jalnovel.PreviewCallbackStatus;
import com.didi.safety.jalnovel.business.ApolloHolder;
import com.didi.safety.jalnovel.business.model.RandomPositionParam;
import com.didi.security.cysaro.R;
import com.didi.security.cysaro.behavior.BehaviorTraceData;
import com.didi.security.cysaro.behavior.FixedSizeQueue;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.omega.sdk.Omega;

import torbetix.sdk.TorbeTixManager;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import face.util.LivenessConfig;
import face.guide.FaceDetectPresenter;
import face.guide.AlipayResult;
import sdk.safety.onesdk.core.DetectMonitor;
import app.view.util.AlgoModelCache;
import sdk.safety.onesdk.core.tools.BufferEncoder;
import sdk.safety.onesdk.core.tools.ViewStates;
import jalnovel.core.DetectProcess;
import jalnovel.core.JalnoVel;
import e.g.v0.a.detectdialog.GuideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Holds all session state for one detection screen; its methods are not synchronized, so frame
 * handling and the countdown timer's callbacks are expected to run on one thread.
 */
public class DetectHelper implements LifecycleObserver {
    /**
     * Upper bound and fallback for the behavior queue size: a configured size of zero or less, or
     * of 80 or more, becomes 80.
     */
    public static final int MAX_BUFFER_SIZE = 80;
    /**
     * Floor for keyPointsInterval: a configured interval of 3 is raised to 5.
     */
    public static final int MIN_INTERVAL = 5;
    public static final int MAX_FRAME_COUNT = 1024;
    private FaceDetectPresenter host;
    /**
     * Created on the first accepted frame in onFrameResult and never set back to null, so its null
     * state means no frame has been accepted yet.
     */
    private AtomicInteger frameCount;
    /**
     * While true, onFrameResult skips the single-mode and colorful handlers.
     */
    private AtomicBoolean busy;
    /**
     * Count at which single-mode or colorful capture completes; derived in build(), never zero for
     * valid builder input.
     */
    private int targetCount;
    /**
     * Multiplier in build() for minCount: with 30 fps, step 3 and 1.0 it yields 10.
     */
    private float frameRatioY;
    /**
     * Multiplier in build() for targetCount outside MODE_FULL and FRAME_LIMIT: with 30 fps, step 3
     * and 3.0 it yields 30.
     */
    private float ratio;
    /**
     * In single mode a no-face-flag frame only ends capture early if its quality_score is strictly
     * above this.
     */
    private float qualityThreshold;
    private int frameRate;
    private int frameStep;
    /**
     * Raised to 1000 ms by build() if set lower.
     */
    private long frameIntervalMs;
    private DetectCallback callback;
    private OverlayStyle style;
    /**
     * Holds a LivenessConfig value: RETRY_DEFAULT before actions, STATUS_OK during actions,
     * STATUS_RETRY once timed out. While it is STATUS_RETRY, onFrameResult drops every frame.
     */
    private int state;
    /**
     * Counts flag hits toward maxRetry. No-face frames zero it through handleNoFace, and a full
     * count zeroes it before restarting.
     */
    private int retryCount;
    private int maxRetry;
    private int minFaceCount;
    /**
     * Single-mode count that must be exceeded before a good-quality frame can jump frameCount
     * straight to targetCount.
     */
    private int minCount;
    private int delayMs;
    private int extraCount;
    /**
     * Keeps up to maxTopFrames frames with the highest qualityScore, filled in every mode.
     */
    private List<AlipayResult> qualityFrames;
    /**
     * Keeps up to maxKeyFrames frames by getScore, filled only outside MODE_FULL and FRAME_LIMIT.
     */
    private List<AlipayResult> keyFrames;
    private List<AlipayResult> faceFrames;
    /**
     * Frames sampled every sampleInterval counts during the colorful stage, each tagged with its
     * color and light value.
     */
    private List<AlipayResult> actionFrames;
    /**
     * Highest getScore frame seen while step is 1; reported only by the result branch for mode
     * value 10.
     */
    private AlipayResult bestFrame;
    /**
     * One reused record refreshed with the latest image while qualityFrames is empty, so
     * getBestFrame has an image before any frame is scored.
     */
    private AlipayResult fallbackFrame;
    /**
     * Attack feature vectors, index-aligned with attackScores; recordAttack keeps the attackWindow
     * entries with the highest scores.
     */
    private List<float[]> features;
    private int maxTopFrames;
    private int maxKeyFrames;
    private double scoreA;
    private double scoreB;
    private int resultStatus;
    private int repeatFlag;
    private int mode;
    /**
     * Required action codes in order. A frame flag from 8 to 11, minus 7, must equal the current
     * entry: flag 9 matches action 2.
     */
    private int[] actionOrder;
    /**
     * No-face frame count at which MODE_MULTI and FRAME_LIMIT leave the face stage; equals
     * frameRate / frameStep.
     */
    private int frameLimit;
    /**
     * Set to style.lineWidth in MODE_FULL and FRAME_LIMIT; recordFrame samples a colorful frame
     * each time frameCount is a positive multiple of it.
     */
    private int sampleInterval;
    /**
     * Zero disables recordAttack in every handler; a positive value caps the number of stored
     * features.
     */
    private int attackWindow;
    /**
     * Eighteen per-flag counters. Flags 12, 13 and 14 in multi mode land in slots 8, 9 and 10,
     * while countFlag uses the flag itself as index.
     */
    private int[] flagCounts;
    /**
     * Seconds left in the session; restartDetection resets it to countdownSeconds and each timer
     * tick decrements it.
     */
    private int countdown;
    private int countdownSeconds;
    /**
     * Per-action tick budget of 10, reset by startAction and restartDetection. During actions the
     * timer shows and enforces the smaller of this and countdown.
     */
    private int tickCounter;
    private FlagRule flagRule;
    /**
     * Nineteen counters, one per flag index up to 17 plus a final slot. Multi mode counts no-face
     * frames in slot 15; countFlag uses the last slot.
     */
    private int[] flagHistogram;
    /**
     * Built in build() but started only by restartDetection(true); cancelled on pause, on finish
     * and when it times out.
     */
    private CountDownTimer countDownTimer;
    private ArrayList<Float> attackScores;
    /**
     * -1 before any action. The first action sets it to 0, and after the last action it equals
     * actionOrder.length.
     */
    private int actionIndex;
    /**
     * Milliseconds allowed per action by checkActionTimeout, measured from actionStartTime.
     */
    private int actionTimeout;
    /**
     * Passed to every checkLiveness call; advanceToLiveness changes it to 2 in MODE_LAST.
     */
    private int sessionType;
    /**
     * -1 until the first frame after a restart, then the time that frame arrived; session
     * durations are measured from it.
     */
    private long startTime;
    private long actionStartTime;
    private long lastFaceCheckTime;
    /**
     * Null unless setupBehaviorQueue enables buffer tracing; encoded frames are added only on
     * behaviorThread.
     */
    private FixedSizeQueue<String> behaviorQueue;
    private HandlerThread behaviorThread;
    private Handler behaviorHandler;
    /**
     * Action code to elapsed milliseconds, as strings; exported as a JSON object by
     * getBehaviorTraceData.
     */
    private Map<String, String> actionTimes;
    private String totalConsumeTime;
    /**
     * Milliseconds from the first frame to the start of the action stage, set in
     * reportBioassayTrack.
     */
    private String mirrorsConsumeTime;
    /**
     * Parsed from config and floored at MIN_INTERVAL.
     */
    private int keyPointsInterval;
    /**
     * Flag of the previous fully handled frame. notifyFlagIfChanged compares against it, and early
     * returns in the handlers leave it unchanged.
     */
    private int lastFaceFlag;
    /**
     * Set from outside; while true onFrameResult ignores frames without touching any counter.
     */
    private boolean paused;
    private final int stateIdle;
    private final int stateStart;
    /**
     * MODE_FULL stage: 0 checks the face through handleFaceResultWithLimit, and 1 runs colorful
     * capture. Reaching failLimit sets 1, and reset sets 0.
     */
    private int phase;
    private final int stateReset;
    private final int stateFace;
    private final int stateAction;
    private final int stateFinish;
    /**
     * FRAME_LIMIT stage: 0 is the face stage and 1 the actions, both handled by
     * handleFrameLimitResult. Step 2 is a one-frame face check and 3 is colorful capture.
     */
    private int step;
    /**
     * Selects attackScore over qualityScore in getScore; enabled only when the attack model is
     * loaded and the remote flag does not unload it.
     */
    private boolean useAttackScore;
    /**
     * Read once from the host's guide result. Null turns off behavior tracing and makes action
     * reports use the shorter track call.
     */
    private final CysaRoGuideResponseResult.Steady steady;
    /**
     * Consecutive no-face frames counted by handleFaceResultWithLimit; zeroed by reset in
     * MODE_FULL and FRAME_LIMIT.
     */
    private int failCount;
    /**
     * Posted 20 seconds after the first accepted frame. The first no-face frame or a pause removes
     * it; otherwise it fires a tracking event.
     */
    private Runnable timeoutRunnable;

    /**
     * Sets defaults that the Builder overrides before build(). The host's guide result must be
     * non-null here because its steady part is dereferenced.
     */
    public DetectHelper(FaceDetectPresenter host) {
        this.state = LivenessConfig.RETRY_DEFAULT;
        this.mode = 1;
        this.attackWindow = 0;
        this.actionIndex = -1;
        this.actionTimeout = 10000;
        this.sessionType = 1;
        this.startTime = -1L;
        this.actionStartTime = -1L;
        this.behaviorQueue = null;
        this.actionTimes = new HashMap<>();
        this.lastFaceFlag = -1;
        this.paused = false;
        this.stateIdle = 0;
        this.stateStart = 1;
        this.phase = 0;
        this.stateReset = 0;
        this.stateFace = 1;
        this.stateAction = 2;
        this.stateFinish = 3;
        this.step = 0;
        this.useAttackScore = true;
        this.failCount = 0;
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Omega.trackEvent("tech_sstg_jalnovel_frame_unavailable", JalnoVel.buildCommonParams((Map) null));
            }
        };
        this.behaviorThread = null;
        this.behaviorHandler = null;
        this.tickCounter = 10;
        this.host = host;
        // The host's steady config is captured once here; reportBioassayTrack reads the guide
        // result afresh instead.
        this.steady = host.getGuideResultValue().steady;
        this.busy = new AtomicBoolean(false);
        this.frameRatioY = 1.0f;
        this.ratio = 3.0f;
        this.qualityThreshold = 1.0f;
        this.frameIntervalMs = 2000L;
        this.retryCount = 0;
        this.maxRetry = 3;
        this.minFaceCount = 1;
        this.delayMs = 1000;
        this.extraCount = 0;
        this.maxTopFrames = 1;
        this.maxKeyFrames = 3;
        this.scoreA = 0.0;
        this.scoreB = 0.0;
        this.resultStatus = 0;
        this.repeatFlag = -1;
        this.mode = 0;
        this.actionOrder = new int[]{2, 3};
        this.frameLimit = 30;
        this.attackWindow = 0;
        this.flagCounts = new int[18];
        this.flagHistogram = new int[19];
        this.countdownSeconds = 60;
        // The attack score ranks frames only if the model is actually available; otherwise
        // getScore falls back to quality.
        this.useAttackScore = AlgoModelCache.isFaceAttackModelLoaded() && !ApolloHolder.isUnloadAttackModel();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Cancelling the timer stops both timeouts, and the -1 tick tells the UI to hide the
        // countdown. The callback must already be set.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.callback.onCountdownTick(-1);
        ThreadHelper.getMainHandler().removeCallbacks(this.timeoutRunnable);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Each resume starts a fresh session with a full countdown and cleared frames, so progress
        // from before a pause is discarded.
        startDetection();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        quitBehaviorThread();
    }

    /**
     * quitSafely lets already posted encode tasks finish. Clearing the handler makes postBehavior
     * stop posting new ones.
     */
    private void quitBehaviorThread() {
        if (this.behaviorThread != null) {
            this.behaviorThread.quitSafely();
            this.behaviorHandler = null;
        }
    }

    /**
     * Creates but does not start the timer: i seconds total with one-second ticks.
     * restartDetection(true) restarts it with the counters reset.
     */
    private void startCountdownTimer(int i) {
        this.countDownTimer = new CountDownTimer(i * 1000, 1000L) {
            @Override
            public void onFinish() {
                // Ends the session only if no other path has already moved the state to
                // STATUS_RETRY or past the action stage.
                if (DetectHelper.this.state == LivenessConfig.RETRY_DEFAULT || DetectHelper.this.state == LivenessConfig.STATUS_OK) {
                    DetectMonitor.getInstance().recordCallbackStatus(PreviewCallbackStatus.CALLBACK_LAST);
                    DetectHelper.this.state = LivenessConfig.STATUS_RETRY;
                    DetectHelper.this.callback.onCountdownTick(DetectHelper.this.countdown);
                    DetectHelper.this.callback.onActionTimeout();
                    DetectHelper.this.countDownTimer.cancel();
                }
            }

            @Override
            public void onTick(long j) {
                // During actions the shown value is the smaller budget. For example, countdown 45
                // and tickCounter 3 show 3, and the fourth tick from there reaches 0 and times
                // out.
                if (DetectHelper.this.state == LivenessConfig.STATUS_OK) {
                    int min = Math.min(DetectHelper.this.countdown, DetectHelper.this.tickCounter);
                    if (min <= 0) {
                        DetectMonitor.getInstance().recordCallbackStatus(PreviewCallbackStatus.CALLBACK_LAST);
                        DetectHelper.this.state = LivenessConfig.STATUS_RETRY;
                        DetectHelper.this.callback.onCountdownTick(min);
                        DetectHelper.this.callback.onActionTimeout();
                        DetectHelper.this.countDownTimer.cancel();
                        return;
                    }
                    DetectHelper.this.callback.onCountdownTick(min);
                    DetectHelper.this.countdown--;
                    DetectHelper.this.tickCounter--;
                } else if (DetectHelper.this.state == LivenessConfig.RETRY_DEFAULT) {
                    // Before actions only the overall countdown can expire. Values above 10 are
                    // sent as -1, so numbers appear for the last ten seconds only: 60 sends -1, 10
                    // sends 10.
                    if (DetectHelper.this.countdown <= 0) {
                        DetectMonitor.getInstance().recordCallbackStatus(PreviewCallbackStatus.CALLBACK_LAST);
                        DetectHelper.this.state = LivenessConfig.STATUS_RETRY;
                        DetectHelper.this.callback.onCountdownTick(DetectHelper.this.countdown);
                        DetectHelper.this.callback.onActionTimeout();
                        DetectHelper.this.countDownTimer.cancel();
                    } else if (DetectHelper.this.countdown <= 0 || DetectHelper.this.countdown > 10) {
                        DetectHelper.this.callback.onCountdownTick(-1);
                        DetectHelper.this.countdown--;
                    } else {
                        DetectHelper.this.callback.onCountdownTick(DetectHelper.this.countdown);
                        DetectHelper.this.countdown--;
                    }
                }
            }
        };
    }

    /**
     * Keeps the attackWindow highest-scoring features. For example, with window 2 and scores [0.3,
     * 0.7], a new 0.5 replaces slot 0 and a new 0.2 is dropped.
     */
    private void recordAttack(float[] fArr, float f) {
        int i;
        // Both lists are created together, so attackScores is non-null whenever features is, which
        // clearFrames relies on.
        if (this.features == null) {
            this.features = new CopyOnWriteArrayList<>();
            this.attackScores = new ArrayList<>();
        }
        if (this.features.size() < this.attackWindow) {
            this.features.add(fArr);
            this.attackScores.add(Float.valueOf(f));
            return;
        }
        ArrayList<Float> arrayList = this.attackScores;
        float floatValue = arrayList.get(0).floatValue();
        Iterator<Float> it = this.attackScores.iterator();
        int i2 = 0;
        i = 0;
        while (it.hasNext()) {
            float floatValue2 = it.next().floatValue();
            // Strict comparison picks the first slot among equal lowest scores, and a new score
            // equal to the lowest is not stored.
            if (floatValue2 < floatValue) {
                floatValue = floatValue2;
                i = i2;
            }
            i2++;
        }
        if (f > floatValue) {
            this.features.set(i, fArr);
            this.attackScores.set(i, Float.valueOf(f));
        }
    }

    /**
     * Wraps one frame and its face box, truncated to ints, into a record, then routes it into the
     * lists that apply to the current mode and stage.
     */
    private void recordFrame(DiFaceResultBean cysaRoResultBean, byte[] imageData, int width, int height, String color) {
        AlipayResult frameInfo = new AlipayResult();
        frameInfo.qualityScore = cysaRoResultBean.quality_score;
        frameInfo.attackScore = cysaRoResultBean.attack_score;
        frameInfo.imageData = imageData;
        frameInfo.width = width;
        frameInfo.height = height;
        frameInfo.cropLeft = (int) cysaRoResultBean.x1;
        frameInfo.cropRight = (int) cysaRoResultBean.x2;
        frameInfo.cropTop = (int) cysaRoResultBean.y1;
        frameInfo.cropBottom = (int) cysaRoResultBean.y2;
        if (this.qualityFrames == null) {
            this.qualityFrames = new CopyOnWriteArrayList<>();
        }
        // Fills up to maxTopFrames, then replaces the lowest-quality entry only when the new frame
        // is strictly better.
        if (this.qualityFrames.size() < this.maxTopFrames) {
            this.qualityFrames.add(frameInfo);
        } else {
            replaceLowestQuality(frameInfo, this.qualityFrames);
        }
        int currentMode = this.mode;
        // In these two modes keyFrames is never filled. Step 1 tracks a single best frame, and the
        // colorful stage (phase 1 or step 3) samples action frames.
        if (currentMode == LivenessConfig.MODE_FULL || currentMode == LivenessConfig.FRAME_LIMIT) {
            int currentStep = this.step;
            if (1 == currentStep) {
                if (this.bestFrame == null || getScore(frameInfo) > getScore(this.bestFrame)) {
                    this.bestFrame = frameInfo;
                    return;
                }
                return;
            } else if (1 != this.phase && 3 != currentStep) {
                return;
            } else {
                // Sampling uses the count after this frame was added. With sampleInterval 5,
                // frames at counts 5, 10 and 15 are kept, and count 0 never is.
                if (this.frameCount.get() > 0 && this.frameCount.get() % this.sampleInterval == 0) {
                    if (this.actionFrames == null) {
                        this.actionFrames = new CopyOnWriteArrayList<>();
                    }
                    frameInfo.color = color;
                    frameInfo.lightLevel = this.host.getLightValueValue();
                    this.actionFrames.add(frameInfo);
                    return;
                }
                return;
            }
        }
        // Other modes keep the maxKeyFrames best frames by getScore, which is attackScore or
        // qualityScore depending on useAttackScore.
        if (this.keyFrames == null) {
            this.keyFrames = new CopyOnWriteArrayList<>();
        }
        if (this.keyFrames.size() < this.maxKeyFrames) {
            this.keyFrames.add(frameInfo);
        } else {
            replaceLowestScore(frameInfo, this.keyFrames);
        }
    }

    /**
     * Handles one colorful-stage frame. Flags in flagRule.flags count as retries and are not
     * captured; other frames update the tip and progress, then count toward targetCount.
     */
    private void handleColorfulResult(DiFaceResultBean cysaRoResultBean, byte[] imageData, int width, int height, String color) {
        int faceFlag = cysaRoResultBean.face_flag;
        DetectMonitor.getInstance().recordFaceFlag(faceFlag);
        DetectCallback detectCallback = this.callback;
        if (detectCallback != null) {
            detectCallback.onFaceFlag(faceFlag);
        }
        countFlag(faceFlag);
        // Attack features come only from no-face-flag frames and are stored before the rule check,
        // even if the frame is later skipped.
        if (-1 == faceFlag && this.attackWindow > 0) {
            recordAttack(cysaRoResultBean.feature, cysaRoResultBean.attack_score);
        }
        // With maxRetry 3, the fourth rule-flag frame since retryCount was last zeroed restarts
        // detection without restarting the countdown. flagRule must be set.
        if (this.flagRule.containsFlag(faceFlag)) {
            advanceIfRetriesDone(faceFlag);
            return;
        }
        this.host.showMessage(JalnoVel.getLocalizedString(R.string.df_colorful_tips));
        // Progress is computed from the count before this frame is added, so it lags by one frame.
        updateProgress();
        DetectProcess session = JalnoVel.getSession();
        if (session != null) {
            String detectMessage = session.getDetectMessage();
            // Frames belonging to another detection message are skipped
            if (color != null && detectMessage != null && !color.equals(detectMessage)) {
                return;
            }
        }
        // Only frames matching the session message count. Since onFrameResult passes frames only
        // while the count is below targetCount, the equality check fires once.
        this.frameCount.addAndGet(1);
        recordFrame(cysaRoResultBean, imageData, width, height, color);
        if (this.frameCount.get() == this.targetCount) {
            finishWithTimeout();
        }
    }

    private void finishWithTimeout() {
        // Progress value -1 is pushed to both the host and the guide view before the result is
        // delivered.
        this.host.updateProgress(-1, 100);
        GuideView guideView = this.host.getGuideView();
        if (guideView != null) {
            guideView.setProgress(-1);
        }
        finishAndReport();
    }

    /**
     * Handles every frame in MODE_SINGLE, MODE_MULTI and MODE_LAST. Each flag group updates its
     * counters and then either advances the face stage, retries, or checks the next action.
     */
    private void handleMultiModeResult(DiFaceResultBean cysaRoResultBean, byte[] imageData, int width, int height) {
        int faceFlag = cysaRoResultBean.face_flag;
        DetectMonitor.getInstance().recordFaceFlag(faceFlag);
        switch (faceFlag) {
            case -1:
                int[] iArr = this.flagHistogram;
                if (iArr != null && iArr.length > 15) {
                    // Multi mode counts no-face frames in histogram slot 15, unlike countFlag
                    // which uses the last slot.
                    iArr[15] = iArr[15] + 1;
                }
                ThreadHelper.getMainHandler().removeCallbacks(this.timeoutRunnable);
                handleNoFace();
                if (this.mode == LivenessConfig.MODE_SINGLE) {
                    // Early finish: with minCount 10, an 11th frame with quality above the
                    // threshold jumps frameCount to targetCount, and the equality check below then
                    // finishes.
                    if (this.frameCount.get() > this.minCount && cysaRoResultBean.quality_score > this.qualityThreshold) {
                        this.frameCount.getAndSet(this.targetCount);
                    }
                    reportProgress();
                    if (this.frameCount.get() == this.targetCount) {
                        advanceToLiveness();
                    }
                }
                // Exact equality means the action stage starts once, on the frameLimit-th no-face
                // frame; later frames count past it.
                if (this.mode == LivenessConfig.MODE_MULTI && this.frameCount.get() == this.frameLimit) {
                    advanceToLiveness();
                }
                if (this.mode == LivenessConfig.MODE_LAST) {
                    advanceToLiveness();
                }
                recordFrame(cysaRoResultBean, imageData, width, height, null);
                if (this.attackWindow > 0) {
                    recordAttack(cysaRoResultBean.feature, cysaRoResultBean.attack_score);
                }
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                int[] iArr2 = this.flagCounts;
                if (faceFlag < iArr2.length) {
                    iArr2[faceFlag] = iArr2[faceFlag] + 1;
                }
                int[] iArr3 = this.flagHistogram;
                if (iArr3 != null && iArr3.length > faceFlag) {
                    iArr3[faceFlag] = iArr3[faceFlag] + 1;
                }
                // During actions these flags only notify and return early, leaving lastFaceFlag
                // unchanged. Before actions they count toward handleRetryResult's reset.
                if (this.state == LivenessConfig.STATUS_OK) {
                    DetectCallback detectCallback = this.callback;
                    if (detectCallback != null) {
                        detectCallback.onFlagMatched(faceFlag);
                    }
                    return;
                }
                handleRetryResult(faceFlag);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                int[] iArr4 = this.flagCounts;
                if (faceFlag < iArr4.length) {
                    iArr4[faceFlag] = iArr4[faceFlag] + 1;
                }
                int[] iArr5 = this.flagHistogram;
                if (iArr5 != null && iArr5.length > faceFlag) {
                    iArr5[faceFlag] = iArr5[faceFlag] + 1;
                }
                notifyFaceAction(faceFlag);
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                int[] iArr6 = this.flagHistogram;
                if (iArr6 != null && iArr6.length > faceFlag) {
                    iArr6[faceFlag] = iArr6[faceFlag] + 1;
                }
                // Action flags are ignored before the action stage, and this return also skips the
                // lastFaceFlag update.
                if (this.state == LivenessConfig.RETRY_DEFAULT) {
                    return;
                }
                if (this.mode == LivenessConfig.MODE_LAST) {
                    recordFrame(cysaRoResultBean, imageData, width, height, null);
                    if (this.attackWindow > 0) {
                        recordAttack(cysaRoResultBean.feature, cysaRoResultBean.attack_score);
                    }
                }
                if (this.actionIndex < 0) {
                    this.actionIndex = 0;
                }
                // A match needs action_label 1 and the flag minus 7 equal to the expected action.
                // With actionOrder {2, 3} and index 0, only flag 9 matches.
                if (cysaRoResultBean.action_label == 1 && cysaRoResultBean.face_flag - 7 == this.actionOrder[this.actionIndex]) {
                    if (this.steady != null) {
                        this.host.getGuideView().getTracker().reportActionTrackFull(100000, null, this.mode, this.actionOrder[this.actionIndex], this.actionStartTime, System.currentTimeMillis(), this.steady.isNeedOffset, this.steady.offsety, this.steady.maxRatios, this.steady.minRatios, this.steady.satisfyRatios);
                    } else {
                        this.host.getGuideView().getTracker().reportActionTrack(100000, null, this.mode, this.actionOrder[this.actionIndex], this.actionStartTime, System.currentTimeMillis());
                    }
                    // Elapsed time for the matched action is keyed by its code, and the clock
                    // restarts so the next action is timed from this frame.
                    this.actionTimes.put(String.valueOf(this.actionOrder[this.actionIndex]), String.valueOf(System.currentTimeMillis() - this.actionStartTime));
                    this.actionStartTime = System.currentTimeMillis();
                    TorbeTixManager.getInstance().checkLiveness(this.sessionType, 0, this.actionOrder[this.actionIndex]);
                    int i5 = this.actionIndex;
                    int[] iArr7 = this.actionOrder;
                    // After the last action the index moves to actionOrder.length and the session
                    // finishes; otherwise the next action is announced with its predecessor.
                    if (i5 == iArr7.length - 1) {
                        this.actionIndex = i5 + 1;
                        this.callback.onActionChanged(iArr7[i5], 5, this.actionIndex, iArr7.length);
                        finishAndReport();
                        break;
                    }
                    this.actionIndex = i5 + 1;
                    startAction(iArr7[i5], iArr7[this.actionIndex]);
                    break;
                }
                // Any other action flag, or a label other than 1, reports the flag minus 7 as a
                // mismatch without advancing.
                this.callback.onActionMismatch(cysaRoResultBean.face_flag - 7);
                break;
            case 12:
                int[] iArr8 = this.flagCounts;
                // Flags 12, 13 and 14 are counted in flagCounts slots 8, 9 and 10 but in histogram
                // slots 12, 13 and 14.
                if (8 < iArr8.length) {
                    iArr8[8] = iArr8[8] + 1;
                }
                int[] iArr9 = this.flagHistogram;
                if (iArr9 != null && iArr9.length > 12) {
                    iArr9[12] = iArr9[12] + 1;
                }
                notifyFaceAction(faceFlag);
                break;
            case 13:
                int[] iArr10 = this.flagCounts;
                if (9 < iArr10.length) {
                    iArr10[9] = iArr10[9] + 1;
                }
                int[] iArr11 = this.flagHistogram;
                if (iArr11 != null && iArr11.length > 13) {
                    iArr11[13] = iArr11[13] + 1;
                }
                notifyFlagIfChanged(faceFlag);
                break;
            case 14:
                int[] iArr12 = this.flagCounts;
                if (10 < iArr12.length) {
                    iArr12[10] = iArr12[10] + 1;
                }
                int[] iArr13 = this.flagHistogram;
                if (iArr13 != null && iArr13.length > 14) {
                    iArr13[14] = iArr13[14] + 1;
                }
                notifyFlagIfChanged(faceFlag);
                break;
            default:
                break;
        }
        // Early returns above skip this, so lastFaceFlag keeps the last flag that ran to the end.
        this.lastFaceFlag = faceFlag;
    }

    /**
     * Handles FRAME_LIMIT steps 0 and 1. countFlag runs on every frame, no-face frames build
     * toward frameLimit, and matched actions advance to the bio model rather than finishing.
     */
    private void handleFrameLimitResult(DiFaceResultBean cysaRoResultBean, byte[] imageData, int width, int height) {
        int faceFlag = cysaRoResultBean.face_flag;
        DetectMonitor.getInstance().recordFaceFlag(faceFlag);
        countFlag(faceFlag);
        switch (faceFlag) {
            case -1:
                ThreadHelper.getMainHandler().removeCallbacks(this.timeoutRunnable);
                handleNoFace();
                // At exactly frameLimit no-face frames, startLiveness moves to step 1. The frame
                // is still recorded afterwards, so it can become bestFrame.
                if (this.frameCount.get() == this.frameLimit) {
                    startLiveness();
                }
                recordFrame(cysaRoResultBean, imageData, width, height, null);
                if (this.attackWindow > 0) {
                    recordAttack(cysaRoResultBean.feature, cysaRoResultBean.attack_score);
                }
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 15:
            case 16:
                DetectCallback detectCallback = this.callback;
                if (detectCallback != null) {
                    detectCallback.onFaceFlag(faceFlag);
                }
                // During actions these flags count toward advanceIfRetriesDone's restart; before
                // actions they are only reported.
                if (this.state == LivenessConfig.STATUS_OK) {
                    advanceIfRetriesDone(faceFlag);
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 12:
            case 13:
            case 14:
            case 17:
                DetectCallback detectCallback2 = this.callback;
                if (detectCallback2 != null) {
                    detectCallback2.onFaceFlag(faceFlag);
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                // Action flags before the action stage are dropped, and lastFaceFlag is not
                // updated.
                if (this.state == LivenessConfig.RETRY_DEFAULT) {
                    return;
                }
                if (this.actionIndex < 0) {
                    this.actionIndex = 0;
                }
                if (cysaRoResultBean.action_label == 1 && cysaRoResultBean.face_flag - 7 == this.actionOrder[this.actionIndex]) {
                    if (this.steady != null) {
                        this.host.getGuideView().getTracker().reportActionTrackFull(100000, null, this.mode, this.actionOrder[this.actionIndex], this.actionStartTime, System.currentTimeMillis(), this.steady.isNeedOffset, this.steady.offsety, this.steady.maxRatios, this.steady.minRatios, this.steady.satisfyRatios);
                    } else {
                        this.host.getGuideView().getTracker().reportActionTrack(100000, null, this.mode, this.actionOrder[this.actionIndex], this.actionStartTime, System.currentTimeMillis());
                    }
                    this.actionStartTime = System.currentTimeMillis();
                    TorbeTixManager.getInstance().checkLiveness(this.sessionType, 0, this.actionOrder[this.actionIndex]);
                    int i5 = this.actionIndex;
                    int[] iArr = this.actionOrder;
                    // Completing the last action switches to the bio model stage instead of
                    // reporting. Unlike multi mode, no per-action time is stored.
                    if (i5 == iArr.length - 1) {
                        this.actionIndex = i5 + 1;
                        this.callback.onActionChanged(iArr[i5], 5, this.actionIndex, iArr.length);
                        restartLivenessModel();
                        break;
                    }
                    this.actionIndex = i5 + 1;
                    startAction(iArr[i5], iArr[this.actionIndex]);
                    break;
                }
                this.callback.onActionMismatch(cysaRoResultBean.face_flag - 7);
                break;
            default:
                notifyFlagIfChanged(faceFlag);
                break;
        }
        this.lastFaceFlag = faceFlag;
    }

    /**
     * Moves to step 2, where the next no-face frame (failLimit 1) sets step 3 for colorful
     * capture. frameCount restarts at 0 so colorful progress counts from zero.
     */
    private void restartLivenessModel() {
        this.step = 2;
        this.state = ViewStates.STATE_BIO;
        AtomicInteger atomicInteger = this.frameCount;
        if (atomicInteger != null) {
            atomicInteger.set(0);
        }
        this.host.getGuideView().requestPermissions(new String[]{DetectModel.CysaRoBioModelType.a()});
    }

    /**
     * i is the action just done, or 0 when none; i2 is the next. The tick budget is refreshed so
     * each action gets its own 10 ticks.
     */
    private void startAction(int i, int i2) {
        this.tickCounter = 10;
        TorbeTixManager.getInstance().checkLiveness(this.sessionType, 1, i2);
        this.callback.onActionChanged(i, i2, this.actionIndex, this.actionOrder.length);
    }

    /**
     * Counts consecutive frames with face flag -1 up to failLimit. Reaching it moves MODE_FULL to
     * phase 1 or any other mode to step 3, and calls onFail. Every frame is recorded whatever its
     * flag.
     */
    private void handleFaceResultWithLimit(DiFaceResultBean cysaRoResultBean, byte[] imageData, int width, int height, String color, int failLimit) {
        int faceFlag = cysaRoResultBean.face_flag;
        DetectMonitor.getInstance().recordFaceFlag(faceFlag);
        DetectCallback detectCallback = this.callback;
        if (detectCallback != null) {
            detectCallback.onFaceFlag(faceFlag);
        }
        countFlag(faceFlag);
        recordFrame(cysaRoResultBean, imageData, width, height, color);
        if (-1 == faceFlag) {
            // The first no-face frame cancels the pending frame-unavailable tracking event.
            ThreadHelper.getMainHandler().removeCallbacks(this.timeoutRunnable);
            if (this.attackWindow > 0) {
                recordAttack(cysaRoResultBean.feature, cysaRoResultBean.attack_score);
            }
            int i5 = this.failCount;
            if (i5 < failLimit) {
                int i6 = i5 + 1;
                this.failCount = i6;
                // onFail and the stage switch fire once, on the frame that makes failCount equal
                // failLimit. In FRAME_LIMIT with limit 1, that is the first no-face frame.
                if (i6 == failLimit) {
                    if (LivenessConfig.MODE_FULL == this.mode) {
                        this.phase = 1;
                    } else {
                        this.step = 3;
                    }
                    DetectCallback detectCallback2 = this.callback;
                    if (detectCallback2 != null) {
                        detectCallback2.onFail();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // A non-negative flag breaks the streak. With limit 5, four -1 frames followed by flag 2
        // put failCount back to 0. Once the limit is reached the count is left at failLimit, and later
        // frames no longer change it.
        if (faceFlag >= 0) {
            int i7 = this.failCount;
            if (i7 > 0 && i7 < failLimit) {
                this.failCount = 0;
            }
        }
    }

    /**
     * Empties the lists but keeps the list objects. fallbackFrame is kept so getBestFrame still
     * returns an image after a reset.
     */
    private void clearFrames() {
        List<AlipayResult> list = this.qualityFrames;
        if (list != null) {
            list.clear();
        }
        List<AlipayResult> list2 = this.keyFrames;
        if (list2 != null) {
            list2.clear();
        }
        List<AlipayResult> list3 = this.faceFrames;
        if (list3 != null) {
            list3.clear();
        }
        List<AlipayResult> list4 = this.actionFrames;
        if (list4 != null) {
            list4.clear();
        }
        List<float[]> list5 = this.features;
        if (list5 != null) {
            list5.clear();
            this.attackScores.clear();
        }
        FixedSizeQueue<String> fixedSizeQueue = this.behaviorQueue;
        if (fixedSizeQueue != null) {
            fixedSizeQueue.clear();
        }
        this.bestFrame = null;
    }

    /**
     * With maxRetry 3, the fourth call since retryCount was last zeroed resets the session and
     * reports the flag; the earlier calls only count.
     */
    private void handleRetryResult(int i) {
        int i2 = this.retryCount;
        if (i2 == this.maxRetry) {
            this.retryCount = 0;
            reset();
            DetectCallback detectCallback = this.callback;
            if (detectCallback != null) {
                detectCallback.onFlagMatched(i);
            }
        } else {
            this.retryCount = i2 + 1;
        }
    }


    /**
     * z restarts the countdown at full length, and only if the timer has been built. The clock and
     * action index are cleared before reset() empties the frames and counters.
     */
    private void restartDetection(boolean z) {
        this.state = LivenessConfig.RETRY_DEFAULT;
        if (z) {
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                this.countdown = this.countdownSeconds;
                this.tickCounter = 10;
                countDownTimer.start();
            }
        }
        this.startTime = -1L;
        this.actionStartTime = -1L;
        this.actionIndex = -1;
        reset();
        // Every restart requests the bio model again, whatever model the previous stage used.
        this.host.getGuideView().requestPermissions(new String[]{DetectModel.CysaRoBioModelType.a()});
    }

    /**
     * Returns null unless face behavior data is enabled in the steady config. Any exception,
     * including JSON errors, also yields null instead of propagating.
     */
    public BehaviorTraceData getBehaviorTraceData() {
        try {
            CysaRoGuideResponseResult.Steady steady = this.steady;
            if (steady == null || !TextUtils.equals("1", steady.isFaceBehaviorData)) {
                return null;
            }
            // Stops the encoder thread first so no new frames enter the queue while it is
            // exported.
            quitBehaviorThread();
            BehaviorTraceData behaviorTraceData = new BehaviorTraceData();
            if (this.behaviorQueue != null) {
                behaviorTraceData.m3 = this.behaviorQueue.getDeque();
            }
            BehaviorTraceData.ConsumeTimeData consumeTimeData = new BehaviorTraceData.ConsumeTimeData();
            // totalConsumeTime stays unset if no frame arrived since the last restart.
            if (this.startTime >= 0) {
                consumeTimeData.totalConsumeTime = String.valueOf(System.currentTimeMillis() - this.startTime);
            }
            consumeTimeData.mirrorsConsumeTime = this.mirrorsConsumeTime;
            JSONObject jSONObject = new JSONObject();
            // Exported as a JSON object such as {"2":"1830","3":"2410"}, one entry per completed
            // action code.
            for (String str : this.actionTimes.keySet()) {
                jSONObject.put(str, this.actionTimes.get(str));
            }
            consumeTimeData.actionConsumeTime = jSONObject.toString();
            behaviorTraceData.m5 = consumeTimeData;
            return behaviorTraceData;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Integer math: with targetCount 5, lineWidth 5 and count 3, this gives 60 percent and segment
     * 0. style must be set.
     */
    private void updateProgress() {
        int i = (this.frameCount.get() * 100) / this.targetCount;
        int i2 = this.frameCount.get() / this.style.lineWidth;
        this.callback.onProgressUpdate(i, i2);
    }

    /**
     * Same counting as handleRetryResult, but restarts without restarting the countdown. Returns
     * true only when the restart happened.
     */
    private boolean advanceIfRetriesDone(int i) {
        int i2 = this.retryCount;
        if (i2 == this.maxRetry) {
            this.retryCount = 0;
            restartDetection(false);
            DetectCallback detectCallback = this.callback;
            if (detectCallback != null) {
                detectCallback.onRetryExhausted(i);
                return true;
            }
            return true;
        }
        this.retryCount = i2 + 1;
        return false;
    }

    /**
     * Acts only in FRAME_LIMIT. It enters the action stage, starts the first action only if none
     * has begun, requests the liveness model and sets step 1.
     */
    private void startLiveness() {
        reportBioassayTrack();
        if (this.mode == LivenessConfig.FRAME_LIMIT) {
            this.host.getGuideView().getTracker().reportActionConfig(this.mode, this.actionOrder);
            this.state = LivenessConfig.STATUS_OK;
            this.actionStartTime = System.currentTimeMillis();
            this.callback.onLivenessStart();
            int i = this.actionIndex;
            if (i < 0) {
                this.actionIndex = i + 1;
                startAction(0, this.actionOrder[this.actionIndex]);
            }
            this.host.getGuideView().requestPermissions(new String[]{DetectModel.CysaRoLivenessModelType.a()});
            this.step = 1;
        }
    }

    /**
     * Sends the face-stage report with the live histogram array and records how long the face
     * stage took.
     */
    private void reportBioassayTrack() {
        RandomPositionParam randomPositionParam = new RandomPositionParam();
        // Reads the guide result afresh; if it or its steady part is null, the parameter object is
        // sent unfilled.
        if (!(this.host.getGuideResultValue() == null || this.host.getGuideResultValue().steady == null)) {
            CysaRoGuideResponseResult.Steady steady = this.host.getGuideResultValue().steady;
            randomPositionParam.setIsNeedOffset(steady.isNeedOffset);
            randomPositionParam.setMaxRatios(steady.maxRatios);
            randomPositionParam.setMinRatios(steady.minRatios);
            randomPositionParam.setOffsetY(steady.offsety);
            randomPositionParam.setSatisfyRatios(steady.satisfyRatios);
        }
        this.mirrorsConsumeTime = String.valueOf(System.currentTimeMillis() - this.startTime);
        this.host.getGuideView().getTracker().reportBioassayTrack(1, null, this.mode, this.startTime, System.currentTimeMillis(), randomPositionParam, getFlagHistogram());
    }

    /**
     * A no-face frame zeroes retryCount, so retry flags must arrive without a no-face frame
     * between them to trigger a reset.
     */
    private void handleNoFace() {
        this.retryCount = 0;
        this.frameCount.addAndGet(1);
        DetectCallback detectCallback = this.callback;
        if (detectCallback != null) {
            detectCallback.onNoFaceFrame();
        }
    }

    /**
     * MODE_SINGLE finishes straight away. MODE_MULTI and MODE_LAST enter the action stage and
     * request the liveness model, and other modes only report the track.
     */
    private void advanceToLiveness() {
        reportBioassayTrack();
        if (this.mode == LivenessConfig.MODE_SINGLE) {
            finishAndReport();
        } else if (this.mode == LivenessConfig.MODE_MULTI || this.mode == LivenessConfig.MODE_LAST) {
            this.host.getGuideView().getTracker().reportActionConfig(this.mode, this.actionOrder);
            JalnoVel.startTime = LivenessConfig.LIVENESS_START_TIME;
            if (this.mode == LivenessConfig.MODE_LAST) {
                // Later checkLiveness calls in MODE_LAST carry session type 2.
                this.sessionType = 2;
            }
            this.state = LivenessConfig.STATUS_OK;
            this.actionStartTime = System.currentTimeMillis();
            this.callback.onLivenessStart();
            int i = this.actionIndex;
            if (i < 0) {
                this.actionIndex = i + 1;
                startAction(0, this.actionOrder[this.actionIndex]);
            }
            this.host.getGuideView().requestPermissions(new String[]{DetectModel.CysaRoLivenessModelType.a()});
        }
    }

    /**
     * Notifies only when i equals the flag of the previous call; otherwise it stores i for the
     * next comparison. reset sets the stored flag back to -1.
     */
    private void handleRepeatedFlag(int i) {
        this.retryCount = 0;
        this.frameCount.addAndGet(1);
        if (this.repeatFlag == i) {
            DetectCallback detectCallback = this.callback;
            if (detectCallback != null) {
                detectCallback.onFlagMatched(i);
            }
        } else {
            this.repeatFlag = i;
        }
    }

    private void notifyFaceAction(int i) {
        DetectCallback detectCallback = this.callback;
        if (detectCallback != null) {
            detectCallback.onFaceActionMatched(i);
        }
    }

    private void reportProgress() {
        DetectCallback detectCallback = this.callback;
        if (detectCallback != null) {
            AtomicInteger atomicInteger = this.frameCount;
            if (atomicInteger != null) {
                detectCallback.onProgress((atomicInteger.get() * 100) / this.targetCount);
            }
        }
    }

    /**
     * Suppresses repeats: a run of flag 13 frames notifies only on the first frame after a
     * different flag.
     */
    private void notifyFlagIfChanged(int i) {
        if (this.lastFaceFlag == i) {
            return;
        }
        this.callback.onFlagChanged(i);
    }


    /**
     * Cancels the timer so it cannot also report a timeout, logs the whole seconds since the first
     * frame and delivers the collected lists.
     */
    private void finishAndReport() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Map<String, Object> hashMap = new HashMap<>();
        // Integer division truncates, so 12900 ms is reported as 12.
        hashMap.put("take_time", Long.valueOf((System.currentTimeMillis() - this.startTime) / 1000));
        Omega.trackEvent("tech_sstg_jalnovel_detect_end", JalnoVel.buildCommonParams(hashMap));
        this.host.getGuideView().getTracker().reportDetectEnd(this.mode, "success");
        DetectMonitor.getInstance().recordCallbackStatus(PreviewCallbackStatus.CALLBACK_LAST);
        DetectCallback detectCallback = this.callback;
        if (detectCallback != null) {
            // MODE_FULL reports action frames without a best frame, mode value 10 adds bestFrame,
            // and every other mode reports keyFrames in the action-frame position.
            int i = this.mode;
            if (i == LivenessConfig.MODE_FULL) {
                detectCallback.onResultReady(this.resultStatus, this.qualityFrames, this.actionFrames, this.faceFrames, null, this.features);
            } else if (i == 10) {
                detectCallback.onResultReady(this.resultStatus, this.qualityFrames, this.actionFrames, this.faceFrames, this.bestFrame, this.features);
            } else {
                detectCallback.onResultReady(this.resultStatus, this.qualityFrames, this.keyFrames, this.faceFrames, null, this.features);
            }
        }
    }

    /**
     * Once actionTimeout ms have passed since actionStartTime, reports the current action as
     * failed and sets STATUS_RETRY, which stops frame processing. actionIndex must be inside
     * actionOrder.
     */
    private void checkActionTimeout() {
        if (System.currentTimeMillis() - this.actionStartTime >= this.actionTimeout) {
            DetectMonitor.getInstance().recordCallbackStatus(PreviewCallbackStatus.CALLBACK_LAST);
            if (this.steady != null) {
                this.host.getGuideView().getTracker().reportActionTrackFull(100001, null, this.mode, this.actionOrder[this.actionIndex], this.actionStartTime, System.currentTimeMillis(), this.steady.isNeedOffset, this.steady.offsety, this.steady.maxRatios, this.steady.minRatios, this.steady.satisfyRatios);
            } else {
                this.host.getGuideView().getTracker().reportActionTrack(100001, null, this.mode, this.actionOrder[this.actionIndex], this.actionStartTime, System.currentTimeMillis());
            }
            this.state = LivenessConfig.STATUS_RETRY;
            this.callback.onActionTimeout();
        }
    }

    /**
     * Non-negative flags are counted in each array whose length covers them: flag 17 fits both
     * arrays.
     */
    private void countFlag(int i) {
        if (i >= 0) {
            int[] iArr = this.flagCounts;
            if (iArr != null && i < iArr.length) {
                iArr[i] = iArr[i] + 1;
            }
            int[] iArr2 = this.flagHistogram;
            if (iArr2 != null && i < iArr2.length) {
                iArr2[i] = iArr2[i] + 1;
            }
        } else if (-1 == i) {
            // The last histogram slot counts frames with a usable face
            int[] iArr3 = this.flagHistogram;
            if (iArr3 != null && iArr3.length > 0) {
                iArr3[iArr3.length - 1] = iArr3[iArr3.length - 1] + 1;
            }
        }
    }

    /**
     * Encoding runs on the behavior thread, not the caller's. Frames are dropped when tracing is
     * off or after quitBehaviorThread has cleared the handler.
     */
    private void postBehavior(final byte[] bArr) {
        if (behaviorQueue != null) {
            Handler handler = this.behaviorHandler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        behaviorQueue.add(BufferEncoder.encode(bArr));
                    }
                });
            }
        }
    }

    private void notifyMessage(int i, String str) {
        DetectCallback detectCallback = this.callback;
        if (detectCallback != null) {
            detectCallback.onBehaviorMessage(i, str);
        }
    }

    /**
     * Null scores as 0, so a missing bestFrame is beaten by any frame with a positive score.
     */
    private double getScore(AlipayResult frameInfo) {
        return frameInfo == null ? 0.0 : this.useAttackScore ? frameInfo.attackScore : frameInfo.qualityScore;
    }

    /**
     * Expects a non-empty list. It finds the first lowest-quality entry and replaces it only if
     * the new frame is strictly better; order is not sorted.
     */
    private void replaceLowestQuality(AlipayResult frameInfo, List<AlipayResult> list) {
        double d = list.get(0).qualityScore;
        Iterator<AlipayResult> it = list.iterator();
        int i = 0;
        int i2 = 0;
        while (it.hasNext()) {
            double d2 = it.next().qualityScore;
            if (d2 < d) {
                i2 = i;
                d = d2;
            }
            i++;
        }
        if (frameInfo.qualityScore > d) {
            list.set(i2, frameInfo);
        }
    }

    /**
     * Same replacement rule as replaceLowestQuality, but ranks by getScore, so entries compare on
     * attack or quality score depending on useAttackScore.
     */
    private void replaceLowestScore(AlipayResult frameInfo, List<AlipayResult> list) {
        double score = getScore(list.get(0));
        Iterator<AlipayResult> it = list.iterator();
        int i = 0;
        int i2 = 0;
        while (it.hasNext()) {
            double score2 = getScore(it.next());
            if (score2 < score) {
                i2 = i;
                score = score2;
            }
            i++;
        }
        if (getScore(frameInfo) > score) {
            list.set(i2, frameInfo);
        }
    }

    /**
     * Enables frame buffer tracing only when both the behavior and buffer flags are "1". It
     * creates the bounded queue and a dedicated thread that posts encoded frames.
     */
    private void setupBehaviorQueue() {
        CysaRoGuideResponseResult.Steady steady = this.steady;
        if (steady != null && TextUtils.equals("1", steady.isFaceBehaviorData)) {
            // Key-point and action flags are read but not used
            TextUtils.equals("1", this.steady.isFaceKeyPointsData);
            TextUtils.equals("1", this.steady.isFaceActionData);
            if (TextUtils.equals("1", this.steady.isFaceBufferData)) {
                // A non-numeric interval makes parseInt throw out of build(); "3" is raised to 5.
                int parseInt = Integer.parseInt(this.steady.isFaceKeyPointsInterval);
                this.keyPointsInterval = parseInt < MIN_INTERVAL ? MIN_INTERVAL : parseInt;
                int bufferSize = 0;
                if (!TextUtils.isEmpty(this.steady.isFaceKeyBufferInterval)) {
                    bufferSize = Integer.valueOf(this.steady.isFaceKeyBufferInterval);
                }
                // An empty or non-positive size, or one of 80 or more, becomes 80: "120" gives 80,
                // "40" stays 40.
                bufferSize = bufferSize <= 0 || bufferSize >= MAX_BUFFER_SIZE ? MAX_BUFFER_SIZE : bufferSize;
                this.behaviorQueue = new FixedSizeQueue<>(bufferSize);
                this.behaviorThread = new HandlerThread("behavior_trace");
                this.behaviorThread.start();
                this.behaviorHandler = new Handler(this.behaviorThread.getLooper());
            }
        }
    }

    /**
     * Public entry for a full restart, including the countdown.
     */
    public void startDetection() {
        restartDetection(true);
    }

    /**
     * Clears the shared start time, the repeat flag, the frames and the frame counter. The staged
     * modes also rewind to their first stage and notify onReset.
     */
    public void reset() {
        JalnoVel.startTime = -1L;
        this.repeatFlag = -1;
        clearFrames();
        AtomicInteger atomicInteger = this.frameCount;
        if (atomicInteger != null) {
            atomicInteger.set(0);
        }
        if (LivenessConfig.MODE_FULL == this.mode || LivenessConfig.FRAME_LIMIT == this.mode) {
            this.failCount = 0;
            this.phase = 0;
            this.step = 0;
            this.callback.onReset();
        }
        // Reports 0 percent after the counter is cleared; before the first frame the counter is
        // null and nothing is sent.
        reportProgress();
    }

    public void setPaused(boolean z) {
        this.paused = z;
    }

    /**
     * Returns the live array, so counts added later show in it.
     */
    public int[] getFlagHistogram() {
        return this.flagHistogram;
    }

    public int[] getFlagCounts() {
        return this.flagCounts;
    }

    /**
     * Receives every session event. Several call sites invoke it without a null check, so
     * setCallback must be called before build() and before lifecycle events.
     */
    public interface DetectCallback {
        void onActionChanged(int i, int i2, int i3, int i4);

        void onActionMismatch(int i);

        void onActionTimeout();

        void onBehaviorMessage(int i, String str);

        void onCountdownTick(int i);

        void onFaceActionMatched(int i);

        void onFaceFlag(int i);

        void onFail();

        void onFeatures(List<float[]> list);

        void onFlagChanged(int i);

        void onFlagMatched(int i);

        void onLivenessStart();

        void onNoFaceFrame();

        void onProgress(int i);

        void onProgressUpdate(int i, int i2);

        void onReset();

        /**
         * Arguments in order: status, quality frames, action frames or key frames, face frames,
         * best frame or null, attack features.
         */
        void onResultReady(int i, List<AlipayResult> list, List<AlipayResult> list2, List<AlipayResult> list3, AlipayResult frameInfo, List<float[]> list4);

        void onRetryExhausted(int i);
    }

    /**
     * strokeWidth times lineWidth is targetCount in MODE_FULL and FRAME_LIMIT; the defaults give
     * 5. lineWidth is also the sample interval and the progress segment size.
     */
    public static class OverlayStyle {
        public String[] colors = {"#FFFFFFFF"};
        public int[] colorValues = {-1};
        public int strokeWidth = 1;
        public int lineWidth = 5;
    }

    /**
     * flags lists the colorful-stage flags that count as retries, and maxCount is the MODE_FULL
     * no-face limit that moves phase 0 to phase 1.
     */
    public static class FlagRule {
        public float threshold = 0.5f;
        public int[] flags = {0, 15, 16, 17};
        public float ratioB = 0.2f;
        public float ratioC = 0.15f;
        public float ratioD = 0.15f;
        public int minCount = 3;
        public int startIndex = 0;
        public int maxCount = 5;
        public String label = "";

        /**
         * Linear scan; a null flag array matches nothing.
         */
        public boolean containsFlag(int i) {
            int[] iArr = this.flags;
            if (iArr != null) {
                for (int i2 : iArr) {
                    if (i2 == i) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Entry point for each detector result. Frames are ignored while paused or after a timeout;
     * otherwise the first frame starts the clocks, and each frame goes to the handler for the
     * current mode and stage.
     */
    public void onFrameResult(DiFaceResultBean cysaRoResultBean, byte[] imageData, int width, int height, String color) {
        // STATUS_RETRY, set by the timer or checkActionTimeout, blocks frames until
        // restartDetection sets RETRY_DEFAULT again.
        if (!this.paused && this.state != LivenessConfig.STATUS_RETRY) {
            if (this.startTime < 0) {
                this.startTime = System.currentTimeMillis();
            }
            // Every accepted frame is offered to the behavior queue, whatever handler follows.
            postBehavior(imageData);
            if (this.frameCount == null) {
                // The 20-second event is posted only once per helper, because frameCount is never
                // set back to null.
                ThreadHelper.getMainHandler().postDelayed(this.timeoutRunnable, 20000L);
                this.frameCount = new AtomicInteger(0);
            }
            List<AlipayResult> list = this.qualityFrames;
            // Until a frame has been scored, the latest raw image is kept as a fallback.
            if (list == null || list.size() == 0) {
                if (this.fallbackFrame == null) {
                    this.fallbackFrame = new AlipayResult();
                }
                AlipayResult frameInfo = this.fallbackFrame;
                frameInfo.imageData = imageData;
                frameInfo.width = width;
                frameInfo.height = height;
            }
            if (this.mode == LivenessConfig.MODE_SINGLE) {
                // Single mode stops handling frames once the count reaches targetCount.
                if (this.frameCount.get() != this.targetCount && !this.busy.get()) {
                    handleMultiModeResult(cysaRoResultBean, imageData, width, height);
                }
                return;
            } else if (this.mode != LivenessConfig.MODE_FULL) {
                if (this.mode != LivenessConfig.FRAME_LIMIT) {
                    if (this.mode == LivenessConfig.MODE_MULTI || this.mode == LivenessConfig.MODE_LAST) {
                        handleMultiModeResult(cysaRoResultBean, imageData, width, height);
                        return;
                    }
                    return;
                } else if (this.step != 0 && 1 != this.step) {
                    if (2 == this.step) {
                        handleFaceResultWithLimit(cysaRoResultBean, imageData, width, height, color, 1);
                        return;
                    }
                    if (this.frameCount.get() < this.targetCount && !this.busy.get()) {
                        handleColorfulResult(cysaRoResultBean, imageData, width, height, color);
                        return;
                    }
                    return;
                } else {
                    handleFrameLimitResult(cysaRoResultBean, imageData, width, height);
                    return;
                }
            } else if (this.phase == 0) {
                // MODE_FULL phase 0 allows flagRule.maxCount consecutive no-face frames before
                // switching phase; flagRule must be set.
                handleFaceResultWithLimit(cysaRoResultBean, imageData, width, height, color, flagRule.maxCount);
                return;
            } else if (this.frameCount.get() < this.targetCount && !this.busy.get()) {
                handleColorfulResult(cysaRoResultBean, imageData, width, height, color);
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Index 0 is the highest-quality frame only when maxTopFrames is 1; with more, replacements
     * keep slot order rather than sorting.
     */
    public AlipayResult getBestFrame() {
        List<AlipayResult> list = this.qualityFrames;
        if (list == null || list.size() <= 0) {
            return this.fallbackFrame;
        }
        return this.qualityFrames.get(0);
    }

    /**
     * Setters only store values; build() applies the defaults and clamps, then derives the counts.
     * setStyle and setFlagRule are needed for the staged modes.
     */
    public static class Builder {
        private DetectHelper helper;

        /**
         * Example: frameRate 30, frameStep 3 and ratio 3.0 give targetCount 30, minCount 10 and
         * frameLimit 10. The rate divides by the step in integer math, so a step of 4 gives 7.
         */
        public DetectHelper build() {
            if (this.helper.frameIntervalMs < 1000) {
                this.helper.frameIntervalMs = 1000;
            }
            if (this.helper.frameRate <= 0) {
                this.helper.frameRate = 30;
            }
            // A step larger than the rate falls back to 3: step 40 at 30 fps becomes 3.
            if (this.helper.frameStep > this.helper.frameRate) {
                this.helper.frameStep = 3;
            }
            if (LivenessConfig.MODE_FULL == this.helper.mode || LivenessConfig.FRAME_LIMIT == this.helper.mode) {
                // In the staged modes capture length comes from the overlay style, not the frame
                // rate; the default style gives 5 frames sampled every 5.
                this.helper.targetCount = this.helper.style.strokeWidth * this.helper.style.lineWidth;
                this.helper.sampleInterval = this.helper.style.lineWidth;
            } else {
                this.helper.targetCount = (int) ((this.helper.frameRate / this.helper.frameStep) * this.helper.ratio);
            }
            this.helper.minCount = (int) ((this.helper.frameRate / this.helper.frameStep) * this.helper.frameRatioY);
            this.helper.frameLimit = (int) ((float) (this.helper.frameRate / this.helper.frameStep) * 1.0);
            // Behavior tracing and the timer are set up last, so setCountdownSeconds and the
            // config must be final before build().
            this.helper.setupBehaviorQueue();
            this.helper.startCountdownTimer(this.helper.countdownSeconds);
            return this.helper;
        }

        public Builder setMaxTopFrames(int i) {
            this.helper.maxTopFrames = i;
            return this;
        }

        public Builder setMode(int i) {
            this.helper.mode = i;
            return this;
        }

        public Builder setScoreB(double d) {
            this.helper.scoreB = d;
            return this;
        }

        public Builder setScoreA(double d) {
            this.helper.scoreA = d;
            return this;
        }

        public Builder setCallback(DetectCallback detectCallback) {
            this.helper.callback = detectCallback;
            return this;
        }

        public Builder setActionOrder(int[] iArr) {
            // The array is stored as given, and the handlers index into it by actionIndex.
            this.helper.actionOrder = iArr;
            return this;
        }

        public Builder setFrameIntervalMs(int i) {
            this.helper.frameIntervalMs = i;
            return this;
        }

        public Builder setRatio(float f) {
            this.helper.ratio = f;
            return this;
        }

        public Builder setFrameRatioY(float f) {
            this.helper.frameRatioY = f;
            return this;
        }

        public Builder setCountdownSeconds(int i) {
            this.helper.countdownSeconds = i;
            return this;
        }

        public Builder setMaxRetry(int i) {
            // With value n, the (n+1)th retry flag since the last zeroing triggers the restart.
            this.helper.maxRetry = i;
            return this;
        }

        public Builder setDelayMs(int i) {
            this.helper.delayMs = i;
            return this;
        }

        public Builder setMinFaceCount(int i) {
            this.helper.minFaceCount = i;
            return this;
        }

        public Builder setAttackWindow(int i) {
            // Zero disables attack feature collection; a positive value caps how many features are
            // kept.
            this.helper.attackWindow = i;
            return this;
        }

        public Builder setFrameRate(int i) {
            this.helper.frameRate = i;
            return this;
        }

        public Builder setFrameStep(int i) {
            this.helper.frameStep = i;
            return this;
        }

        public Builder setFlagRule(FlagRule flagRule) {
            this.helper.flagRule = flagRule;
            return this;
        }

        public Builder setStyle(OverlayStyle overlayStyle) {
            this.helper.style = overlayStyle;
            return this;
        }

        /**
         * The helper is constructed immediately, so the host's guide result must be available when
         * the Builder is created.
         */
        public Builder(FaceDetectPresenter faceDetectPresenter) {
            this.helper = new DetectHelper(faceDetectPresenter);
        }

        public Builder setQualityThreshold(float f) {
            this.helper.qualityThreshold = f;
            return this;
        }
    }
}
