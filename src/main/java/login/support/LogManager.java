package login.support;

import android.util.Log;

/** The login SDK's log: one line per message under the tag "OneLogin". */
public final class LogManager {

    private static final LogManager INSTANCE = new LogManager();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void log(String content) {
        Log.i("OneLogin", String.valueOf(content));
    }
}
