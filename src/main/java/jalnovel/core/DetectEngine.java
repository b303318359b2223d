package jalnovel.core;

import android.content.Context;
import android.hardware.Camera;
import android.view.View;

import app.safety.jalnovel.base.video.UploadCallback;
import app.safety.onesdk.core.RecordConfig;
import app.safety.onesdk.core.callback.CaptureListener;
import app.safety.onesdk.core.callback.FrameCallback;
import app.safety.onesdk.core.callback.Logger;
import app.safety.onesdk.core.callback.ReadyCallback;
import app.safety.onesdk.core.callback.RecordListener;
import app.safety.onesdk.core.config.CaptureConfig;

/**
 * The device's capture and detection engine (camera, preview, the detection models, video
 * recording), as the capture pages drive it. The host registers it with JalnoVel.setEngine.
 */
public interface DetectEngine {

    /** 0: idle; 1: opening; 2: previewing; 3: recording. */
    int getState();

    boolean isReady();

    boolean isDetectPaused();

    void startGlobalDetect(RecordConfig config, View preview, FrameCallback frames, Logger logger, Context context);

    void startDetectWithView(RecordConfig config, View preview, FrameCallback frames, Logger logger, Context context);

    void startDetect(int step);

    void checkAndStart(ReadyCallback callback);

    void enableDetect();

    void disableDetect();

    void pause();

    void resume();

    void resumeCamera();

    void navigateBack();

    void requestPermissions(String[] permissions);

    void setAutoFocusCallback(Camera.AutoFocusCallback callback);

    void setFrameCallback(CaptureListener listener);

    void setDetectOptions(RecordListener listener, CaptureConfig[] records);

    void startVideoRecord(UploadCallback callback);

    /** Ends the running recording early; its callback still gets the files. */
    void stopVideoRecord();
}
