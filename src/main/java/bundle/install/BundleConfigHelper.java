/*
 * Fetches a bundle's remote config and resolves module download URLs, reporting each outcome as a
 * BundleErrorCode plus a parsed object. requestBundleConfig picks the source by environment. Env 2
 * and 3 fetch JSON from a built URL wrapped in HttpResult. Every other env reads a config center
 * item named from appId and version, first synchronously and, if that item is not allowed,
 * optionally by an asynchronous request. requestModulesUrls posts module keys and returns the URL
 * list from the S3Result body; all parsing uses Gson, and parse failures become error codes rather
 * than exceptions.
 */
package bundle.install;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.http.HttpResult;
import com.didi.mait.sdk.http.S3Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.config2.IndexedCallback;
import app.config2.MaitConfigUrls;
import app.download.DataCallback;
import app.download.HttpUtil2;
import app.jallerix.util.Logger;
import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拉取远程配置
 */
public class BundleConfigHelper {
    public static final String TAG = "BundleConfigHelper";

    @SuppressLint("SwitchIntDef")
    public static void loadBundleConfig(String appId, String version, @Mait.Env int env, @Mait.HostType int hostType, IndexedCallback<BundleConfig> callback) {
        // Always permits the asynchronous config center request, so an item that is not allowed
        // synchronously still gets fetched.
        requestBundleConfig(appId, version, env, hostType, true, callback);
    }

    @SuppressLint("SwitchIntDef")
    public static void requestBundleConfig(String appId, String version, @Mait.Env int env, @Mait.HostType int hostType, boolean isAllowedRequestExperimentSuite, IndexedCallback<BundleConfig> callback) {
        // 环境2、3通过URL拉取配置，其余环境走Apollo
        switch (env) {
            // Env 2 and 3 run identical code; only the env value passed into buildConfigUrl
            // differs.
            case 2:
                String url = MaitConfigUrls.buildConfigUrl(appId, version, env, hostType);
                requestBundleConfigWithUrl(url, callback);
                break;
            case 3:
                String url2 = MaitConfigUrls.buildConfigUrl(appId, version, env, hostType);
                requestBundleConfigWithUrl(url2, callback);
                break;
            // Any other env value, including unknown ones, goes to the config center; the
            // experiment flag matters only on this path.
            default:
                requestBundleConfigWithApollo(appId, version, isAllowedRequestExperimentSuite, callback);
                break;
        }
    }

    public static void requestBundleConfigWithApollo(String appId, String version, boolean isAllowedRequestExperimentSuite, IndexedCallback<BundleConfig> callback) {
        // With no callback there is nobody to deliver to, so even the config lookup is skipped.
        if (callback == null) {
            return;
        }
        // Example: appId "demo" and version "1.2.0" give "mait_demo_android_1_2_0"; a null or
        // empty version gives "mait_demo_android".
        String apolloName = "mait_" + appId + "_android" + (TextUtils.isEmpty(version) ? "" : "_" + version.replace(".", "_"));
        Logger.debug(TAG, "requestBundleConfigWithApollo, apolloName = " + apolloName);
        // Synchronous lookup; a null item or one that is not allowed falls through to the else
        // branch.
        ConfigItem configItem = ConfigCenter.getItem(apolloName);
        if (configItem != null && configItem.isAllowed()) {
            Logger.debug(TAG, "sync apollo is allow");
            ApolloConfig apolloConfig = configItem.getConfig();
            if (apolloConfig != null) {
                // A missing "config" key yields "", which Gson parses to null, so the callback can
                // see SUCCESS with a null config.
                String strConfig = apolloConfig.getString("config", "");
                Logger.debug(TAG, "sync apollo strConfig: " + strConfig);
                try {
                    // Any parse exception, such as malformed JSON, is mapped to
                    // ERR_APOLLO_CONFIG_INVALID instead of propagating to the caller.
                    callback.onIndexedResult(BundleErrorCode.SUCCESS, new Gson().fromJson(strConfig, BundleConfig.class));
                } catch (Exception e) {
                    Logger.debug(TAG, "sync apollo config is invalid");
                    callback.onIndexedResult(BundleErrorCode.ERR_APOLLO_CONFIG_INVALID, null);
                }
            } else {
                Logger.debug(TAG, "sync apollo config is null");
                callback.onIndexedResult(BundleErrorCode.ERR_APOLLO_CONFIG_NULL, null);
            }
        } else {
            Logger.debug(TAG, "sync apollo is not allow");
            // Without permission to request the experiment suite, a not-allowed synchronous item
            // is final and is reported as ERR_APOLLO_NOT_ALLOWED.
            if (!isAllowedRequestExperimentSuite) {
                Logger.debug(TAG, "isAllowedRequestExperimentSuite = false, return");
                callback.onIndexedResult(BundleErrorCode.ERR_APOLLO_NOT_ALLOWED, null);
                return;
            }
            // The result arrives later in this lambda, which repeats the synchronous checks on the
            // fetched item and maps them to the same error codes.
            ConfigCenter.requestItem(apolloName, null, 30000, 30000, item -> {
                ConfigItem configItem1 = item.getConfigItem();
                if (configItem1 != null && configItem1.isAllowed()) {
                    Logger.debug(TAG, "async apollo is allow");
                    ApolloConfig apolloConfig1 = configItem1.getConfig();
                    if (apolloConfig1 != null) {
                        String strConfig = apolloConfig1.getString("config", "");
                        Logger.debug(TAG, "async apollo strConfig: " + strConfig);
                        try {
                            callback.onIndexedResult(BundleErrorCode.SUCCESS, new Gson().fromJson(strConfig, BundleConfig.class));
                        } catch (Exception e) {
                            Logger.debug(TAG, "async apollo config is invalid");
                            callback.onIndexedResult(BundleErrorCode.ERR_APOLLO_CONFIG_INVALID, null);
                        }
                    } else {
                        Logger.debug(TAG, "async apollo config is null");
                        callback.onIndexedResult(BundleErrorCode.ERR_APOLLO_CONFIG_NULL, null);
                    }
                } else {
                    Logger.debug(TAG, "async apollo is not allow");
                    callback.onIndexedResult(BundleErrorCode.ERR_APOLLO_NOT_ALLOWED, null);
                }
            });
        }
    }

