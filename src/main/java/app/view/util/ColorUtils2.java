package app.view.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/** Colours the server sends as "#RRGGBB" text: parsed with a fallback, and a left-to-right gradient of two. */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static int getColor(String color, int fallback) {
        return parseColor(color, fallback);
    }

    /** A rounded button background from start to end colour (orange when either is missing). */
    public static GradientDrawable createGradient(String start, String end) {
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{parseColor(start, 0xFFFF5303), parseColor(end, 0xFFFF9143)});
        d.setCornerRadius(100f);
        return d;
    }

    /** A round button background of that colour (orange when missing). */
    public static GradientDrawable createColorCircle(String color) {
        return createCircle(parseColor(color, 0xFFFF7E33));
    }

    public static GradientDrawable createCircle(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }
}
