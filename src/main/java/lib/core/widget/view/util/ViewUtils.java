package lib.core.widget.view.util;

import android.content.Context;

/** Sizes for the capture masks: dp to pixels, the status bar's height, and whether the screen is a short one. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A screen less than 640dp high. */
    public static boolean isCompactScreen(Context context) {
        android.util.DisplayMetrics m = context.getResources().getDisplayMetrics();
        return m.heightPixels / m.density < 640;
    }
}
