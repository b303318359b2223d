package com.didi.ph.foundation.service.media;

import android.app.Activity;

import com.didi.ph.foundation.service.callback.Callback;

import java.util.List;

/**
 * Stand-in for the platform foundation SDK's album service (outside code): the chosen picture, as the app's image flow
 * answers it (a base64 JPEG).
 */
public interface AlbumService {
    void pickImage(Activity activity, Callback<String> callback);

    void pickImage(Activity activity, float maxWidth, Callback<String> callback);

    void pickImages(Activity activity, Callback<List<String>> callback);

    void pickImages(Activity activity, float maxWidth, Callback<List<String>> callback);
}
