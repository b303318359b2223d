/*
 * Drives a face liveness check: the constructor builds and initialises a Detector and a
 * FaceQualityManager, then registers a listener that routes each frame to handleFrame, each
 * failure to handleDetectionFailed and each passed action to the next step of the ActionPlanner
 * plan. Camera frames enter through handleDetectData. Until a frame passes every quality check,
 * tips are shown; the first clean frame calls startDetection, which posts startRunnable once per
 * round. Each passed action raises actionIndex, animates the RoundMask progress and plays the next
 * voice prompt, and after the last action the detector's images go to
 * DetectCallback.onImagesReady. reset2 clears the shared state so a new round can start.
 */
package com.didi.security.cysaro.fpp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.security.cysaro.R;
import com.didi.security.cysaro.RoundMask;
import com.didi.security.cysaro.bioassay.CysaRoGuideResponseResult;
import com.megvii.livenessdetection.DetectionConfig;
import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;

import app.common.security.face.action.ActionPlanner;
import e.g.v0.a.detectdialog.GuideView;
import face.guide.AlipayResult;
import face.guide.FaceDetectView;
import face.guide.GuideFlow;
import face.util.LivenessConfig;
import jalnovel.core.JalnoVel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered as a LifecycleObserver so that ON_DESTROY releases the detector and the action
 * planner.
 */
public class FppDetectHelper implements LifecycleObserver {

    /**
     * 假如megvii 算法返回的frame data 数据大小是
     * 640 X  480
     */
    public static int previewWidth = 640;
    /**
     * Width and height stamped on every AlipayResult passed to onImagesReady, whatever size the
     * returned images really have.
     */
    public static int previewHeight = 480;
    /**
     * May be null; playSoundThen then plays nothing.
     */
    public GuideFlow voiceSession;//语音控制
    public FaceDetectView guideView;
    /**
     * Taken from guideView and null-checked before each use, so without a mask the progress and
     * animation steps are skipped.
     */
    public RoundMask roundMask;
    public CysaRoGuideResponseResult guideResponse;
    public DetectCallback callback;
    public Context context;
    public Detector detector;

    public FaceQualityManager qualityManager;
    /**
     * Position in actionPlanner.actionTypes of the action being checked; set to 0 by startRunnable
     * and reset2, and raised by one for each passed action.
     */
    public int actionIndex = 0;

    public ActionPlanner actionPlanner;
    /**
     * Refreshed from the plan size in onDetectionSuccess; uploadImages reads it to know how many
     * image_actionN keys to collect.
     */
    public int actionCount;
    public Handler handler;

    public String userHint;

    public String failureReason;
    //是否开始动作检测了
    public boolean started = false;
    //用来动画绘制 进度百分比
    public int lastProgress = 0;

    /**
     * Shared by handleFrame and showQualityError: a tip is shown only once it exceeds 10, and it
     * then restarts at 0, so at most one tip appears every 11 frames.
     */
    public int badFrameCount = 0;

    /**
     * onInitFailed can be called from inside the constructor, before the helper has been returned
     * to the caller.
     */
    public interface DetectCallback {

        //检测完成，回传图片
        void onImagesReady(String sessionId,
                           List<AlipayResult> frames,
                           List<AlipayResult> envList,
                           List<AlipayResult> actionList);

        void onDetectFailed(String failReason);

        //初始化SDK失败
        void onInitFailed();
    }

