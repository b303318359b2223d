/*
 * Reads and writes integers in a private SharedPreferences file through one shared instance. The
 * file is opened from the Context given on each call.
 */
package barcode.decoder.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The scanner's saved tuning (decode pool size, queue capacity) in its SharedPreferences. */
public class ScanPreferences {
    private static final String NAME = "scan_preferences";
    private static final ScanPreferences INSTANCE = new ScanPreferences();

    public static ScanPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives defaultValue.
     */
    public int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /** Saved in the background. */
    public void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Saved before returning. */
    public void commitInt(Context context, String key, int value) {
        // commit() writes to disk on the calling thread; whether it succeeded is not passed back.
        prefs(context).edit().putInt(key, value).commit();
    }
}
