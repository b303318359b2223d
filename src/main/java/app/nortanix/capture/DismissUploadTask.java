/*
 * Secondary-button action that UploadRuleCallback installs for code 100009. On run it logs a
 * recapture click carrying the code, then has the owner's flow refresh its view.
 */
package app.nortanix.capture;

public class DismissUploadTask implements Runnable { 
    public final UploadRuleCallback callback;
    public final int code;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.owner).getTracker().reportUploadErrRecapClick(code);
        NortaNixFlow.flowOf(callback.owner).refreshView();
    }
    public DismissUploadTask(UploadRuleCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }
    @Override
    public void run() { execute(); }
}
