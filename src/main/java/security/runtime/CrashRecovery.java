/*
 * Counts crashes in private preferences and wipes the SDK configuration once crashes keep
 * recurring. Each onCrash call reads the stored count. Below five, it increments the count and
 * schedules a reset on the main looper five seconds later. So the count only grows when crashes
 * come back before that reset runs. When a call finds five or more, recover deletes the stored
 * config entry and the downgrade file, once per process as guarded by the static cleaned flag. It
 * then reports the count as an analytics event after the same delay.
 */
package security.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * less than 5 seconds, crashed, init again
 */
public class CrashRecovery {

    public final String PREFS_NAME = "wsg_crash_recovery";
    public final String CRASH_TIMES_KEY = "wsg_crash_times";

    public Context context = null;
    public SharedPreferences prefs = null;

    /**
     * Static, so the once-per-process guard is shared by every CrashRecovery instance. Volatile so
     * a set from any thread is seen by the others.
     */
    public volatile static boolean cleaned = false;

    public CrashRecovery(Context context) {
        this.context = context;
        this.prefs = openPrefs(context, PREFS_NAME);
    }

    public void onCrash() {
        if(prefs == null) return;
        final int crashTimes = prefs.getInt(CRASH_TIMES_KEY, 0);
        // Example: five crashes in quick succession store counts 1 to 5. The sixth call reads 5
        // and recovers instead of incrementing.
        if(crashTimes >= 5) {
            recover();
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {

                @Override
                public void run() {
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("crash_times", crashTimes);
                    Omega.trackEvent("tech_wsg_crash_recovery", paramsMap);

                }
            }, 5 * 1000L);
        } else {
            // commit writes synchronously, so the new count is on disk even if the process dies
            // right after the crash.
            prefs.edit().putInt(CRASH_TIMES_KEY, crashTimes + 1).commit();
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {

                @Override
                public void run() {
                    // If the app survives five seconds, the counter is cleared and the next crash
                    // starts again from zero.
                    getPrefs(CrashRecovery.this).edit().remove(CRASH_TIMES_KEY).commit();

                }
            }, 5 * 1000L);
        }
    }

    public void recover() {
        // Once set, later calls in this process return at once without touching any files.
        if(cleaned) {
            return;
        }
        clearConfig(context);
        DowngradeConfig.deleteConfigFile(context);
        if (prefs != null) {
            prefs.edit().remove(CRASH_TIMES_KEY).commit();
        }
        cleaned = true;
    }

    private void clearConfig(Context context) {
        // Only the wsg_conf entry of the separate wsgsdk preferences file is removed; any other
        // entries there stay.
        SharedPreferences prefs = openPrefs(context, "wsgsdk");
        if (prefs != null) {
            prefs.edit().remove("wsg_conf").commit();
        }
    }

    private SharedPreferences openPrefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(CrashRecovery cr) {
        return cr.prefs;
    }

}
