package sdk.monitor.common;

/** Stand-in for the monitor SDK's log hook: the app's listener prints the SDK's log lines. */
public final class MonitorLogger {

    private MonitorLogger() {
    }

    public interface PrintLogListener {
        void printLog(int level, String message, Throwable tr);
    }
}
