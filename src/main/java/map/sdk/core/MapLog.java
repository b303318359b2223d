/*
 * Static logging facade that forwards each level to LogWriter. The static block sets LogWriter's
 * modes once, on first use of the class. Every level has a plain form that delegates to an OrPrint
 * form with print false. When print is true, the OrPrint form also passes the message, and for
 * errors the Throwable, to printWithError.
 */
package map.sdk.core;

import android.os.Handler;
import android.os.Looper;

import app.gnss.trace.BuildConfig2;
import app.map.sdk.core.log.LogWriter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MapLog {
    public static final String TAG = "acme-map";
    /**
     * Mirrors the imported BuildConfig2.DEBUG flag, so it is fixed at build time.
     */
    public static final boolean DEBUG = BuildConfig2.DEBUG;

    static {
        // LogWriter's debug output is on only in debug builds.
        LogWriter.setDebugEnabled(DEBUG);

        // Retrieval is the inverse of debug: it is enabled in release builds and disabled in debug
        // builds.
        LogWriter.setRetrievalEnabled(!DEBUG);
    }

    /**
     * Callback type for receiving log text.
     */
    public interface LogAppender{
        void append(CharSequence log);
    }
    public static LogAppender appender;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Pattern gives strings such as "#14:03:07.250 ", with a leading hash and a trailing space.
     */
    public static final SimpleDateFormat timeFormat=new SimpleDateFormat("#HH:mm:ss.SSS ", Locale.getDefault());

    public static void debugTagged(String tag, String msg) {
        // Appends "AcmeMap--" to the tag, so MapDelegateFactory's TAG becomes "
        // MapDelegateFactoryAcmeMap--", leading space kept.
        debugTaggedOrPrint(tag + "AcmeMap--", msg, false);
    }
    public static void debug(String tag, String msg) {
        debugOrPrint(tag, msg, false);
    }

    public static void debugTaggedOrPrint(String tag, String msg, boolean print) {
        // This path calls LogWriter.log, whereas debugOrPrint calls LogWriter.debug.
        LogWriter.log(tag, msg);
        if (print) {
            printWithError(tag, msg, null);
        }
    }

    public static void debugOrPrint(String tag, String msg, boolean print) {
        LogWriter.debug(tag, msg);
        if (print) {
            printWithError(tag, msg, null);
        }
    }

    public static void info(String tag, String msg) {
        infoOrPrint(tag, msg, false);
    }

    public static void infoOrPrint(String tag, String msg, boolean print) {
        LogWriter.info(tag, msg);
        if (print) {
            printWithError(tag, msg, null);
        }
    }

    public static void warn(String tag, String msg) {
        warnOrPrint(tag, msg, false);
    }

    public static void warnOrPrint(String tag, String msg, boolean print) {
        LogWriter.warn(tag, msg);
        if (print) {
            printWithError(tag, msg, null);
        }
    }

    public static void verbose(String tag, String msg) {
        verboseOrPrint(tag, msg, false);
    }

    public static void verboseOrPrint(String tag, String msg, boolean print) {
        LogWriter.verbose(tag, msg);
        if (print) {
            printWithError(tag, msg, null);
        }
    }

    public static void error(String tag, String msg, Throwable error) {
        errorOrPrint(tag, msg, error, false);
    }

    public static void errorOrPrint(String tag, String msg, Throwable error, boolean print) {
        // LogWriter.error takes the Throwable before the message, unlike this method's parameter
        // order.
        LogWriter.error(tag, error, msg);
        if (print) {
            printWithError(tag, msg, error);
        }
    }

    public static void print(String tag, String msg) {
        printWithError(tag, msg, null);
    }

    public static void printWithError(String tag, String msg, Throwable error) {
    }
    public static void clearLogFile(File dir) {
        LogWriter.clearLogFile(dir);
    }

}