    public static void requestBundleConfigWithUrl(String url, IndexedCallback<BundleConfig> callback) {
        Logger.debug(TAG, "requestBundleConfigWithUrl, url = " + url);
        // The request is sent even when callback is null; in that case the response is discarded.
        HttpUtil2.get(url, new DataCallback<String>() {
            @Override
            public void onError(Exception throwable) {
                Logger.error(TAG, "requestBundleConfigWithUrl, onFailed: " + throwable);
                if (callback != null) {
                    callback.onIndexedResult(BundleErrorCode.ERR_FAILED, null);
                }
            }

            @Override
            public void onSuccess(String strConfig) {
                if (callback != null) {
                    // The anonymous TypeToken subclass keeps the generic HttpResult<BundleConfig>
                    // type at runtime so Gson can build the nested data field.
                    HttpResult<BundleConfig> result = parseOrNull(strConfig, new TypeToken<HttpResult<BundleConfig>>() {
                    }.getType(), "requestBundleConfigWithUrl, parse failed: ");
                    if (result != null) {
                        // Only parse success is checked; result.data may still be null and is
                        // passed on with SUCCESS.
                        callback.onIndexedResult(BundleErrorCode.SUCCESS, result.data);
                    } else {
                        callback.onIndexedResult(BundleErrorCode.ERR_FAILED, null);
                    }
                }
            }
        });
    }

    /**
     * 请求模块对应的url，需要依赖以下几个参数
     */
    public static void requestModulesUrls(String url, String referer, String channel, List<String> fileUrls, DataCallback<List<String>> callback) {
        // referer is sent as a header, and params become the JSON body.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("referer", referer);

        Map<String, Object> params = new HashMap<>();
        params.put("urls", fileUrls);
        params.put("channel", channel);
        // isCustom is always sent as 1 alongside the keys and channel.
        params.put("isCustom", 1);

        HttpUtil2.postJson(url, headers, params, new DataCallback<String>() {
            @Override
            public void onError(Exception throwable) {
                Logger.error(TAG, "requestModulesUrls onFailed, e: " + throwable);
                if (callback != null) {
                    callback.onError(throwable);
                }
            }

            @Override
            public void onSuccess(String strConfig) {
                Logger.debug(TAG, "requestModulesUrls onSucceed, result: " + strConfig);
                if (callback != null) {
                    S3Result s3Result = parseOrNull(strConfig, S3Result.class, "requestModulesUrls parse failed, e: ");
                    // A parse failure, a missing msg or an empty msg list all go to onError, so
                    // onSuccess always receives at least one entry.
                    if (s3Result == null || s3Result.msg == null || s3Result.msg.isEmpty()) {
                        callback.onError(new RuntimeException("request bundle url failed"));
                        return;
                    }
                    callback.onSuccess(s3Result.msg);
                }
            }
        });
    }

    /** Parses json as type with Gson; on any exception logs errorPrefix + e and returns null. */
    private static <T> T parseOrNull(String json, Type type, String errorPrefix) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            Logger.error(TAG, errorPrefix + e);
            return null;
        }
    }
}
