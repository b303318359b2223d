package com.didi.ph.foundation.service.media;

import android.app.Activity;

/** Stand-in for the platform foundation SDK's photo viewer service (outside code): shows one picture, closes it. */
public interface PhotoViewerService {
    void show(Activity activity, String url);

    void close();
}
