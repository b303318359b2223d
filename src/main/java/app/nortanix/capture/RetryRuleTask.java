/*
 * Primary-button action that RuleCheckCallback installs for code 100009. Running it logs an
 * exit-button click for the code, then the owner's flow dispatches a ResultCode built from the
 * stored code and message, with a null payload.
 */
package app.nortanix.capture;

import jalnovel.ResultCode;

public class RetryRuleTask implements Runnable {
    public final RuleCheckCallback callback;
    public final int code;
    public final String message;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.task.owner).getTracker().reportUploadErrExitButtonClick(code);
        NortaNixFlow.flowOf(callback.task.owner)
                .dispatchResult(new ResultCode(code, message), null);
    }
    public RetryRuleTask(RuleCheckCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }
    @Override
    public void run() { execute(); }
}
