package barcode.decoder;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;

import com.didi.dqr.BarcodeFormat;

import java.util.Collection;

/** The scanner's shared helpers: format lists from settings, sizes, and the main-thread checks its setters make. */
public class MapSettings {
    /** Adds each known format named in a comma-separated list (case and blanks ignored); unknown names are skipped. */
    public static void parseFormats(String formats, Collection<BarcodeFormat> out) {
        if (formats == null || out == null) {
            return;
        }
        for (String name : formats.split(",")) {
            String key = name.trim().toUpperCase(java.util.Locale.ROOT);
            for (BarcodeFormat format : BarcodeFormat.values()) {
                if (format.name().equals(key) && !out.contains(format)) {
                    out.add(format);
                }
            }
        }
    }

    /** dp to pixels on this screen. */
    public static float toPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The scanner's settings change on the main thread only. */
    public static void checkState() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    /** The decode thread is built, started and stopped on the main thread only. */
    public static void ensureInitialized() {
        checkState();
    }
}
