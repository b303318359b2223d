/*
 * Primary-button action that UploadRuleCallback installs for code 100010. Each run logs a
 * recapture click with the stored code through the owner's tracker, then asks the owner's flow to
 * refresh its view.
 */
package app.nortanix.capture;

public class CancelUploadTask implements Runnable { 
    public final UploadRuleCallback callback;
    public final int code;

    void execute() {
        NortaNixFlow.detectDialogOf(callback.owner).getTracker().reportUploadErrRecapClick(code);
        NortaNixFlow.flowOf(callback.owner).refreshView();
    }
    @Override
    public void run() { execute(); }
    public CancelUploadTask(UploadRuleCallback callback, int code) {
        super();
        this.callback = callback;
        this.code = code;
    }
}
