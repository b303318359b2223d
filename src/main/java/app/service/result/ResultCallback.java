/*
 * Reports the outcome of a started flow as either success or cancellation.
 */
package app.service.result;

public interface ResultCallback {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 取消
     */
    void onCancel();
}
