/*
 * Primary-button action that UploadRuleCallback installs for code 100011. On run it reports a
 * recapture click with the code, then has the owner's flow refresh its view.
 */
package app.nortanix.capture;

public class ExitUploadTask implements Runnable { 
    public final UploadRuleCallback callback;
    public final int code;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.owner).getTracker().reportUploadErrRecapClick(code);
        NortaNixFlow.flowOf(callback.owner).refreshView();
    }
    public ExitUploadTask(UploadRuleCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }
    @Override
    public void run() { execute(); }
}
