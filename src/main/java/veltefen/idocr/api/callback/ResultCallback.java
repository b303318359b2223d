/*
 * Callback pair reporting either success or failure with an integer error code.
 */
package veltefen.idocr.api.callback;

/**
 * 初始化回调
 */
public interface ResultCallback {

    void onSuccess();

    void onFailed(int errorCode);
}