    public FppDetectHelper(GuideFlow voiceHelper,
                           FaceDetectView guideView,
                           CysaRoGuideResponseResult guideResponse,
                           DetectCallback callback) {
        this.voiceSession = voiceHelper;
        this.guideView = guideView;
        this.roundMask = guideView.getRoundMask();
        this.guideResponse = guideResponse;
        this.callback = callback;
        context = JalnoVel.getAppContext();
        // The timeout is 10 * 1000 = 10000 ms, i.e. 10 s.
        DetectionConfig config = new DetectionConfig.Builder().setDetectionTimeout(10 * 1000).build();
        detector = new Detector(context, config);


        int ret = detector.init(context, LivenessConfig.readLivenessModel(context), "", "", "");
        // Any non-zero return from init is reported through onInitFailed.
        if (ret != 0) {
            callback.onInitFailed();
        }

        qualityManager = new FaceQualityManager(0.5f, 0.4f);
        qualityManager.faceMaxSizeRatioThreshold = 0.5f;
        qualityManager.faceWidthThreshold = 100;
        // The brightness bounds come from the guide response, so the accepted range is set per
        // session.
        qualityManager.minBrightnessThreshold = guideResponse.minBrightness;
        qualityManager.maxBrightnessThreshold = guideResponse.maxBrightness;

        detector.setDetectionListener(new Detector.DetectionListener() {
            @Override
            public void onFrameDetected(long detectCode, DetectionFrame frame) {

                handleFrame(frame);

                postFrameTick(detectCode);
            }

            @Override
            public void onDetectionFailed(Detector.DetectionFailedType error) {
                handleDetectionFailed(error);
            }

            @Override
            public Detector.DetectionType onDetectionSuccess(DetectionFrame frame) {
                // Example with a plan of 3 actions: after the first pass actionIndex is 1,
                // progress animates to 33 and action 1 starts; after the third pass actionIndex
                // equals 3, the images are uploaded and DONE is returned. actionTypes is already
                // set here because startRunnable loads the plan before any action starts.
                actionIndex++;
                updateProgress();
                actionCount = actionPlanner.actionTypes.size();
                if (actionIndex == actionCount) {
                    uploadBestFace();
                } else if (actionIndex < actionCount) {
                    startAction(actionPlanner.actionTypes.get(actionIndex), 10); //next action
                }
                // Kept apart from the branch above so that DONE is returned both on the last
                // action and on any later success, and get is never called past the end.
                if (actionIndex >= actionCount) {
                    return Detector.DetectionType.DONE;
                }
                return actionPlanner.actionTypes.get(actionIndex);
            }
        });
        // Created after the listener is registered; the listener reads it only when an action
        // succeeds.
        actionPlanner = new ActionPlanner(context, guideView.getRootView(), guideResponse.resources);
        // new Handler() binds to the looper of the thread that runs the constructor, so
        // startRunnable and the frame ticks run there.
        handler = new Handler();
    }

    /**
     * Called once, when the last action passes; hands the detector's face data to uploadImages.
     */
    private void uploadBestFace() {
        e.b0.a.a.a faceIDDataStruct = detector.getFaceIDDataStruct();
        uploadImages(faceIDDataStruct.a, faceIDDataStruct.b);
    }

    /**
     * Any type not listed returns null, and that null is passed on to the player as it is.
     */
    private String getActionSound(Detector.DetectionType detectionType) {
        String fileName = null;
        switch (detectionType) {
            case BLINK:
                fileName = "jalnovel_face_meglive_eye_blink.mp3";
                break;
            case MOUTH:
                fileName = "jalnovel_face_meglive_mouth_open.mp3";
                break;
            case POS_YAW:
            case POS_YAW_RIGHT:
            case POS_YAW_LEFT:
                fileName = "jalnovel_face_meglive_yaw.mp3";
                break;
            case POS_PITCH:
                fileName = "jalnovel_face_meglive_pitch_down.mp3";
                break;
        }

        return fileName;
    }

    /**
     * Called for every clean frame; the started flag lets only the first one post startRunnable,
     * until reset2 clears it.
     */
    private void startDetection() {
        if (started) {
            return;
        }

        started = true;
        handler.post(startRunnable);
    }

    //按动作计划从第一个动作开始检测
    public Runnable startRunnable = new Runnable() {
        @Override
        public void run() {

            // Loads the plan from the guide response only when none is set yet.
            if (actionPlanner.actionTypes == null) {
                actionPlanner.setPlan(guideResponse.plan_content.face_plus_action);
            }

            // actionIndex must be 0 before startAction, so the first action plays its own prompt
            // without the well-done clip.
            actionIndex = 0;
            detector.reset();
            startAction(actionPlanner.actionTypes.get(0), 10);
        }
    };

