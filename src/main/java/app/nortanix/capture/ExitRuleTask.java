/*
 * Primary-button action that RuleCheckCallback installs for code 100011. On run it reports a
 * recapture click with the code, then has the owner's flow refresh its view.
 */
package app.nortanix.capture;

public class ExitRuleTask implements Runnable { 
    public final RuleCheckCallback callback;
    public final int code;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.task.owner).getTracker().reportUploadErrRecapClick(code);
        NortaNixFlow.flowOf(callback.task.owner).refreshView();
    }
    public ExitRuleTask(RuleCheckCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }
    @Override
    public void run() { execute(); }
}
