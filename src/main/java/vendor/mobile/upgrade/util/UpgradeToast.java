/*
 * Posts each toast to the main looper, so show can be called from any thread, including the
 * upgrade executor. The toast uses the application context rather than the passed context itself.
 */
package vendor.mobile.upgrade.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short notes of the upgrade SDK, shown on the main thread. */
public class UpgradeToast {

    private static final UpgradeToast INSTANCE = new UpgradeToast();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UpgradeToast getInstance() {
        return INSTANCE;
    }

    public void show(final Context context, final String text) {
        main.post(() -> Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }
}
