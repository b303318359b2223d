/*
 * Secondary-button action that UploadRuleCallback installs for code 100010. Running it logs an
 * exit-button click for the code, then the owner's flow dispatches a ResultCode built from the
 * stored code and message, with a null payload.
 */
package app.nortanix.capture;

import jalnovel.ResultCode;

public class RetryUploadAction implements Runnable { 
    public final UploadRuleCallback callback;
    public final int code;
    public final String message;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.owner).getTracker().reportUploadErrExitButtonClick(code);
        NortaNixFlow.flowOf(callback.owner)
                .dispatchResult(new ResultCode(code, message), null);
    }
    @Override
    public void run() { execute(); }
    public RetryUploadAction(UploadRuleCallback callback, int code, String message) {
        super();
        this.callback = callback;
        this.code = code;
        this.message = message;
    }
}
