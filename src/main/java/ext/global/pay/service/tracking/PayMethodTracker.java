package ext.global.pay.service.tracking;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

/** Analytics of the global pay pages. */
public final class PayMethodTracker {

    private PayMethodTracker() {
    }

    /** The top-up button of the balance page was tapped. */
    public static void track(Context context) {
        Omega.trackEvent("gp_balance_topup_ck");
    }
}
