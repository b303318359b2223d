package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.zxing.barcodescanner.camera.CameraInstance;

/**
 * The scanner's camera preview: opens the camera when the screen resumes and closes it when it pauses. The preview
 * is active while the camera is open.
 */
public class CameraPreview extends FrameLayout {

    protected CameraInstance cameraInstance;
    private boolean previewActive;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraInstance getCameraInstance() {
        return cameraInstance;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /** The part of the frame to decode: null, since the preview shows the whole frame, which is then decoded. */
    public Rect getPreviewFramingRect() {
        return null;
    }

    public void onResume() {
        if (cameraInstance == null) {
            cameraInstance = new CameraInstance();
        }
        if (!cameraInstance.isOpen()) {
            cameraInstance.open();
        }
        previewActive = true;
    }

    public void onPause() {
        previewActive = false;
        if (cameraInstance != null) {
            cameraInstance.close();
        }
    }

    public void onDestroy() {
        onPause();
        cameraInstance = null;
    }
}
