package shared.base.sdk.log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * A named logger of the platform's log API: each line goes to the logging SDK's logger of that name at info level.
 */
public final class MapView2 {

    public final Logger logger;

    private MapView2(Logger logger) {
        this.logger = logger;
    }

    public static MapView2 getLogger(String name) {
        return new MapView2(LoggerFactory.getLogger(name));
    }

    public void log(String msg) {
        logger.info(msg);
    }
}
