/*
 * Secondary-button action that RuleCheckCallback installs for code 100011. On run it logs an
 * exit-button click, reports an event with rentCarUrl from the callback's inner result, then
 * passes a ResultCode of the stored code and message to the flow's dispatchResult.
 */
package app.nortanix.capture;

import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;

import jalnovel.ResultCode;

public class OpenRentCarTask implements Runnable {
    public final RuleCheckCallback callback;
    public final int code;
    public final String message;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.task.owner).getTracker().reportUploadErrExitButtonClick(code);
        // The inner result is cast to X1RuleCheckRespResult to read rentCarUrl.
        JalnoVelGuideFlow.reportEventName(
                ((X1RuleCheckRespResult) RuleCheckCallback.innerResultOf(callback)).rentCarUrl);
        NortaNixFlow.flowOf(callback.task.owner)
                .dispatchResult(new ResultCode(code, message), null);
    }
    public OpenRentCarTask(RuleCheckCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }
    @Override
    public void run() { execute(); }
}
