/*
 * Holds the logging settings, copied from a Builder at build() and read-only afterwards.
 * LoggerFactory compares the level in isLoggable, starts a new file past the maximum size, deletes
 * files older than the expiry at init, and asks for the uid on each file line.
 */
package com.didi.sdk.logging;

import android.util.Log;

import core.platform.base.log.function.ValueSupplier;

/**
 * The logging SDK's settings: how long log files are kept, how large one file grows, the lowest level written and
 * where the user id of each line comes from.
 */
public final class LoggerConfig {

    private final long fileExpireTime;
    private final long maxFileSize;
    private final int logLevel;
    private final ValueSupplier<String> uidProvider;

    private LoggerConfig(Builder b) {
        fileExpireTime = b.fileExpireTime;
        maxFileSize = b.maxFileSize;
        logLevel = b.logLevel;
        uidProvider = b.uidProvider;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public long getFileExpireTime() {
        return fileExpireTime;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public int getLogLevel() {
        return logLevel;
    }

    /**
     * The supplier is called for each written line, so a changed uid shows on later lines; a null
     * supplier or a null result leaves the uid out.
     */
    String getUid() {
        return uidProvider == null ? null : uidProvider.get();
    }

    public static final class Builder {
        /**
         * Default expiry: 7 days in milliseconds, 604,800,000.
         */
        private long fileExpireTime = 7L * 24 * 60 * 60 * 1000;
        /**
         * Default maximum file size: 10 MiB, 10,485,760 bytes.
         */
        private long maxFileSize = 10L * 1024 * 1024;
        /**
         * VERBOSE (2) is the lowest Android priority, so by default every level passes.
         */
        private int logLevel = Log.VERBOSE;
        private ValueSupplier<String> uidProvider;

        public Builder setFileExpireTime(long millis) {
            fileExpireTime = millis;
            return this;
        }

        public Builder setMaxFileSize(long bytes) {
            maxFileSize = bytes;
            return this;
        }

        public Builder setLogLevel(int level) {
            // Compared with >= against each line's priority; for example, Log.WARN lets WARN and
            // ERROR through. The value is not range-checked.
            logLevel = level;
            return this;
        }

        public Builder setUidProvider(ValueSupplier<String> provider) {
            uidProvider = provider;
            return this;
        }

        public LoggerConfig build() {
            // build copies the builder's current values, so later setter calls on the builder
            // don't change a built config.
            return new LoggerConfig(this);
        }
    }
}
