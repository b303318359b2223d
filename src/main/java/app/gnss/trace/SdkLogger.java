/*
 * Process-wide logging front: callers use getInstance, and messages go to whatever SdkLogListener
 * was set, being dropped while none is.
 */
package app.gnss.trace;

public class SdkLogger {

    public SdkLogListener listener;

    public SdkLogger() {
    }

    public static SdkLogger getInstance() {
        return LoggerHolder.getInstance();
    }

    public void forceLog(String content) {
        if (null != listener) {
            listener.forceLog(content);
        }
    }

    public void log(String content) {
        if (null != listener) {
            listener.log(content);
        }
    }

    /**
     * A plain field with no volatile or locking, so a listener set on one thread may not be seen
     * at once by another.
     */
    public void setListener(SdkLogListener listener) {
        this.listener = listener;
    }

    public static class LoggerHolder {
        public static SdkLogger INSTANCE = new SdkLogger();

        public static SdkLogger getInstance() {
            return INSTANCE;
        }
    }
}
