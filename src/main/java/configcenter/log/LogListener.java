package configcenter.log;

/** Hears the config centre's log lines and errors. */
public interface LogListener {
    void onLog(LogRecord log);

    void onError(ErrorLog errorLog);
}