    /**
     * Begins with a generic user hint and the enum name as the reason, then overrides them by
     * failure type; unlisted types keep both defaults. Only failureReason reaches the callback,
     * while userHint stays in its field.
     */
    private void handleDetectionFailed(Detector.DetectionFailedType error) {
        String logString = detector.getLog();

        userHint = context.getString(R.string.safety_fpp_act_hint_user);
        failureReason = error.toString();

        //error log fail reason
        switch (error) {
            case NOTVIDEO:
                failureReason = context.getString(R.string.safety_fpp_act_hint_server2);
                break;
            case TIMEOUT:
                userHint = context.getString(R.string.safety_fpp_act_hint_user2);
                failureReason = context.getString(R.string.safety_fpp_act_hint_server3);
                break;
            case ACTIONBLEND:
                userHint = context.getString(R.string.safety_fpp_act_hint_user1);
                failureReason = context.getString(R.string.safety_fpp_act_hint_server1);
                break;
            case MASK:
                failureReason = context.getString(R.string.safety_fpp_act_hint_server4);
                break;
            case FACENOTCONTINUOUS:
                userHint = context.getString(R.string.safety_fpp_act_hint_user3);
                failureReason = context.getString(R.string.safety_fpp_act_hint_server5);
                break;
            case TOOMANYFACELOST:
            case FACELOSTNOTCONTINUOUS:
                failureReason = context.getString(R.string.safety_fpp_act_hint_server7);
                break;
        }
        callback.onDetectFailed(failureReason);
    }

    /**
     * Expects keys "image_best", "image_env" and "image_action1" to "image_actionN" with N =
     * actionCount. A missing key leaves that AlipayResult with null data.
     */
    private void uploadImages(String sessionId, Map<String, byte[]> images) {

        // Stops the mask animation before the results are handed on.
        if (roundMask != null) {
            roundMask.stopAnimation();
        }

        List<AlipayResult> images1 = new CopyOnWriteArrayList<>();
        List<AlipayResult> envImages1 = new CopyOnWriteArrayList<>();
        List<AlipayResult> actionImages1 = new CopyOnWriteArrayList<>();

        //best image,只有1 张图片
        AlipayResult image = new AlipayResult();
        image.imageData = images.get("image_best");
        image.width = previewWidth;
        image.height = previewHeight;
        images1.add(image);

        image = new AlipayResult();
        image.imageData = images.get("image_env");
        image.width = previewWidth;
        image.height = previewHeight;
        envImages1.add(image);
        //action images
        for (int i = 1; i < actionCount + 1; i++) {
            image = new AlipayResult();
            image.width = previewWidth;
            image.height = previewHeight;
            final byte[] bytes = images.get("image_action" + i);
            image.imageData = bytes;
            actionImages1.add(image);
        }
        callback.onImagesReady(sessionId, images1, envImages1, actionImages1);
    }

    private void playSound(String fileName) {
        playSoundThen(fileName, null);
    }

    /**
     * Returns without playing when there is no voice session or upload view; the listener then
     * never runs, so a chained prompt is skipped as well.
     */
    private void playSoundThen(String fileName, MediaPlayer.OnCompletionListener listener) {

        if (voiceSession == null) {
            return;
        }
        GuideView player = voiceSession.getUploadView();

        if (player == null) {
            return;
        }
        player.playMedia(fileName, listener);
    }

