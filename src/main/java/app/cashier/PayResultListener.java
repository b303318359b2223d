/*
 * Receives a pay outcome as a code, a message and data.
 */
package app.cashier;

public interface PayResultListener {
    int CODE_SUCCESS = 0;
    int CODE_FAILED = 1;
    int CODE_CANCEL = 2;
    void onResult(int code, String msg, Object data);
}
