package com.didi.zxing.barcodescanner.camera;

/**
 * Stand-in for the device camera: it opens and closes, keeps the torch state and hands preview frames (NV21) to the
 * waiting preview callback. It makes no frames itself; only a test's call to {@link #deliverFrame} hands one.
 */
public class CameraInstance {

    public interface PreviewCallback {
        void onPreview(byte[] data, int width, int height);
    }

    private static CameraInstance opened;

    private boolean open;
    private boolean torch;
    private PreviewCallback previewCallback;

    public void open() {
        open = true;
        opened = this;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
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

    /** The next frame goes to this callback (one frame per request, as with a one-shot preview callback). */
    public void requestPreview(PreviewCallback callback) {
        previewCallback = open ? callback : null;
    }

    /** Hands a frame to the open camera's waiting callback; false when no camera waits for one. */
    public static boolean deliverFrame(byte[] nv21, int width, int height) {
        CameraInstance camera = opened;
        if (camera == null || camera.previewCallback == null) {
            return false;
        }
        PreviewCallback callback = camera.previewCallback;
        camera.previewCallback = null;
        callback.onPreview(nv21, width, height);
        return true;
    }
}
