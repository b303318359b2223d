/*
 * Primary-button action that UploadRuleCallback installs for code 100009. Running it logs an
 * exit-button click for the code, then the owner's flow dispatches a ResultCode of the stored code
 * and message with no extra data.
 */
package app.nortanix.capture;

import jalnovel.ResultCode;

public class RetryUploadTask implements Runnable { 
    public final UploadRuleCallback callback;
    public final int code;
    public final String message;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.owner).getTracker().reportUploadErrExitButtonClick(code);
        NortaNixFlow.flowOf(callback.owner)
                .dispatchResult(new ResultCode(code, message), null);
    }
    public RetryUploadTask(UploadRuleCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }
    @Override
    public void run() { execute(); }
}
