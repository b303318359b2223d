package app.report;

import com.didichuxing.omega.sdk.Omega;

/** Reports a caught error to the analytics SDK's error log, under the error's class name. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        if (error != null) {
            Omega.trackError(error.getClass().getName(), error);
        }
    }
}
