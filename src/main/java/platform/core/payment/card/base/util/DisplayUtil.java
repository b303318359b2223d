/*
 * Converts dp to pixels using the context's screen density.
 */
package platform.core.payment.card.base.util;

import android.content.Context;

/** Density-independent pixels to pixels. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 rounds positive sizes to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
