package vendor.platform.security.access;

import com.didi.safety.jalnovel.JalnoVelParam;

import jalnovel.core.JalnoVel;
import vendor.platform.safety.core.ResultCallback;

/** The collection entry of the bridge: starts a collection in the core, whose result goes to callback. */
public final class SdkAccess {
    private SdkAccess() {
    }

    public static void collect(JalnoVelParam param, ResultCallback callback) {
        JalnoVel.start(param, callback);
    }
}
