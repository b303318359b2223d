package jalnovel.watermark;

import jalnovel.ResultCode;

/** Hears a picture marked for upload, or the failure. */
public interface LightEvent {

    void onPictureReady(MarkResult result);

    void onError(ResultCode code);

    /** The picture to upload and its mark. */
    class MarkResult {
        public final byte[] image;
        public final String mark;

        public MarkResult(byte[] image, String mark) {
            this.image = image;
            this.mark = mark;
        }
    }
}
