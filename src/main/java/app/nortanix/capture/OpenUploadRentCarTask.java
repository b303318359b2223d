/*
 * Secondary-button action that UploadRuleCallback installs for code 100011. On run it logs an
 * exit-button click, reports an event with rentCarUrl read from the callback's inner result, then
 * hands a ResultCode of the stored code and message to dispatchResult.
 */
package app.nortanix.capture;

import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;

import jalnovel.ResultCode;

public class OpenUploadRentCarTask implements Runnable { 
    public final UploadRuleCallback callback;
    public final int code;
    public final String message;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.owner).getTracker().reportUploadErrExitButtonClick(code);
        JalnoVelGuideFlow.reportEventName(
                ((X1RuleCheckRespResult) UploadRuleCallback.innerResultOf(callback)).rentCarUrl);
        NortaNixFlow.flowOf(callback.owner)
                .dispatchResult(new ResultCode(code, message), null);
    }
    public OpenUploadRentCarTask(UploadRuleCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }
    @Override
    public void run() { execute(); }
}
