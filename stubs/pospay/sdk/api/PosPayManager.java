package pospay.sdk.api;

import androidx.fragment.app.FragmentActivity;

import com.xiaoju.nova.pospay.PosPayParams;

/**
 * Stand-in for the POS-terminal pay SDK (a device SDK that no registry serves). There is no terminal here, so a payment
 * is never made: it ends as failed, unless a test's own call sets another outcome.
 */
public final class PosPayManager {

    /** 0 paid, 1 failed, 2 cancelled; only tests set it. */
    private static int outcome = 1;

    private PosPayManager() {
    }

    public static void setOutcomeForTest(int value) {
        outcome = value;
    }

    public static void pay(FragmentActivity activity, PosPayParams params, PosPayListener listener) {
        if (params == null || params.qrCode == null || params.qrCode.isEmpty()) {
            listener.onFailed();
        } else if (outcome == 0) {
            listener.onSuccess();
        } else if (outcome == 2) {
            listener.onCancel();
        } else {
            listener.onFailed();
        }
    }
}
