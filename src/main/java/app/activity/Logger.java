package app.activity;

/** A log with the usual levels (debug, info, verbose, warn, error) and the two-letter ones the callers use (b, c, f). */
public interface Logger {

    void d(String tag, String text);

    void d(String tag, String text, Throwable throwable);

    void c(String tag, String text, Throwable throwable);

    void e(String tag, String text);

    void e(String tag, String text, Throwable throwable);

    void b(String tag, String action, Throwable throwable);

    void i(String tag, String text);

    void v(String tag, String text);

    void w(String tag, String text);

    void f(String tag, String text, Throwable throwable);
}
