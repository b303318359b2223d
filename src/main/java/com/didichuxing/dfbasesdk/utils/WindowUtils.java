package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Window helpers of the capture screens: status bar style, brightness, media volume. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Transparent status bar, with dark icons when light is set. */
    public static void applyStyle(Window window, boolean light) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** A progress (0..100) above 50 turns the status bar icons dark (the page has scrolled onto white). */
    public static void update(Window window, int progress) {
        applyStyle(window, progress > 50);
    }

    public static void setSystemUiFlags(Window window, int progress) {
        update(window, progress);
    }

    /** brightness 0..255 for this window. */
    public static void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static void setStreamVolume(Context context, int volume) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }
}
