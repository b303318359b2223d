package com.didi.zxing.barcodescanner.camera;

import com.didi.zxing.barcodescanner.SourceData;

import barcode.decoder.camera.CameraCallback;

/**
 * Stand-in for the device camera: it opens and closes, keeps the torch state and hands preview frames (NV21) to the
 * preview callback that waits for them, until the camera closes or another callback asks. It makes no frames
 * itself; only a test's call to {@link #deliverFrame} hands one.
 */
public class CameraInstance {

    private static CameraInstance opened;

    private final CameraManager cameraManager = new CameraManager();
    private boolean open;
    private boolean torch;
    private CameraCallback previewCallback;

    public void open() {
        open = true;
        opened = this;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
        torch = false;
        previewCallback = null;
        if (opened == this) {
            opened = null;
        }
    }

    public void setTorch(boolean on) {
        torch = on && open;
    }

    public boolean isTorchOn() {
        return torch;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** The preview frames go to this callback from now on. */
    public void requestPreview(CameraCallback callback) {
        previewCallback = open ? callback : null;
    }

    /** Hands a frame to the open camera's preview callback; false when no camera waits for frames. */
    public static boolean deliverFrame(byte[] nv21, int width, int height) {
        CameraInstance camera = opened;
        CameraCallback callback = camera == null ? null : camera.previewCallback;
        if (callback == null || callback.shouldSkipFrame()) {
            return false;
        }
        callback.onPreviewFrame(new SourceData(nv21, width, height, 0));
        return true;
    }
}
