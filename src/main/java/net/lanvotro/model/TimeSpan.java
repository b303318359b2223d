package net.lanvotro.model;

import android.os.SystemClock;

/**
 * The response body's end: the bytes read (-1 when no body was read) and when.
 */
public class TimeSpan {
    public final long bytes;
    public final long time = SystemClock.uptimeMillis();

    public TimeSpan() {
        this(-1);
    }

    public TimeSpan(long bytes) {
        this.bytes = bytes;
    }
}
