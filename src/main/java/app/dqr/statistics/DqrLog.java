package app.dqr.statistics;

import android.util.Log;

/** The scanner's debug log. */
public class DqrLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
