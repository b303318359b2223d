package sdk.safety.onesdk.core;

import com.didi.safety.jalnovel.PreviewCallbackStatus;

/**
 * Keeps what the running detection has seen: the preview callback status and how often each face
 * flag came (flags -1 to 17).
 */
public class DetectMonitor {
    private static final DetectMonitor INSTANCE = new DetectMonitor();
    private PreviewCallbackStatus callbackStatus = PreviewCallbackStatus.CALLBACK_NORMAL;
    private final int[] faceFlags = new int[19];

    public static DetectMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void recordCallbackStatus(PreviewCallbackStatus status) {
        callbackStatus = status;
    }

    public synchronized void recordFaceFlag(int flag) {
        if (flag >= -1 && flag < faceFlags.length - 1) {
            faceFlags[flag + 1]++;
        }
    }

    public synchronized PreviewCallbackStatus getCallbackStatus() {
        return callbackStatus;
    }

    public synchronized int getFaceFlagCount(int flag) {
        return flag >= -1 && flag < faceFlags.length - 1 ? faceFlags[flag + 1] : 0;
    }
}
