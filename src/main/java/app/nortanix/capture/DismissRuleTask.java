/*
 * Secondary-button action that RuleCheckCallback installs for code 100009. On run it logs a
 * recapture click carrying the code, then asks the owner's flow to refresh its view.
 */
package app.nortanix.capture;

public class DismissRuleTask implements Runnable {
    public final RuleCheckCallback callback;
    public final int code;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.task.owner).getTracker().reportUploadErrRecapClick(code);
        NortaNixFlow.flowOf(callback.task.owner).refreshView();
    }
    public DismissRuleTask(RuleCheckCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }
    @Override
    public void run() { execute(); }
}
