package lib.access.sdk.core.listener;

/**
 * 录制状态监听
 */
public interface RecordStateListener {
    /**
     * 状态改变
     */
    void onStateChanged(boolean recording);
}
