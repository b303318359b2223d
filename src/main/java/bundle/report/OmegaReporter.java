/*
 * Builds a flat parameter map for each SDK event and passes it first to the tracker registered for
 * the appId through TrackerRegistry.dispatchEvent, then to Omega.trackEvent. Both receivers get
 * the same map instance, so a registered tracker that changes it alters what Omega.trackEvent
 * receives. Event IDs are EVENT_SDK plus a suffix, e.g. "tech_mait_sdk_load". Configs are sent as
 * their String.valueOf text rather than as separate fields.
 */
package bundle.report;

import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class OmegaReporter {

    public static final String EVENT_SDK = "tech_mait_sdk";
    public static final String EVENT_INIT = EVENT_SDK + "_init";
    public static final String EVENT_LOCAL_INSTALL = EVENT_SDK + "_local_install";
    public static final String EVENT_REMOTE_INSTALL = EVENT_SDK + "_remote_install";
    public static final String EVENT_LOAD = EVENT_SDK + "_load";
    public static final String EVENT_RELAUNCH = EVENT_SDK + "_relaunch";

    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_ENV = "env";
    public static final String KEY_IS_LAST_APP_CRASH = "is_last_app_crash";
    public static final String KEY_ASSETS_DIR = "assets_dir";
    public static final String KEY_IS_MANDATORY = "is_mandatory";
    public static final String KEY_IS_SUCCEED = "is_succeed";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_OLD_CONFIG = "old_config";
    public static final String KEY_CUR_CONFIG = "cur_config";
    public static final String KEY_TIME_COST = "time_cost";
    public static final String KEY_URL = "url";

    public static void reportInit(String appId, String appVersion, boolean isLastAppCrash) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_APP_VERSION, appVersion);
        params.put(KEY_IS_LAST_APP_CRASH, isLastAppCrash);
        // The registry tracker is called before Omega.trackEvent, so an exception thrown by that
        // tracker stops the second call.
        TrackerRegistry.dispatchEvent(appId, EVENT_INIT, params);
        Omega.trackEvent(EVENT_INIT, params);
    }

    public static void reportLoad(String appId, String url, boolean isLastAppCrash, boolean isSucceed, long timeCost) {
        // A null or empty URL skips the event entirely, for both the registry tracker and Omega.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_URL, url);
        params.put(KEY_IS_LAST_APP_CRASH, isLastAppCrash);
        params.put(KEY_IS_SUCCEED , isSucceed);
        params.put(KEY_TIME_COST, timeCost);
        TrackerRegistry.dispatchEvent(appId, EVENT_LOAD, params);
        Omega.trackEvent(EVENT_LOAD, params);
    }

    public static void reportLocalInstall(String appId, String assetsDir, boolean isLastAppCrash, BundleConfig oldConfig, BundleConfig newConfig, int eventState, long timeCost) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_ASSETS_DIR, assetsDir);
        params.put(KEY_IS_LAST_APP_CRASH, isLastAppCrash);
        // eventState is reported unchanged under error_code.
        params.put(KEY_ERROR_CODE, eventState);
        // String.valueOf turns a null config into the text "null" rather than dropping the key.
        params.put(KEY_OLD_CONFIG, String.valueOf(oldConfig));
        // The current config is the new one when present, otherwise the old one, so an install
        // that produced no new config reports the old config twice.
        params.put(KEY_CUR_CONFIG, String.valueOf(newConfig != null ? newConfig : oldConfig));
        params.put(KEY_TIME_COST, timeCost);
        TrackerRegistry.dispatchEvent(appId, EVENT_LOCAL_INSTALL, params);
        Omega.trackEvent(EVENT_LOCAL_INSTALL, params);
    }

    public static void reportRelaunch(String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        TrackerRegistry.dispatchEvent(appId, EVENT_RELAUNCH, params);
        Omega.trackEvent(EVENT_RELAUNCH, params);
    }

    public static void reportRemoteInstall(String appId, String appVersion, BundleConfig oldConfig, BundleConfig newConfig, @Mait.Env int env, int eventState, long timeCost) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_APP_VERSION, appVersion);
        // env is sent as the raw integer annotated as Mait.Env.
        params.put(KEY_ENV, env);
        params.put(KEY_ERROR_CODE, eventState);
        params.put(KEY_OLD_CONFIG, String.valueOf(oldConfig));
        params.put(KEY_CUR_CONFIG, String.valueOf(newConfig != null ? newConfig : oldConfig));
        // The value's type depends on the branch: an Integer from newConfig.isMandatory when a new
        // config exists, otherwise Boolean false. Consumers may therefore see either type.
        params.put(KEY_IS_MANDATORY, newConfig != null ? (Object) Integer.valueOf(newConfig.isMandatory) : Boolean.FALSE);
        params.put(KEY_TIME_COST, timeCost);
        TrackerRegistry.dispatchEvent(appId, EVENT_REMOTE_INSTALL, params);
        Omega.trackEvent(EVENT_REMOTE_INSTALL, params);
    }

}
