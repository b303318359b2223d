// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): runs a challenge with the card issuer. No issuer can be reached here, so a started challenge ends at once as
// "not verified" (reported to the pending authentication callback) and the screen closes.
package threeds.sdk.core;

import com.brirara.android.ChallengeActivity;
import com.brirara.android.TransactionContext;
import com.brirara.android.UsdkThreeDS2ServiceImpl;

import org.garmeza.threeds.core.AuthCallback;

public class ChallengeController {
    private final ChallengeActivity activity;
    private final TransactionContext transactionContext;
    private long progressShownTime;

    public ChallengeController(ChallengeActivity activity, TransactionContext transactionContext) {
        this.activity = activity;
        this.transactionContext = transactionContext;
    }

    public void start() {
        end("challenge not verified");
    }

    public void cancel() {
        end("challenge cancelled");
    }

    private void end(String reason) {
        AuthCallback callback = UsdkThreeDS2ServiceImpl.getPendingCallback();
        if (callback != null) {
            callback.error(null, new IllegalStateException(reason));
        }
        activity.finish();
    }

    public boolean isRestorable() { return false; }
    public TransactionContext getTransactionContext() { return transactionContext; }
    public long getProgressShownTime() { return progressShownTime; }
    public void setProgressShownTime(long time) { this.progressShownTime = time; }
}
