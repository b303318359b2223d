package jalnovel;

import com.didi.safety.jalnovel.PreviewCallbackStatus;

/**
 * Hands the camera's preview frames to the host's callback (JalnoVelParam.previewDataCallback)
 * until the check stops reading frames (status CALLBACK_LAST).
 */
public class PreviewCallbackManager {
    private static final PreviewCallbackManager INSTANCE = new PreviewCallbackManager();
    private PreviewCallbackStatus status = PreviewCallbackStatus.CALLBACK_NORMAL;
    private PreviewDataCallback callback;

    public interface PreviewDataCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    public static PreviewCallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPreviewCallback(PreviewDataCallback callback) {
        this.callback = callback;
        this.status = PreviewCallbackStatus.CALLBACK_NORMAL;
    }

    public synchronized void setStatus(PreviewCallbackStatus status) {
        this.status = status;
    }

    public synchronized PreviewCallbackStatus getStatus() {
        return status;
    }

    /** Passes one preview frame on, unless reading has stopped or nobody asked for frames. */
    public void onPreviewFrame(byte[] data, int width, int height) {
        PreviewDataCallback cb;
        synchronized (this) {
            cb = status == PreviewCallbackStatus.CALLBACK_NORMAL ? callback : null;
        }
        if (cb != null) {
            cb.onPreviewFrame(data, width, height);
        }
    }
}
