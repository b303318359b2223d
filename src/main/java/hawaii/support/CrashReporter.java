/*
 * Writes an exception's stack trace to the log, sends it as a tracking event, and rethrows it
 * wrapped when a remote switch is on.
 */
package hawaii.support;

import android.util.Log;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;

import flags.annotation.FlagGroup;
import flags.annotation.FlagKey;
import tracking.EventTracker;

import java.util.HashMap;
import java.util.Map;

@FlagGroup
public class CrashReporter {

    @FlagKey
    public static final String TAG = "hawaii_crash";

    public static void reportCrashStack(String crashStack) {
        Map<String, Object> params = new HashMap<>();
        params.put("crash_stack", crashStack);
        EventTracker.trackEvent(TAG, params);
    }

    public static void logException(Exception e) {
        // A null exception is replaced by a fresh one, so the caller's stack is still recorded.
        String stack = Log.getStackTraceString(e == null ? new Exception() : e);
        HWLog.writeLog(TAG, stack);
        reportCrashStack(stack);
        if (ApolloHawaii.isHawaiiLogCrashOpen()) {
            // With a null argument the wrapper has no cause.
            throw new RuntimeException(e);
        }
    }
}
