/*
 * Callback pair for a finished step. onResult carries a result code and data, and onDone signals
 * that the step is complete.
 */
package e.g.v0.a.detectdialog;

import jalnovel.ResultCode;

import org.json.JSONObject;

public interface ActionCallback {
    void onResult(ResultCode code, JSONObject data);

    void onDone();
}
