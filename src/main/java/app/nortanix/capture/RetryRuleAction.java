/*
 * Secondary-button action that RuleCheckCallback installs for code 100010. It records an
 * exit-button click with the code, then has the owner's flow dispatch a ResultCode of the stored
 * code and message with no extra data.
 */
package app.nortanix.capture;

import jalnovel.ResultCode;

public class RetryRuleAction implements Runnable {
    public final RuleCheckCallback callback; public final int code; public final String message;
    void execute() { NortaNixFlow.detectDialogOf(callback.task.owner).getTracker().reportUploadErrExitButtonClick(code); NortaNixFlow.flowOf(callback.task.owner).dispatchResult(new ResultCode(code, message), null); }
    public RetryRuleAction(RuleCheckCallback callback, int code, String message) { super(); this.callback = callback; this.code = code; this.message = message; }
    @Override
    public void run() { execute(); }
}
