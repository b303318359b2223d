package app.common.diagnosis.util;

import android.content.Context;

/** dp to px for the diagnosis screens' rows. */
public final class DimenUtil {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
