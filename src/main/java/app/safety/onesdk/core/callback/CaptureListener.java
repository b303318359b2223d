package app.safety.onesdk.core.callback;

import android.graphics.Bitmap;

/** Hears a picture the engine captured (a shot), or the failure. */
public interface CaptureListener {

    void onCaptured(Result result);

    void onError(Throwable throwable);

    /** A captured picture: the frame's bytes (NV21), its size, and the picture. */
    class Result {
        public byte[] data;
        public int width;
        public int height;
        public Bitmap bitmap;
    }
}
