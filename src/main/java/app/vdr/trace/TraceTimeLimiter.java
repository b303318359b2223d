/*
 * Enforces a daily cap on tracing time. It sums elapsedRealtime deltas between samples and
 * persists the total in SharedPreferences under a key per calendar day. restoreForToday must run
 * first to set the day key and load that day's total. canTrace then accumulates, saves at most
 * about every 30 seconds and decides; stop writes the total and resets the sample baseline so the
 * gap until the next sample is not counted. restart opens a second window whose length must also
 * reach the cap before tracing is refused.
 */
package app.vdr.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import app.gnss.trace.SdkConfig;
import app.gnss.trace.SdkLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TraceTimeLimiter {

    /// appSp 存储的格式为：key: vdr_trace_date:date value: millisecond
    public static TraceTimeLimiter instance = null;
    /**
     * Application context, so the singleton does not keep the caller's context.
     */
    public final Context context;
    public final SharedPreferences preferences;
    public final String PREFIX_KEY = "vdr_trace_date:";
    public final SharedPreferences.Editor editor;
    public long elapsedMillis;
    /**
     * Time since the last restart call. It is updated only on samples after the first, and since
     * restartTime defaults to 0 it equals the full elapsedRealtime value if restart was never
     * called.
     */
    public long sinceRestart;
    public long restartTime;
    // 当前时间
    public long lastSampleTime = 0L;
    // 最大时间限制
    public long maxDuration = 2 * 60 * 60 * 1000;
    /**
     * Stays null until restoreForToday runs, and until then every key is built with "null" as the
     * day.
     */
    public String currentDay = null;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public long lastSaveTime = 0L;

    public TraceTimeLimiter(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("vdr_trace_date", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public static TraceTimeLimiter getInstance(Context context) {
        if (instance == null) {
            synchronized (TraceTimeLimiter.class) {
                if (instance == null) {
                    instance = new TraceTimeLimiter(context);
                }
            }
        }
        return instance;
    }

    /**
     * The first call only sets the baseline. Later calls write when more than 30,000 ms have
     * passed: after a save at 100,000, a call at 125,000 skips and one at 131,000 writes.
     */
    private void persistIfDue(long sampleTime) {
        if (lastSaveTime == 0L) {
            lastSaveTime = sampleTime;
            return;
        }

        long delta = sampleTime - lastSaveTime;
        if (delta > 30 * 1000) {
            editor.putLong(PREFIX_KEY + currentDay, elapsedMillis).apply();
            SdkLogger.getInstance().forceLog("vdr_trace updateSpTime");
            lastSaveTime = sampleTime;
        }
    }

    public boolean canTrace(boolean update) {
        long now = SystemClock.elapsedRealtime();
        if (update) {
            accumulate(now);
        }
        persistIfDue(now);
        if (SdkConfig.IS_ESKF_ENABLED) {
            String message = "--------> can trace ?:" + elapsedMillis + " <--------";
        }
        // Tracing is refused only when the daily total exceeds the cap and the time since restart
        // has reached it. With the 2 h default (7,200,000 ms), a total of 7,300,000 but 3,600,000
        // since restart still returns true.
        if (elapsedMillis > maxDuration && sinceRestart >= maxDuration) {
            return false;
        } else {
            return true;
        }
    }

    public void restart() {
        sinceRestart = 0L;
        restartTime = SystemClock.elapsedRealtime();
    }

    public long loadSavedElapsed() {
        return preferences.getLong(PREFIX_KEY + currentDay, 0L);
    }

    /**
     * Sets the day key from the current wall-clock date; elapsedMillis is loaded when today's key
     * exists and otherwise starts from 0.
     */
    public void restoreForToday() {
        currentDay = dateFormat.format(new Date());
        String key = PREFIX_KEY + currentDay;
        // A missing key means a new day or no saved data, so counting starts again from 0.
        if (!preferences.contains(key)) {
            editor.clear();
            elapsedMillis = 0L;
        } else {
            elapsedMillis = preferences.getLong(key, 0L);
            if (SdkConfig.IS_ESKF_ENABLED) {
                String initMessage = "--------> init:" + elapsedMillis + " <--------";
                String maxMessage = "--------> Max:" + maxDuration + " <--------";
            }
        }
    }

    public void setMaxDuration(long threshold) {
        // Non-positive thresholds clamp to 0, which makes canTrace refuse as soon as any time has
        // been counted.
        if (threshold <= 0L) {
            this.maxDuration = 0L;
        } else {
            this.maxDuration = threshold;
        }
    }

    public void start() {
        if (SdkConfig.IS_ESKF_ENABLED) {
            String message = "--------> start:" + elapsedMillis + " <--------";
        }
    }

    public void stop() {
        editor.putLong(PREFIX_KEY + currentDay, elapsedMillis).apply();
        lastSampleTime = 0L;
        if (SdkConfig.IS_ESKF_ENABLED) {
            String message = "--------> stop:" + elapsedMillis + " <--------";
        }
    }

    public void accumulate(long sampleTime) {
        // The first sample after construction or stop has no earlier time to subtract, so it
        // counts as 1 ms and becomes the baseline.
        if (lastSampleTime == 0) {
            elapsedMillis += 1;
            lastSampleTime = sampleTime;
        } else {
            elapsedMillis += (sampleTime - lastSampleTime);
            lastSampleTime = sampleTime;
            sinceRestart = sampleTime - restartTime;
        }
    }
}
