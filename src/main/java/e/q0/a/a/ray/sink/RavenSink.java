/*
 * Sends an event to the Raven SDK only when its parameters carry a true isRaven flag. Each call
 * first stores a config map of aid, uid and product id under the aid. It then either tracks the
 * event or logs the state of the flag.
 */
package e.q0.a.a.ray.sink;

import android.annotation.SuppressLint;

import com.didi.raven.RavenSdk;

import e.q0.a.a.ray.log.RayLog;

import java.util.HashMap;
import java.util.Map;

public class RavenSink implements EventSink {

    public static final String RAVEN_FLAG_KEY = "isRaven";
    public String uid;
    public String productId;

    @SuppressLint("NewApi")
    @Override
    public void track(String aid, String eventName, Map params) {
        RayLog.printWarningFormatted("FinRaySDK ", "Ray_Raven start trackEvent " + eventName);
        HashMap<String, String> config = new HashMap<>();
        config.put("aid", aid);
        config.put("uid", uid);
        config.put("p", productId);
        // The config is set on every call, even when the flag check below skips the event.
        RavenSdk.getInstance().setConfig(aid, config);
        // The flag value must be a Boolean: a non-Boolean value throws ClassCastException, and a
        // null value under the key throws NullPointerException when it is unboxed.
        if (params.containsKey(RAVEN_FLAG_KEY) && (boolean) params.get(RAVEN_FLAG_KEY)) {
            RavenSdk.getInstance().trackEvent(aid, eventName, params);
            RayLog.printWarningFormatted("FinRaySDK ", "Ray_Raven trackEvent Success");
        } else {
            RayLog.printWarningFormatted("FinRaySDK ",
                    "Ray_Raven fail  containsKey: " + params.containsKey(RAVEN_FLAG_KEY) + " isRaven: " + params.get(RAVEN_FLAG_KEY));
        }
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
