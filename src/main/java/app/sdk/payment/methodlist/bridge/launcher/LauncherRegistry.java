package app.sdk.payment.methodlist.bridge.launcher;

import android.app.Activity;

/** The PayPal sign page the pay-method list opens, as its host registered it. */
public final class LauncherRegistry {

    public interface Launcher {
        void open(Activity activity, int requestCode);

        void openWithLoading(Activity activity, int requestCode);
    }

    private static Launcher launcher;

    private LauncherRegistry() {
    }

    public static void setLauncher(Launcher l) {
        launcher = l;
    }

    public static Launcher getLauncher() {
        return launcher;
    }
}