    private void updateProgress() {
        if (roundMask == null) {
            return;
        }

        int progress;
        ArrayList<Detector.DetectionType> actionTypes = actionPlanner.actionTypes;
        // An empty, missing or finished plan shows 100.
        if (actionTypes == null || actionTypes.size() == 0
                || actionIndex >= actionPlanner.actionTypes.size()) {
            progress = 100;
        } else {
            // The share of actions done, truncated: 1 of 3 gives (1 / 3) * 100 = 33.33, cast to
            // 33.
            progress = (int) (((1.0f * actionIndex) / actionPlanner.actionTypes.size()) * 100);
        }

        // Animates from the last shown value over 300 ms. lastProgress is updated right after
        // start rather than at the end, so a quick second call starts from the first call's
        // target.
        final ValueAnimator animator = ValueAnimator.ofInt(lastProgress, progress).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新进度
                final int animatedValue = (int) animation.getAnimatedValue();
                roundMask.setProgress(animatedValue);
            }
        });
        animator.start();

        lastProgress = progress;
    }

    /**
     * Switches the detector to the new type, passes delayMs to showAction and plays the prompt;
     * from the second action on, the well-done clip plays first and the prompt follows in its
     * completion listener.
     */
    private void startAction(final Detector.DetectionType type, long delayMs) {
        detector.changeDetectionType(type);
        actionPlanner.showAction(type, delayMs);

        // play sound
        if (actionIndex == 0) {
            playSound(getActionSound(type));
        } else {
            playSoundThen("jalnovel_face_meglive_well_done.mp3", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playSound(getActionSound(type));
                }
            });
        }
    }

    /**
     * 眼睛或嘴巴被遮挡时提示用户，否则做人脸质量检查
     */
    private void handleFrame(DetectionFrame frame) {
        // Counted before any check, so clean frames also raise it, and the next bad frame may show
        // a tip at once.
        badFrameCount++;

        if (frame != null) {
            e.b0.a.a.b_2 faceInfo = frame.getFaceInfo();

            if (faceInfo != null) {

                // x or y above 0.5 selects the keep-eyes-open tip and z above 0.5 the mouth tip.
                // Both return before the quality check, so such a frame never starts detection.
                if (faceInfo.x > 0.5 || faceInfo.y > 0.5) {
                    if (badFrameCount > 10) {
                        badFrameCount = 0;
                        guideView.showErrorTip(JalnoVel.getLocalizedString(R.string.safety_fpp_keep_eyes_open));
                    }
                    return;
                }
                if (faceInfo.z > 0.5) {
                    if (badFrameCount > 10) {
                        badFrameCount = 0;
                        guideView.showErrorTip(JalnoVel.getLocalizedString(R.string.safety_fpp_keep_mouth_open));
                    }
                    return;
                }
            }
        }

        // Only frames past the checks above reach this line, including null frames and frames
        // without face info.
        List<FaceQualityManager.FaceQualityErrorType> msgList = qualityManager.feedFrame(frame);
        showQualityError(msgList);
    }

    /**
     * Passes the frame to the detector as 640 x 480 rotated 270; results come back through the
     * listener set in the constructor.
     */
    public void handleDetectData(byte[] data, int width, int height) {
        String sss = "------  handleDetectData ---------" + data.length + "   " + width + "   " + height;
        detector.doDetection(data, 640, 480, 270);
    }

    public void postFrameTick(long code) {
        if (code > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Returns to the state before detection: progress 0, and started false so that the next clean
     * frame posts startRunnable again.
     */
    public void reset2() {
        lastProgress = 0;
        actionPlanner.reset();
        if (roundMask != null) {
            roundMask.setProgress(0);
        }
        started = false;
        actionIndex = 0;
        detector.reset();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Releases the native parts when the observed lifecycle ends; the fields are not nulled.
        if (detector != null) {
            detector.release();
        }
        if (actionPlanner != null) {
            actionPlanner.release();
        }
    }


    /**
     * Only the first error in the list picks the tip, with the out-of-rect tip as the default for
     * unlisted types. Tips show only before started is set and once badFrameCount exceeds 10; a
     * null or empty list means the frame is good and calls startDetection.
     */
    public void showQualityError(List<FaceQualityManager.FaceQualityErrorType> msgList) {
        if (msgList != null && msgList.size() != 0) {
            String tip = JalnoVel.getLocalizedString(R.string.safety_fpp_out_of_rect);
            FaceQualityManager.FaceQualityErrorType errorType = msgList.get(0);
            if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_NOT_FOUND) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_not_found);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_POS_DEVIATED) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_not_found);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_NONINTEGRITY) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_not_found);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_DARK) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_too_dark);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_BRIGHT) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_too_bright);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_SMALL) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_too_small);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_LARGE) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_too_large);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_BLURRY) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_too_blurry);
            } else if (errorType == FaceQualityManager.FaceQualityErrorType.FACE_OUT_OF_RECT) {
                tip = JalnoVel.getLocalizedString(R.string.safety_fpp_out_of_rect);
            }

            String logString = "---------   " + tip + "    -----------" + errorType;

            if (badFrameCount > 10 && !started) {
                badFrameCount = 0;
                //未开始动作检测前，提示信息
                guideView.showErrorTip(tip);
            }
        } else {
            startDetection();
        }
    }
}
