/*
 * Secondary action of the VIN-fix screen in NortaNixFlow.showVinFix. Each run logs the click,
 * shows the shared spinner and requests a rule check with the brand and series ids currently held
 * in result. It hands over a fresh RuleCheckCallback that records this run's start time.
 */
package app.nortanix.capture;

import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.ocr.doorgod.model.DoorGodUploadRespResult;

public class RuleCheckTask implements Runnable { 
    public final NortaNixFlow owner;
    public final DiSafetyLoading loading;
    /**
     * The same object that the VIN analysis success path updates with new brand and series ids, so
     * a later click checks the corrected ids.
     */
    public final DoorGodUploadRespResult result;

    void execute() {
        NortaNixFlow.detectDialogOf(owner).getTracker().reportResultX1Click();
        loading.show();
        final long time = System.currentTimeMillis();
        NortaNixFlow.requestX1RuleOf(
                owner,
                result.brandId,
                result.seriesId,
                new RuleCheckCallback(this, time));
    }
    public RuleCheckTask(NortaNixFlow owner, DiSafetyLoading loading, DoorGodUploadRespResult result) {
        this.owner = owner;
        this.loading = loading;
        this.result = result;
    }
    @Override
    public void run() { execute(); }
}
