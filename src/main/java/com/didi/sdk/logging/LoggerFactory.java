package com.didi.sdk.logging;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The logging SDK: hands out one Logger per tag and, after init, writes every line to files under the app's
 * files/logs folder: a new file when the current one reaches the configured maximum size, and files older than the
 * configured expiry deleted at init.
 */
public final class LoggerFactory {

    public static final String DIR = "logs";
    private static final Map<String, Logger> LOGGERS = new ConcurrentHashMap<>();
    private static File dir;
    private static LoggerConfig config = LoggerConfig.newBuilder().build();
    private static File current;

    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        Logger logger = LOGGERS.get(tag);
        if (logger == null) {
            logger = new Logger(tag);
            Logger old = ((ConcurrentHashMap<String, Logger>) LOGGERS).putIfAbsent(tag, logger);
            if (old != null) {
                logger = old;
            }
        }
        return logger;
    }

    /** The logger of a module's tag (name is the module, tag the logger within it). */
    public static Logger getLogger(String name, String tag) {
        return getLogger(tag == null ? name : tag);
    }

    public static Logger getLogger(Class<?> cls) {
        return getLogger(cls.getSimpleName());
    }

    public static Logger create(String tag) {
        return getLogger(tag);
    }

    public static synchronized void init(Context context, LoggerConfig loggerConfig) {
        if (loggerConfig != null) {
            config = loggerConfig;
        }
        dir = new File(context.getFilesDir(), DIR);
        dir.mkdirs();
        current = null;
        long now = System.currentTimeMillis();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (now - f.lastModified() > config.getFileExpireTime()) {
                    f.delete();
                }
            }
        }
    }

    /** The main process's extra setup: the same files. */
    public static void initMain(Context context, LoggerConfig loggerConfig) {
        init(context, loggerConfig);
    }

    public static LoggerConfig getConfig() {
        return config;
    }

    static boolean isLoggable(int priority) {
        return priority >= config.getLogLevel();
    }

    /** The folder of the log files, null before init. */
    public static synchronized File getLogDir() {
        return dir;
    }

    static synchronized void append(String level, String tag, String text) {
        if (dir == null) {
            return;
        }
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String uid = config.getUid();
        byte[] line = (stamp + " " + level + "/" + tag + (uid == null ? "" : " [" + uid + "]") + ": " + text + "\n")
                .getBytes(StandardCharsets.UTF_8);
        appendBytes(line);
    }

    /** Appends the bytes as they are (an encrypted record, a formatted line) to the current log file. */
    static synchronized void appendBytes(byte[] line) {
        if (dir == null) {
            return;
        }
        if (current == null || current.length() + line.length > config.getMaxFileSize()) {
            String name = "log-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
            // Several files may start within one millisecond: each gets a name of its own.
            current = new File(dir, name + ".txt");
            for (int n = 1; current.exists(); n++) {
                current = new File(dir, name + "-" + n + ".txt");
            }
        }
        try (FileOutputStream out = new FileOutputStream(current, true)) {
            out.write(line);
        } catch (IOException e) {
            android.util.Log.w("LoggerFactory", "log file not written", e);
        }
    }
}
