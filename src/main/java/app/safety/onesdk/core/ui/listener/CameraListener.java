package app.safety.onesdk.core.ui.listener;

import app.safety.onesdk.core.callback.CaptureListener;

/** Hears the picture a capture page took. */
public interface CameraListener {
    void onCaptured(CaptureListener.Result result);
}
