package app.sdk.dynamic.core.util;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/** App-level helpers of the dynamic-module SDK. */
public final class AppUtil {

    private AppUtil() {
    }

    /** Starts the app again from its launcher screen on a fresh task, then ends this process. */
    public static void relaunchApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
