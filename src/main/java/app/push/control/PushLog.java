/*
 * Every line goes through one shared logger at info level, formatted as the tag, a colon and the
 * message.
 */
package app.push.control;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/** The push connection's log. */
public class PushLog {
    public static final Logger logger = LoggerFactory.getLogger("DiDiPush");

    public static void log(String tag, String message) {
        logger.info("%s: %s", tag, message);
    }
}
