package app.base.pay.log;

import android.util.Log;

/** The pay modules' logger: one per tag, writing to the system log. */
public class PayLog {

    private final String tag;

    private PayLog(String tag) {
        this.tag = tag;
    }

    public static PayLog getLogger(String tag) {
        return new PayLog(tag);
    }

    public void log(String message) {
        Log.i(tag, message);
    }
}
