package app.core.paybase.method.open.callback;

/**
 * Told when a sign flow starts and how it ended: 0 or 1 signed, -1 cancelled, other codes failed.
 */
public interface PayResultCallback {
    void onStart();

    void onResult(int code, String msg, String data);
}
