/*
 * Static front over Android's log. Info, warn and error lines are always written. Debug and
 * verbose lines are written only while debugEnabled is set. clearLogFile deletes the plain files
 * directly inside one folder.
 */
package app.map.sdk.core.log;

import android.util.Log;

import java.io.File;

/**
 * Where MapLog writes: Android's log, with debug and verbose lines only while debug output is
 * enabled; files under a log folder are what clearLogFile deletes.
 */
public final class LogWriter {
    /**
     * Volatile, so a change made by setDebugEnabled on one thread is seen by the next debug or
     * verbose call on any other thread.
     */
    public static volatile boolean debugEnabled;
    public static volatile boolean retrievalEnabled;

    private LogWriter() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setRetrievalEnabled(boolean enabled) {
        retrievalEnabled = enabled;
    }

    public static void log(String tag, String msg) {
        // A null msg goes through String.valueOf(Object) and is logged as the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, Throwable error, String msg) {
        Log.e(tag, String.valueOf(msg), error);
    }

    public static void clearLogFile(File dir) {
        // A null dir, or a path that is not a readable directory (listFiles gives null), leaves
        // nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only files are removed; subfolders and whatever they hold stay in place.
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
