package net.lanvotro.model;

import android.os.SystemClock;

/**
 * The request body's end: the bytes written (-1 when no body was written) and when.
 */
public class TimeMark {
    public final long bytes;
    public final long time = SystemClock.uptimeMillis();

    public TimeMark(long bytes) {
        this.bytes = bytes;
    }
}
