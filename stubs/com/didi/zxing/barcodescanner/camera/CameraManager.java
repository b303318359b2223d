package com.didi.zxing.barcodescanner.camera;

import android.hardware.Camera;

/** Stand-in for the scanner's camera-1 manager: there is no hardware camera here, so there is none to zoom. */
public class CameraManager {
    public Camera getCamera() {
        return null;
    }
}
