/*
 * Defines the event IDs and attribute keys for SDK statistics and builds their payloads. Each
 * report method collects event-specific attributes in a map and serializes it to a JSON string
 * with toJson. It then stores that string under "attrs" in a params map from buildParams, which
 * adds the tracker name, process name, OS and event ID. Missing configs or modules are replaced by
 * empty strings, 0L ids or a failure status. The host-type lookups return the same constants for
 * every host type.
 */
package bundle.report;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventReporter {

    public static final String STAT_URL = "https://stat.tracker.example/golden/stat";
    public static final String STAT_URL_ALT = "https://stat.tracker.example/golden/stat";
    public static final String REFERER_URL = "https://stat.tracker.example";
    public static final String REFERER_URL_ALT = "https://stat.tracker.example";
    public static final String TRACKER_NAME = "mait_tracker";
    public static final String TRACKER_NAME_ALT = "mait_tracker";

    public static final String KEY_PN = "pn";
    public static final String KEY_UA = "ua";
    public static final String KEY_OT = "ot";
    public static final String KEY_URL = "url";
    public static final String KEY_EVENT = "e";
    public static final String KEY_ATTRS = "attrs";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_NATIVE_VERSION = "native_version";
    public static final String KEY_STATIC_VERSION = "static_version";
    public static final String KEY_MODULES = "modules";
    public static final String KEY_MODULE_ID = "module_id";
    public static final String KEY_MODULE_VERSION = "module_version";
    public static final String KEY_STATUS = "status";

    /**
     * Status values written by reports that derive their status from a boolean or a null check;
     * the install reports write the caller's eventState instead.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = -1;

    public static final String EVENT_SDK = "tech_mait_sdk";
    public static final String EVENT_INIT = "tech_mait_sdk_init";
    public static final String EVENT_LOCAL_INSTALL = "tech_mait_sdk_local_install";
    public static final String EVENT_REMOTE_DOWNLOAD = "tech_mait_sdk_remote_download";
    public static final String EVENT_REMOTE_INSTALL = "tech_mait_sdk_remote_install";
    public static final String EVENT_CUR_CONFIG = "tech_mait_sdk_cur_config";
    public static final String EVENT_LOAD = "tech_mait_sdk_load";
    public static final String EVENT_MODULE_INSTALL = "tech_mait_sdk_module_install";
    public static final String EVENT_MODULE_DOWNLOAD = "tech_mait_sdk_module_download";
    public static final String EVENT_MODULE_CANCEL_INSTALL = "tech_mait_sdk_module_cancel_install";

    /**
     * Builds "id:version" pairs joined by commas, e.g. modules (1, "1.0") and (2, "2.3") give
     * "1:1.0,2:2.3". A null config, a null list or an empty list gives "".
     */
    public static String formatModules(BundleConfig bundleConfig) {
        String modules = "";
        if (bundleConfig != null) {
            List<BundleConfig.Module> moduleList = bundleConfig.modules;
            if (moduleList != null) {
                for (BundleConfig.Module module : moduleList) {
                    modules += String.valueOf(module.id) + ":" + module.version + ",";
                }
            }
        }
        // Drops the trailing comma. The emptiness check keeps substring(0, -1) from throwing when
        // there are no modules.
        if (!TextUtils.isEmpty(modules)) {
            modules = modules.substring(0, modules.length() - 1);
        }
        return modules;
    }

    /**
     * 构建上报请求头
     */
    public static Map<String, String> buildHeaders(@Mait.HostType int hostType) {
        // A new map is made on each call, so a caller can add headers without affecting other
        // requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The referer comes from hostUrl, which returns the same value for every host type.
        headers.put("referer", hostUrl(hostType));
        return headers;
    }

    /**
     * 构建公共上报参数
     */
    public static Map<String, Object> buildParams(String eventId, @Mait.HostType int hostType) {
        // A fresh map each time, so each report method adds its own url and attrs keys without
        // shared state.
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_PN, trackerName(hostType));
        // The process name is read from the static Mait.processName at call time.
        params.put(KEY_UA, Mait.processName);
        params.put(KEY_OT, "android");
        params.put(KEY_EVENT, eventId);
        return params;
    }

    /**
     * A new Gson is created per call. Any serialization exception is swallowed and yields "", so
     * attrs becomes an empty string instead of the report failing.
     */
    public static String toJson(Object param) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(param);
        } catch (Exception ignored) {}
        return json;
    }

    public static void reportConfig(String appId, String appVersion, BundleConfig config, @Mait.Env int env,
                                    @Mait.HostType int hostType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        // A null config gives "" instead of a version.
        attrs.put(KEY_STATIC_VERSION, config != null ? config.version : "");
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_CUR_CONFIG, hostType);
        params.put(KEY_ATTRS, paramsJson);
    }

    public static void reportInit(String appId, String appVersion, @Mait.Env int env, @Mait.HostType int hostType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_INIT, hostType);
        params.put(KEY_ATTRS, paramsJson);
    }

    public static void reportLoad(String appId, String appVersion, BundleConfig config, String url,
                                  BundleConfig.Module module, @Mait.Env int env, @Mait.HostType int hostType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        attrs.put(KEY_STATIC_VERSION, config != null ? config.version : "");
        // A null module gives id 0L, version "" and STATUS_FAILURE, so the status records whether
        // the module lookup succeeded.
        attrs.put(KEY_MODULE_ID, module != null ? module.id : 0L);
        attrs.put(KEY_MODULE_VERSION, module != null ? module.version : "");
        attrs.put(KEY_STATUS, module != null ? STATUS_SUCCESS : STATUS_FAILURE);
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_LOAD, hostType);
        // Only the load event carries the URL at the top level of params rather than inside attrs.
        params.put(KEY_URL, url);
        params.put(KEY_ATTRS, paramsJson);
    }

    public static void reportLocalInstall(String appId, String appVersion, BundleConfig oldConfig, BundleConfig newConfig,
                                          int eventState, @Mait.Env int env,
                                          @Mait.HostType int hostType) {
        // States -100 and -101 produce no payload at all.
        if (eventState == -100 || eventState == -101) {
            return;
        }
        // Prefers the new config. For example, a null newConfig and an oldConfig with version "3"
        // give static_version "3"; if both are null the version is "".
        BundleConfig config = newConfig != null ? newConfig : oldConfig;
        String version = config != null ? config.version : "";
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        attrs.put(KEY_STATIC_VERSION, version);
        // The caller's raw state is stored as status, not mapped to STATUS_SUCCESS or
        // STATUS_FAILURE.
        attrs.put(KEY_STATUS, eventState);
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_LOCAL_INSTALL, hostType);
        params.put(KEY_ATTRS, paramsJson);
    }

    public static void reportModuleCancelInstall(String appId, String appVersion, BundleConfig newConfig, BundleConfig.Module module,
                                                 @Mait.Env int env, @Mait.HostType int hostType) {
        // Carries the same module fields as reportModuleInstall but has no status key.
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        attrs.put(KEY_STATIC_VERSION, newConfig != null ? newConfig.version : "");
        attrs.put(KEY_MODULE_ID, module != null ? module.id : 0L);
        attrs.put(KEY_MODULE_VERSION, module != null ? module.version : "");
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_MODULE_CANCEL_INSTALL, hostType);
        params.put(KEY_ATTRS, paramsJson);
    }

    public static void reportModuleDownload(String appId, String appVersion, String publishVersion, BundleConfig.Module module,
                                            boolean success, @Mait.Env int env, @Mait.HostType int hostType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        // The version string comes straight from publishVersion instead of from a config.
        attrs.put(KEY_STATIC_VERSION, publishVersion);
        attrs.put(KEY_MODULE_ID, module != null ? module.id : 0L);
        attrs.put(KEY_MODULE_VERSION, module != null ? module.version : "");
        // The boolean outcome maps to 0 for success and -1 for failure.
        attrs.put(KEY_STATUS, success ? STATUS_SUCCESS : STATUS_FAILURE);
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_MODULE_DOWNLOAD, hostType);
        params.put(KEY_ATTRS, paramsJson);
    }

    public static void reportModuleInstall(String appId, String appVersion, BundleConfig config, BundleConfig.Module module,
                                           int eventState, @Mait.Env int env, @Mait.HostType int hostType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        attrs.put(KEY_STATIC_VERSION, config != null ? config.version : "");
        attrs.put(KEY_MODULE_ID, module != null ? module.id : 0L);
        attrs.put(KEY_MODULE_VERSION, module != null ? module.version : "");
        // eventState passes through unchanged as status.
        attrs.put(KEY_STATUS, eventState);
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_MODULE_INSTALL, hostType);
        params.put(KEY_ATTRS, paramsJson);
    }

    public static void reportRemoteDownload(String appId, String appVersion, BundleConfig config, @Mait.Env int env,
                                            @Mait.HostType int hostType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        attrs.put(KEY_STATIC_VERSION, config != null ? config.version : "");
        // A null config yields "" for modules and STATUS_FAILURE, so the status only tells whether
        // a config was obtained.
        attrs.put(KEY_MODULES, formatModules(config));
        attrs.put(KEY_STATUS, config != null ? STATUS_SUCCESS : STATUS_FAILURE);
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_REMOTE_DOWNLOAD, hostType);
        params.put(KEY_ATTRS, paramsJson);
    }

    public static void reportRemoteInstall(String appId, String appVersion, BundleConfig oldConfig, BundleConfig newConfig,
                                           int eventState, @Mait.Env int env, @Mait.HostType int hostType) {
        // State -121 produces no payload.
        if (eventState == -121) {
            return;
        }
        BundleConfig config = newConfig != null ? newConfig : oldConfig;
        String version = config != null ? config.version : "";
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(KEY_APP_ID, appId);
        attrs.put(KEY_NATIVE_VERSION, appVersion);
        attrs.put(KEY_STATIC_VERSION, version);
        // Modules and version both come from the same chosen config: newConfig if present,
        // otherwise oldConfig.
        attrs.put(KEY_MODULES, formatModules(config));
        attrs.put(KEY_STATUS, eventState);
        String paramsJson = toJson(attrs);

        Map<String, Object> params = buildParams(EVENT_REMOTE_INSTALL, hostType);
        params.put(KEY_ATTRS, paramsJson);
    }

    @SuppressLint("SwitchIntDef")
    public static String statUrl(@Mait.HostType int hostType) {
        // Returns STAT_URL for every hostType; hostUrl and trackerName below likewise return one
        // constant each.
        return STAT_URL;
    }

    @SuppressLint("SwitchIntDef")
    public static String hostUrl(@Mait.HostType int hostType) {
        return REFERER_URL;
    }

    @SuppressLint("SwitchIntDef")
    public static String trackerName(@Mait.HostType int hostType) {
        return TRACKER_NAME;
    }

}
