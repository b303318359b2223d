package app.safety.jalnovel.base.video;

import java.io.File;
import java.util.List;

/** Hears a recorded video ready for upload. */
public interface UploadCallback {

    void onComplete(UploadResult result);

    /** The recording started. */
    default void onStart() {
    }

    /** The recording failed; onComplete does not follow. */
    default void onError(Exception e) {
    }

    /** The recorded files. */
    class UploadResult {
        public List<File> files;

        public UploadResult(List<File> files) {
            this.files = files;
        }
    }
}
