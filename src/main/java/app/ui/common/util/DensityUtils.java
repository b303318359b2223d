package app.ui.common.util;

import android.content.Context;

/**
 * Screen measures for dialogs: a dialog takes the screen width less a 40dp margin on each side.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDialogWidth(Context context) {
        return getScreenWidth(context) - 2 * dp2px(context, 40);
    }
}
