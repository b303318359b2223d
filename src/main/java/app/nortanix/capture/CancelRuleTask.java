/*
 * Runnable that serves as a rule-check button action. Each run logs a recapture click carrying
 * code through the owner's tracker, then has the owner's flow refresh its view.
 */
package app.nortanix.capture;

public class CancelRuleTask implements Runnable {
    public final RuleCheckCallback callback; public final int code;
    void execute() { NortaNixFlow.detectDialogOf(callback.task.owner).getTracker().reportUploadErrRecapClick(code); NortaNixFlow.flowOf(callback.task.owner).refreshView(); }
    public CancelRuleTask(RuleCheckCallback callback, int code) { super(); this.callback = callback; this.code = code; }
    @Override
    public void run() { execute(); }
}
