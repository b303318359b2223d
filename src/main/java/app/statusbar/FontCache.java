/*
 * Loads two typefaces from app assets on first request and keeps them in static fields, so later
 * calls reuse the same Typeface. Only the first call's context is used for loading.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {

    public static Typeface mediumTypeface;
    public static Typeface boldTypeface;

    public static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/BarlowSemiCondensed-Bold.ttf");
        }
        return boldTypeface;
    }

    public static Typeface getMediumTypeface(Context context) {
        if (mediumTypeface == null) {
            mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/BarlowSemiCondensed-Medium.ttf");
        }
        return mediumTypeface;
    }
}
