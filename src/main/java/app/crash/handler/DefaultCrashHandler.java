/*
 * Puts itself in place as the process-wide uncaught exception handler. It keeps the previous
 * handler, so each crash goes through collectCrashInfo first and is then forwarded.
 */
package app.crash.handler;

import androidx.annotation.NonNull;

public class DefaultCrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public DefaultCrashHandler() {
        // Captured before the replacement below, otherwise it would point at this object.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        collectCrashInfo(t, e);

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void collectCrashInfo(@NonNull Thread t, @NonNull Throwable e) {

    }
}
