/*
 * Sends library logs to one shared logger and puts the tag and two spaces before each message.
 * trace discards its input, and error joins tag and message directly and passes the throwable on.
 */
package app.carrot.util;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CarrotLog {
    
	public static final Logger LOGGER =  LoggerFactory.getLogger("Carrot", "Carrot_Log");
    
	public static void info(String tag, String message) {
		LOGGER.info(tag + "  " + message);
	}
	
	public static void trace(String message) {
	}
	
	public static void debug(String tag, String message) {
		LOGGER.debug(tag + "  " + message);
	}
	
	public static void error(String tag, String message, Throwable e) {
		LOGGER.error(tag + "" + message, e);
	}
	
	public static void warn(String tag, String message) {
		LOGGER.warn(tag + "  " + message);
	}
}
