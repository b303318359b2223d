package app.safety.face.bio.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One liveness attempt of the face check, as its log keeps it: when it started, its time limit,
 * and (once ended) how long it ran and whether it ran past the limit.
 */
public class LivenessSession {
    private final String packageName;
    private int timeLimitSeconds;
    private long startTime = -1L;
    private long endTime = -1L;

    public LivenessSession(Context context) {
        this.packageName = context != null ? context.getPackageName() : "";
    }

    public void setTimeLimit(int seconds) {
        this.timeLimitSeconds = seconds;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        endTime = -1L;
    }

    public void release() {
        if (startTime >= 0 && endTime < 0) {
            endTime = System.currentTimeMillis();
        }
    }

    /** The attempt as JSON; null when it never started. */
    public String getResult() throws JSONException {
        if (startTime < 0) {
            return null;
        }
        release();
        long duration = endTime - startTime;
        JSONObject result = new JSONObject();
        result.put("pkg", packageName);
        result.put("start", startTime);
        result.put("duration", duration);
        result.put("timeLimit", timeLimitSeconds);
        result.put("timeout", timeLimitSeconds > 0 && duration > timeLimitSeconds * 1000L);
        return result.toString();
    }
}
