package app.core.paybase.method.open.callback;

/**
 * Told when a sign flow starts and how it ended: 0 or 1 signed, -1 cancelled, other codes failed.
 */
public interface PayResultCallback {
    default void onStart() {
    }

    /** The user left the sign flow (the global pay API's callers hear it here). */
    default void onCancel() {
    }

    void onResult(int code, String msg, String data);
}
