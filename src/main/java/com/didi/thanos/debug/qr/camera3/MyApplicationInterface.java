package com.didi.thanos.debug.qr.camera3;

import android.app.Activity;
import android.os.Bundle;

/** What the debug QR screen's camera preview needs from its screen: the activity, and the camera kept across restarts. */
public class MyApplicationInterface {
    private static final String KEY_CAMERA_ID = "camera_id";

    private Activity activity;
    private int cameraId;

    public MyApplicationInterface(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        if (savedInstanceState != null) {
            cameraId = savedInstanceState.getInt(KEY_CAMERA_ID, 0);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void onSaveInstanceState(Bundle state) {
        state.putInt(KEY_CAMERA_ID, cameraId);
    }

    public void onDestroy() {
        activity = null;
    }
}
