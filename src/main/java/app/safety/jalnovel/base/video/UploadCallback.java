package app.safety.jalnovel.base.video;

import java.io.File;
import java.util.List;

/** Hears a recorded video ready for upload. */
public interface UploadCallback {

    void onComplete(UploadResult result);

    /** The recorded files. */
    class UploadResult {
        public List<File> files;

        public UploadResult(List<File> files) {
            this.files = files;
        }
    }
}
