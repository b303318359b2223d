/*
 * Counts started activities through lifecycle callbacks registered once on the application; the
 * app counts as in front while that count is above zero.
 */
package com.didi.thanos.weex.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.crash.ActivityLifecycleAdapter;

/** Whether the app is in front (0) or in the background (1): scheduled bundle pulls run only in front. */
public final class AppStateTracker {

    public static final int STATE_FOREGROUND = 0;
    public static final int STATE_BACKGROUND = 1;

    private static int sStarted;
    private static boolean sInit;

    private AppStateTracker() {
    }

    public static synchronized void initialize(Context context) {
        // Repeat calls return early, so the callbacks are registered only once; before initialize
        // the count stays 0 and the state reads background.
        if (sInit || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        sInit = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                sStarted++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Floors at zero when a stop arrives without a counted start, such as for an
                // activity started before registration.
                sStarted = Math.max(0, sStarted - 1);
            }
        });
    }

    public static int getCurrentState() {
        return sStarted > 0 ? STATE_FOREGROUND : STATE_BACKGROUND;
    }
}
