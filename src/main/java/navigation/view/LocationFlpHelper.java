/*
 * Turns fused location on or off in the location manager, but only when the remote switch is on
 * and a context is given; otherwise the call is ignored.
 */
package navigation.view;

import android.content.Context;

import app.map.mjo.ApolloConfig;
import com.didi.hawaii.log.HWLog;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public final class LocationFlpHelper {
    public static void setFlpEnabled(boolean flpEnabled, Context ctx) {
        if (ApolloConfig.isFlpSwitchOn() && ctx != null) {
            HWLog.j("hw", "flp use " + flpEnabled);
            DIDILocationManager.getInstance(ctx).setUseFlp(flpEnabled);
        }
    }
}
