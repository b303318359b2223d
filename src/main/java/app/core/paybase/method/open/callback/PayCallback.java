package app.core.paybase.method.open.callback;

/**
 * Told how a sign-state request ended: code 0 done, other codes not done, with a message and data.
 */
public interface PayCallback {
    void onResult(int code, String msg, String data);
}
