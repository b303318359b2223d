/*
 * Every level method hands a LogLevel and an Android priority to print, which picks the calling
 * thread's tag, filters by that tag's config, formats the text and writes one system-log entry.
 * Tag configs are made on first use and take the shared config's level as it is at that moment, so
 * a later change to the shared level does not reach tags already seen. The print tag is per
 * thread: printTag and clearTag affect only the thread that calls them.
 */
package app.base.sdk.log;

import android.util.Log;

import com.didi.sdk.log.LogLevel;

import java.util.HashMap;

/**
 * The logger behind Logger: formats each message with its arguments and prints it to Android's
 * log under the tag set by printTag (DEFAULT_TAG otherwise), if the tag's LogConfig level lets
 * it through.
 */
final class DefaultLogImpl implements LogImpl {
    private final LogConfig config = new LogConfig();
    /**
     * Guarded by the synchronized getConfigFor and clear, which are its only readers and writers.
     */
    private final HashMap<String, LogConfig> tagConfigs = new HashMap<>();
    /**
     * Per-thread tag, so two threads printing at once each keep their own tag.
     */
    private final ThreadLocal<String> tag = new ThreadLocal<>();

    @Override
    public LogConfig getConfig() {
        return config;
    }

    @Override
    public synchronized LogConfig getConfigFor(String tag) {
        LogConfig tagConfig = tagConfigs.get(tag);
        if (tagConfig == null) {
            // Copies the shared level only at creation; an entry removed by clear is rebuilt here
            // from the shared level as it then stands.
            tagConfig = new LogConfig().setLevel(config.getLevel());
            tagConfigs.put(tag, tagConfig);
        }
        return tagConfig;
    }

    @Override
    public LogImpl methodConfig(String tag, int methodCount) {
        // Creates the tag's config first if it has none, so the method count is never set on a
        // config that is missing.
        getConfigFor(tag).setMethodCount(methodCount);
        return this;
    }

    @Override
    public void printTag(String tag) {
        this.tag.set(tag);
    }

    @Override
    public void debug(String message, Object... args) {
        print(LogLevel.DEBUG, Log.DEBUG, null, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        print(LogLevel.INFO, Log.INFO, null, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        print(LogLevel.WARN, Log.WARN, null, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        print(LogLevel.ERROR, Log.ERROR, null, message, args);
    }

    @Override
    public void verbose(String message, Object... args) {
        print(LogLevel.VERBOSE, Log.VERBOSE, null, message, args);
    }

    @Override
    public void json(String message, Object... args) {
        // No JSON handling: the message is formatted and printed like a DEBUG line.
        print(LogLevel.DEBUG, Log.DEBUG, null, message, args);
    }

    @Override
    public void clearTag(String tag) {
        // Removes the calling thread's tag whatever argument is given; that thread's later lines
        // go to DEFAULT_TAG.
        this.tag.remove();
    }

    @Override
    public synchronized void clear(String tag) {
        tagConfigs.remove(tag);
    }

    @Override
    public void logThrowable(Throwable throwable, String message, Object... args) {
        print(LogLevel.ERROR, Log.ERROR, throwable, message, args);
    }

    private void print(LogLevel level, int priority, Throwable throwable, String message, Object... args) {
        String currentTag = tag.get();
        if (currentTag == null) {
            currentTag = Logger.DEFAULT_TAG;
        }
        LogLevel allowed = getConfigFor(currentTag).getLevel();
        // NONE drops everything and FULL passes everything; any other level passes a message only
        // when the message's level ordinal is not below the allowed one.
        if (allowed == LogLevel.NONE || (allowed != LogLevel.FULL && level.ordinal() < allowed.ordinal())) {
            return;
        }
        String text = message == null ? "null" : message;
        if (args != null && args.length > 0) {
            try {
                // A mismatch such as "count %d" with a String argument throws an
                // IllegalFormatException, and the text stays unformatted. Without arguments no
                // formatting is tried, so a lone "%" in a plain message is printed as it is.
                text = String.format(text, args);
            } catch (RuntimeException e) {
                // a message that is no format string is printed as it is
            }
        }
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, currentTag, text);
    }
}
