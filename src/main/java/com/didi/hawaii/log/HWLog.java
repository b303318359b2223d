package com.didi.hawaii.log;

import android.util.Log;

/**
 * Log of the map and navigation SDK: text lines go to Android's log under their tag; binary records (route and
 * traffic packets) are noted by type and size. The level and switch are what the guidance library is configured with.
 */
public final class HWLog {

    /** Lowest level the guidance library writes (Android's levels). */
    private static int level = Log.DEBUG;
    private static boolean enabled = true;

    private HWLog() {
    }

    public static void j(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void writeLog(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        log(1, tag, msg);
    }

    /** Logs at the given level flag: 1 is the plain level, others are errors. */
    public static void log(int type, String tag, String msg) {
        if (enabled) {
            Log.println(type == 1 ? Log.INFO : Log.ERROR, tag, String.valueOf(msg));
        }
    }

    /** Notes a binary record: 1 route events, 3 traffic data. */
    public static void logRecord(byte type, byte[] data, long time) {
        if (enabled) {
            Log.i("HWLog", "record " + type + ": " + (data == null ? 0 : data.length) + " bytes at " + time);
        }
    }

    /** The level that the native guidance log is configured with. */
    public static int getLevel() {
        return level;
    }

    /** Whether the native guidance log is on. */
    public static boolean isEnabled() {
        return enabled;
    }
}
