package jalnovel.core;

import app.safety.jalnovel.base.option.DetectOption;
import app.safety.onesdk.core.config.CaptureConfig;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.onesdk.business.BuryPoint;

import app.safety.jalnovel.base.video.UploadCallback;
import jalnovel.ResultCode;

import java.util.Collections;
import java.io.File;

import org.json.JSONObject;

/**
 * The step session of a running collection: stop() registers it with JalnoVel and hands over to
 * the business (stopInternal, which sends the guide request); each card is then a step
 * (startStep): its algorithms are made ready, then its guide or capture page is started
 * (onAlgoReady, startWithActivity). A business flow overrides the hooks.
 */
public abstract class DetectProcess {

    /** The session's settings. */
    public static class DetectConfig {
        /** 1: the front camera; 0: the back one. */
        public int cameraFacing = 1;
    }

    public final Context context;
    public final DetectConfig config;
    public int currentStep;
    public long licenseExpireTime;
    public boolean livenessStarted;
    private String detectMessage;

    public DetectProcess(Context context, DetectConfig config) {
        this.context = context;
        this.config = config;
    }

    // Hooks of the business flow.

    public String getInstructionText(int cardIndex) {
        return null;
    }

    public int getPendingMode(int cardIndex) {
        return 0;
    }

    public int getDefaultColor(int cardIndex) {
        return 0xFFFF7E33;
    }

    public boolean shouldSkipPermission(int cardIndex) {
        return false;
    }

    public boolean needsCameraPermission(int cardIndex) {
        return true;
    }

    public boolean needsDetect(int cardIndex) {
        return true;
    }

    public boolean needsAlgoInit(int cardIndex) {
        return true;
    }

    public void onStateChange(int cardIndex, int state, String message) {
    }

    public void onInitResult(boolean isSuccess, int cardCode, int algoMode, String message) {
    }

    public void onPrepare(int cardIndex) {
    }

    public abstract void onDetectResult(ResultCode result, JSONObject data);

    public abstract BuryPoint createBuryPoint(int cardIndex);

    /** Starts the session's first request. */
    public abstract void startInternal();

    /** Hands the registered session over to the business before its first request. */
    public abstract void stopInternal();

    public abstract void startWithActivity(int cardIndex, FragmentActivity activity, boolean skipFinish);

    public abstract void onAlgoReady(int cardIndex);

    // The session.

    /** Registers this session as the running collection's and hands over to the business. */
    public void stop() {
        JalnoVel.setSession(this);
        stopInternal();
    }

    public JalnoVelParam getParam() {
        return JalnoVel.getConfig();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int step) {
        currentStep = step;
    }

    /**
     * Starts a card: the business prepares it, its algorithms are made ready (by the device's
     * engine; without one the step ends with ENGINE_NOT_READY), then its page starts.
     */
    public void startStep(int cardIndex) {
        currentStep = cardIndex;
        onPrepare(cardIndex);
        if (needsAlgoInit(cardIndex)) {
            DetectEngine engine = JalnoVel.getEngine();
            boolean ready = engine != null && engine.isReady();
            onInitResult(ready, cardIndex, getPendingMode(cardIndex), ready ? null : "engine not ready");
            if (!ready) {
                onDetectResult(ResultCode.ENGINE_NOT_READY, null);
                return;
            }
        }
        onAlgoReady(cardIndex);
    }

    /** The page of scene for the current step, from activity. */
    public void launchActivity(int scene, FragmentActivity activity, boolean skipFinish) {
        JalnoVel.scene = scene;
        startWithActivity(currentStep, activity, skipFinish);
    }

    /**
     * The checks before capture: the camera permission (granted: step 0 and success; denied:
     * step 2 and PERMISSION_DENIED), unless the business skips it for this card.
     */
    public void startWithCallback(int scene, DetectStepCallback callback) {
        JalnoVel.scene = scene;
        if (shouldSkipPermission(currentStep) || !needsCameraPermission(currentStep)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            onStateChange(currentStep, 0, null);
            callback.onStepMessage(0, null);
            callback.onSuccess();
        } else {
            onStateChange(currentStep, 2, null);
            callback.onStepMessage(2, null);
            callback.onFail(ResultCode.PERMISSION_DENIED);
        }
    }

    public boolean isBackCamera() {
        return config.cameraFacing == 0;
    }

    /** A new liveness attempt of the step. */
    public void resetLiveness() {
        livenessStarted = false;
    }

    public void setLicenseExpireTime(long time) {
        licenseExpireTime = time;
    }

    /** The colour the face check now shows, as its frames are tagged with it. */
    public void updateColor(String color) {
        detectMessage = color;
    }

    public String getDetectMessage() {
        return detectMessage;
    }

    /**
     * Records with the given lengths: one video of totalDuration ms, or split in its first and
     * second part.
     */
    public void startVideoRecord(UploadCallback callback, DetectOption[] options) {
        DetectEngine engine = JalnoVel.getEngine();
        if (engine != null && options != null) {
            java.util.List<CaptureConfig> records = new java.util.ArrayList<>();
            for (DetectOption option : options) {
                if (option.splitSegments) {
                    records.add(capture(option.firstDuration));
                    records.add(capture(option.secondDuration));
                } else {
                    records.add(capture(option.totalDuration));
                }
            }
            engine.setDetectOptions(null, records.toArray(new CaptureConfig[0]));
        }
        startVideoRecord(callback);
    }

    private static CaptureConfig capture(long durationMs) {
        CaptureConfig config = new CaptureConfig();
        config.durationMs = durationMs;
        return config;
    }

    /** Ends the running recording early. */
    public void stopVideoRecord() {
        DetectEngine engine = JalnoVel.getEngine();
        if (engine != null && livenessStarted) {
            engine.stopVideoRecord();
        }
    }

    /** Records the step's video with the device's engine; without one nothing is recorded. */
    public void startVideoRecord(UploadCallback callback) {
        DetectEngine engine = JalnoVel.getEngine();
        if (engine != null) {
            livenessStarted = true;
            engine.startVideoRecord(callback);
        } else {
            callback.onComplete(new UploadCallback.UploadResult(Collections.<File>emptyList()));
        }
    }
}
