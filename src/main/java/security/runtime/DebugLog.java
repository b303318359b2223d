/*
 * Static debug and info logging entry points, both gated by the shared debugMode flag.
 */
package security.runtime;

public class DebugLog {

    public static boolean debugMode = false;

    public static void debug(String tag, String msg) {
        if(debugMode) {
            // do nothing
        }
    }

    public static void info(String tag, String msg) {
        if(debugMode) {
            // do nothing
        }
    }

}
