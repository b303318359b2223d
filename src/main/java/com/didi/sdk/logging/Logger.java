/*
 * Every public logging method picks an Android priority and a one-letter level, then calls the
 * private write. write drops the line when LoggerFactory's configured level is above that
 * priority; otherwise it formats the line, prints it to logcat, keeps it in an in-memory list of
 * at most 200 entries that getEntries reads, and passes it to LoggerFactory.append for the file.
 * The map and event variants join the value's toString onto the message and pass no arguments. The
 * constructor is package-private, so instances come from LoggerFactory.
 */
package com.didi.sdk.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One tag's log of the logging SDK: each line goes to logcat and, once LoggerFactory.init has run, to the log
 * file (see LoggerFactory). Messages may carry %s-style arguments; a Throwable as the last argument is appended.
 */
public class Logger {

    private final String tag;
    /**
     * Guarded by this; it never holds more than 200 entries.
     */
    private final List<Map.Entry<String, String>> entries = new ArrayList<>();

    Logger(String tag) {
        // A null tag becomes "Logger", so logcat and file lines always carry a tag.
        this.tag = tag == null ? "Logger" : tag;
    }

    public String getTag() {
        return tag;
    }

    public void verbose(String msg, Object... args) {
        write(Log.VERBOSE, "V", msg, args);
    }

    public void debug(String msg, Object... args) {
        write(Log.DEBUG, "D", msg, args);
    }

    public void debugDetail(String msg, Object... args) {
        write(Log.DEBUG, "D", msg, args);
    }

    public void debugMap(String msg, Map<?, ?> map) {
        write(Log.DEBUG, "D", msg + " " + map, new Object[0]);
    }

    public void info(String msg, Object... args) {
        write(Log.INFO, "I", msg, args);
    }

    public void notice(String msg, Object... args) {
        // Logged at INFO priority but marked "N" in the entries and the file line.
        write(Log.INFO, "N", msg, args);
    }

    public void warn(String msg, Object... args) {
        write(Log.WARN, "W", msg, args);
    }

    public void error(String msg, Object... args) {
        write(Log.ERROR, "E", msg, args);
    }

    public void trace(String msg, Object... args) {
        // Same priority and mark as verbose; each *Detail method likewise matches its plain
        // counterpart.
        write(Log.VERBOSE, "V", msg, args);
    }

    public void traceDetail(String msg, Object... args) {
        write(Log.VERBOSE, "V", msg, args);
    }

    public void infoDetail(String msg, Object... args) {
        write(Log.INFO, "I", msg, args);
    }

    public void warnDetail(String msg, Object... args) {
        write(Log.WARN, "W", msg, args);
    }

    public void errorDetail(String msg, Object... args) {
        write(Log.ERROR, "E", msg, args);
    }

    public void traceMap(String msg, Map<?, ?> map) {
        write(Log.VERBOSE, "V", msg + " " + map, new Object[0]);
    }

    public void infoMap(String msg, Map<?, ?> map) {
        write(Log.INFO, "I", msg + " " + map, new Object[0]);
    }

    public void warnMap(String msg, Map<?, ?> map) {
        write(Log.WARN, "W", msg + " " + map, new Object[0]);
    }

    public void errorMap(String msg, Map<?, ?> map) {
        write(Log.ERROR, "E", msg + " " + map, new Object[0]);
    }

    public void println(String msg) {
        write(Log.INFO, "I", msg, new Object[0]);
    }

    public void logEvent(String event, Map<String, String> attrs) {
        write(Log.INFO, "I", event + " " + attrs, new Object[0]);
    }

    public void log(String msg, Object... args) {
        write(Log.INFO, "I", msg, args);
    }

    public boolean isTraceEnabled() {
        // Checks against the configured level. Example: with level Log.INFO (4), VERBOSE (2) is
        // below it, so this returns false.
        return LoggerFactory.isLoggable(Log.VERBOSE);
    }

    public boolean isDebugEnabled() {
        return LoggerFactory.isLoggable(Log.DEBUG);
    }

    public boolean isInfoEnabled() {
        return LoggerFactory.isLoggable(Log.INFO);
    }

    public boolean isWarnEnabled() {
        return LoggerFactory.isLoggable(Log.WARN);
    }

    public boolean isErrorEnabled() {
        return LoggerFactory.isLoggable(Log.ERROR);
    }

    /** Writes the bytes (a record already encrypted by the caller) to the log file as they are. */
    public void write(byte[] bytes) {
        // Null is ignored. The bytes skip the level check, logcat and the entries, and nothing is
        // written before init sets the folder.
        if (bytes != null) {
            LoggerFactory.appendBytes(bytes);
        }
    }

    /** The lines this logger has written, each as (level, text), oldest first. */
    public synchronized List<Map.Entry<String, String>> getEntries() {
        // Copied under the lock, so callers can iterate over the result while other threads keep
        // logging.
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }

    private void write(int priority, String level, String msg, Object[] args) {
        if (!LoggerFactory.isLoggable(priority)) {
            return;
        }
        // Only a Throwable in the last position counts; one earlier in the list is treated as an
        // ordinary format argument.
        Throwable t = args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        // A null message becomes the text "null".
        String text = String.valueOf(msg);
        // Formatting runs only when at least one argument besides the Throwable remains and the
        // text has a '%'. Example: "id=%s" with ("42", e) gives "id=42", and the extra Throwable
        // is ignored by String.format; with (e) alone nothing is formatted.
        if (args != null && args.length > (t == null ? 0 : 1) && text.contains("%")) {
            try {
                // A pattern that does not match its arguments, such as "%d" with a String, throws
                // and is caught.
                text = String.format(text, args);
            } catch (RuntimeException ignored) {
                // the message is kept as it is
            }
        }
        if (t != null) {
            text = text + "\n" + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, text);
        synchronized (this) {
            // Once 200 entries are held, the oldest is dropped first.
            if (entries.size() >= 200) {
                entries.remove(0);
            }
            entries.add(new java.util.AbstractMap.SimpleImmutableEntry<>(level, text));
        }
        // Called outside this logger's lock; LoggerFactory writes nothing until init has set the
        // folder.
        LoggerFactory.append(level, tag, text);
    }
}
