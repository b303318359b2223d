package share.report;

import com.didichuxing.omega.sdk.Omega;

/** Tracks a share that failed (a picture that could not be saved). */
public final class ShareErrorReporter {

    private ShareErrorReporter() {
    }

    public static void report() {
        Omega.trackEvent("share_save_picture_fail");
    }
}
