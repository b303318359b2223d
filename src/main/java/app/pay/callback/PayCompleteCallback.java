package app.pay.callback;

/**
 * Told that a pay flow has ended.
 */
public interface PayCompleteCallback {
    void onComplete();
}
