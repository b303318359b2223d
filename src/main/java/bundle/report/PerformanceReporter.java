/*
 * Sends engine performance metrics by creating a new EngineTracker per call, wrapped around an
 * EngineInfo that holds a fixed engine name, the app id and the version. Three methods record
 * fixed indicators for config update, bundle download and unzip; reportItem records a free-form
 * item.
 */
package bundle.report;

import com.didi.crossplatform.track.model.EngineItem;

import engine.tracker.EngineTracker;
import engine.tracker.model.EngineInfo;

public class PerformanceReporter {

    public static EngineInfo buildEngineItem(String appId, String version) {
        // Built fresh on every call; no tracker or info object is kept between reports.
        EngineInfo engineInfo = new EngineInfo();
        engineInfo.engineName = "Hummer";
        engineInfo.appId = appId;
        engineInfo.appVersion = version;
        return engineInfo;
    }

    public static void reportUpdateConfig(String appId, String version, boolean success, int step,
                                          long costTime) {
        // The step number travels as the indicator's string argument, e.g. step 2 becomes "2".
        new EngineTracker(buildEngineItem(appId, version))
                .trackIndicator(EngineItem.CommonIndicator.UPDATE_CONFIG, success, String.valueOf(step),
                        costTime);
    }

    public static void reportItem(String appId, String version, String action, String page,
                                  boolean success, int extra, long costTime) {
        EngineItem item = new EngineItem();
        item.category = action;
        item.name = page;
        item.isSuccess = success;
        item.timeCost = costTime;
        // The int extra is stored as a string error code, e.g. 404 becomes "404", while action and
        // page fill category and name.
        item.errorCode = String.valueOf(extra);
        new EngineTracker(buildEngineItem(appId, version)).trackItem(item);
    }

    public static void reportDownloadBundle(String appId, String version, boolean success,
                                            int extra, long costTime) {
        new EngineTracker(buildEngineItem(appId, version))
                .trackIndicator(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, success, String.valueOf(extra),
                        costTime);
    }

    public static void reportUnzipBundle(String appId, String version, boolean success,
                                         int extra, long costTime) {
        new EngineTracker(buildEngineItem(appId, version))
                .trackIndicator(EngineItem.CommonIndicator.UNZIP_BUNDLE, success, String.valueOf(extra),
                        costTime);
    }

}
