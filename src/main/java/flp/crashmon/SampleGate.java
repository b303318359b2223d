/*
 * Holds a shared per-mille random sampling check and a helper that sends a status event tagged 0
 * with the current trace id.
 */
package flp.crashmon;

import com.didichuxing.omega.sdk.Omega;

import app.vdr.trace.TraceManager;

import java.util.HashMap;
import java.util.Random;

public class SampleGate {

    public static final int TAG_ZERO = 0;
    public static final int TAG_ONE = 1;
    public static final Random random = new Random();

    // sampleRate is per mille: 1000 and above always samples
    public static boolean shouldSample(int sampleRate) {
        if (sampleRate >= 1000) {
            return true;
        }

        if (sampleRate <= 0) {
            return false;
        }

        // nextInt(1000) yields 0 to 999, so a rate of 1 passes 1 call in 1000 and a rate of 999
        // passes all but 1.
        return random.nextInt(1000) < sampleRate;
    }

    public static void trackCommonStatus() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tag", TAG_ZERO);
        params.put("uid", TraceManager.getInstance().getTraceId());
        Omega.trackEvent("tech_loc_common_status", params);
    }
}
