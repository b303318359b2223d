package shared.base.sdk.logging;

import android.content.Context;

import com.didi.sdk.logging.LoggerFactory;

/** Starts the logging SDK (LoggerFactory) with its default settings; InitProvider calls it at app start. */
public final class LogSdk {

    private static final LogSdk INSTANCE = new LogSdk();

    private LogSdk() {
    }

    public static LogSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (LoggerFactory.getLogDir() == null) {
            LoggerFactory.init(context, null);
        }
    }
}
