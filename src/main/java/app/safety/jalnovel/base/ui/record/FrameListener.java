package app.safety.jalnovel.base.ui.record;

import app.safety.jalnovel.base.video.UploadCallback;

/** Hears a face video recording: started, and complete with its files. */
public interface FrameListener {
    void onStart();

    void onComplete(UploadCallback.UploadResult result);
}
