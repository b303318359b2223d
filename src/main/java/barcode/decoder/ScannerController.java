package barcode.decoder;

import android.graphics.Rect;

/** The scanner's decode thread as the preview view drives it. */
public interface ScannerController {
    void start();

    void stop();

    void pause();

    void setCropRect(Rect cropRect);

    void setProductId(String productId);

    void setDecoder(Decoder decoder);

    void setCheckEnabled(boolean flag);

    /** Tells the thread the user reset the zoom; a thread that does not zoom by itself ignores it. */
    default void setZoomReset(boolean reset) {
    }
}
