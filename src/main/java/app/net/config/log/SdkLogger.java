package app.net.config.log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/** The network SDK's log lines, written to the app's log under their tag. */
public final class SdkLogger {

    private static final Logger LOGGER = LoggerFactory.getLogger("Carrot_Solrofen", "Carrot_Log");

    private SdkLogger() {
    }

    public static void log(String tag, String msg) {
        LOGGER.info(tag + "  " + msg);
    }
}
