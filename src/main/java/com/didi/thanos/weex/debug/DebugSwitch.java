/*
 * Opens a debug activity after a quick run of taps on any attached view, counting taps in static
 * fields shared by all attached views.
 */
package com.didi.thanos.weex.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class DebugSwitch {

    /**
     * Shared by every attached view, so taps on different views add to the same run.
     */
    public static int touchCount = 0;
    public static long touchTime = 0L;
    public static boolean showRefreshBtn = false;
    public static boolean remoteModeEnabled = false;

    /**
     * A tap more than 500 ms after the previous one resets the count to 0, and a quicker tap adds
     * one. Starting from rest, the sixth quick tap brings the count to 5 and opens the activity;
     * the count and time then reset.
     */
    public static void attachView(final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                if ((clickTime - touchTime) > 500L) {
                    touchCount = 0;
                } else {
                    touchCount++;
                }
                touchTime = clickTime;
                if (touchCount >= 5) {
                    startDebugActivity(view.getContext());
                    touchCount = 0;
                    touchTime = 0L;
                }
            }
        });
    }

    /**
     * Finds the activity class by name at runtime; a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start it. Any failure, such as the class being absent, is printed
     * and ignored.
     */
    public static void startDebugActivity(Context context) {
        try {
            Class clazz = Class.forName("com.didi.thanos.debug.ExternalDebugActivity");
            Intent intent = new Intent(context, clazz);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
