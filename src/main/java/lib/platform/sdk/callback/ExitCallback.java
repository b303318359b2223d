package lib.platform.sdk.callback;

/**
 * Told when a push channel stops delivering (the channel exits).
 */
public interface ExitCallback {
    void onExit(int channel);
}
