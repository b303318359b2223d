package app.common.ui.statusbar;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of money figures: prices on station rows and amounts on coupons, in bold so that the figures stand
 * out from the text around them.
 */
public class GestureConfig {

    private static Typeface figures;

    public static synchronized Typeface getPriceTypeface(Context context) {
        if (figures == null) {
            figures = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        }
        return figures;
    }

    public static Typeface getAmountTypeface(Context context) {
        return getPriceTypeface(context);
    }
}
