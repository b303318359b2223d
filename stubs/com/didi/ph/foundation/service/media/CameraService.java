package com.didi.ph.foundation.service.media;

import android.app.Activity;

import com.didi.ph.foundation.service.callback.Callback;

/**
 * Stand-in for the platform foundation SDK's camera service (outside code): the picture taken, as the app's image flow
 * answers it (a base64 JPEG).
 */
public interface CameraService {
    void takePhoto(Activity activity, Callback<String> callback);

    void takePhoto(Activity activity, float maxWidth, Callback<String> callback);

    void recordVideo(Activity activity, Callback<String> callback);
}
