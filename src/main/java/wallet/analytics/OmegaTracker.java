/*
 * Forwards an event key and its attribute map unchanged to the imported analytics SDK.
 */
package wallet.analytics;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

/**
 * 实现Omega的埋点上传
 */
@Deprecated
public class OmegaTracker {

    /**
     * 埋点统计
     */
    public static void trackEvent(String key, HashMap<String,Object> value){
        Omega.trackEvent(key,value);
    }
}
