/*
 * Runs a slider captcha: a token is requested from the risk gateway for a bizAppId and sceneId
 * pair, cached under bizAppId_sceneId, and passed to HMSliderVerifyAct. init must run first to set
 * appContext, which the other entry points need. verify is a silent prefetch that warms a WebView
 * on the main thread and fills the token cache, so a later launchVerify for the same pair can skip
 * the network call. launchVerify reports request failures through finishVerify, which hands the
 * result to the single static pendingCallback and clears it. Each flow gets a fresh UUID request
 * id that ties its VerifyTracker events together.
 */
package slider.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.onehybrid.FusionEngine;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyAct;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyModule;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import configcenter.ConfigCenter;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import device.info2.PackageUtils;
import dorvavan.slider.web.AssetWebInterceptor;
import dorvavan.slider.web.SliderVerifyListener;
import dorvavan.slider.web.VerifyTracker;
import dorvavan.slider.web.api.VerifyApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderVerifyManager {
    /**
     * Application context, set once by init; null means not initialized, which verify silently
     * ignores and launchVerify reports as 10006.
     */
    public static Context appContext;
    /**
     * Concurrent map because tokens are written from network callbacks and read in launchVerify;
     * keys come from buildKey, so one token is shared across sid and lang values.
     */
    public static Map<String, String> tokenCache = new ConcurrentHashMap<>();
    /**
     * Non-null while a launchVerify flow is outstanding; launchVerify rejects another launch with
     * 10004 until finishVerify clears it.
     */
    public static SliderVerifyListener pendingCallback;

    public static void init(@NonNull Context context) {
        // Later calls are no-ops, so the first context wins; the null check comes after this line,
        // so a null context is rejected only on the first call.
        if (appContext != null) return;
        if (context == null) {
            throw new NullPointerException("context is null when init DorvaVan");
        }
        // The application context is stored instead of the given one, so an Activity passed in is
        // not held by this static field.
        appContext = context.getApplicationContext();
        // register the slider verify module
        FusionEngine.registerModule("DiSliderVerifyModule", HMSliderVerifyModule.class);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Map getTokenCache() {
        return tokenCache;
    }

    public static void verify(HMSliderVerifyParam param) {
        // Without init no request client can be built, so nothing happens.
        if (appContext == null) return;

        // The handler is bound to the main looper so the WebView is created and loaded on the UI
        // thread, as WebView requires; preload is posted ahead of any loadCaptchaPage, so the view
        // is set up first.
        CaptchaWebHandler handler = new CaptchaWebHandler(Looper.getMainLooper());
        handler.preload();

        HMSliderVerifyParam verifyParam = param != null ? new HMSliderVerifyParam(param) : null;
        // bizAppId and sceneId make up both the request and the cache key, so either one missing
        // ends the prefetch.
        if (verifyParam == null || TextUtils.isEmpty(verifyParam.bizAppId) || TextUtils.isEmpty(verifyParam.sceneId)) {
            return;
        }

        String rid = newRequestId();
        applyCaptchaAppId(verifyParam.bizAppId, verifyParam.sceneId, verifyParam.sid, rid, new RpcService.ResponseCallback<String>() {
            // 只处理第一次回调
            private boolean finished = false;

            @Override
            public void onSuccess(String response) {
                if (finished) return;
                finished = true;

                // Every failure in this prefetch is dropped without notifying anyone; only an
                // inner data.code of 100000 counts as success.
                if (TextUtils.isEmpty(response)) return;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dataObject = jsonObject.optJSONObject("data");

                    if (dataObject == null) return;
                    if (100000 != dataObject.optInt("code")) return;

                    String token = dataObject.optString("data");
                    // Caching lets a launchVerify for the same pair start the activity without
                    // another request.
                    getTokenCache().put(cacheKey(verifyParam), token);

                    // Posted to the same handler after preload, so it runs once the WebView is set
                    // up; if preload was skipped or failed, webView is null and nothing loads.
                    handler.loadCaptchaPage(token, verifyParam.lang);
                } catch (Throwable t) {
                }
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    public static void launchVerify(HMSliderVerifyParam param, @Nullable SliderVerifyListener callback) {
        final HMSliderVerifyParam verifyParam = param != null ? new HMSliderVerifyParam(param) : null;
        // Each launch gets its own request id, shared by its enter and exit tracking events.
        final String rid = newRequestId();

        VerifyTracker.trackEnterSdk(verifyParam, rid);

        // Checks run in this order: invalid params give 10001, no init gives 10006, busy gives
        // 10004. These paths use notifyResult, which calls the given callback directly and leaves
        // pendingCallback untouched.
        if (verifyParam == null || TextUtils.isEmpty(verifyParam.bizAppId) || TextUtils.isEmpty(verifyParam.sceneId)) {
            VerifyTracker.trackExitSdk(verifyParam, rid, 10001, "参数错误");

            if (callback != null) {
                notifyResult(new HMSliderVerifyData.Builder().setCode(10001).setMessage("参数错误").build(), callback);
            }

            return;
        }

        if (appContext == null) {
            VerifyTracker.trackExitSdk(verifyParam, rid, 10006, "未初始化");

            if (callback != null) {
                notifyResult(new HMSliderVerifyData.Builder().setCode(10006).setMessage("未初始化").build(), callback);
            }

            return;
        }

        if (pendingCallback != null) {
            VerifyTracker.trackExitSdk(verifyParam, rid, 10004, "重复拉起验证码");

            if (callback != null) {
                notifyResult(new HMSliderVerifyData.Builder().setCode(10004).setMessage("重复拉起验证码").build(), callback);
            }

            return;
        }

        // Claimed before the async request, so a second launch made while this one is running is
        // rejected as a duplicate.
        pendingCallback = callback;
        String token = tokenCache.get(buildKey(verifyParam));

        // A cached token skips the request; pendingCallback stays set until finishVerify runs.
        if (!TextUtils.isEmpty(token)) {
            HMSliderVerifyAct.start(appContext, verifyParam, rid, token);
            return;
        }

        applyCaptchaAppId(verifyParam.bizAppId, verifyParam.sceneId, verifyParam.sid, rid, new RpcService.ResponseCallback<String>() {
            // 只处理第一次回调
            private boolean finished = false;

            @Override
            public void onSuccess(String response) {
                if (finished) return;
                finished = true;

                // An empty body, a missing data object and a parse error all map to result 10002,
                // with subcode 2 in the tracked exit payload.
                if (TextUtils.isEmpty(response)) {
                    VerifyTracker.trackGetConfig(verifyParam, rid, 2, "data解析失败");
                    VerifyTracker.trackExitSdk(verifyParam, rid, 10002, errorJson(2, "data解析失败"));
                    finishVerify(new HMSliderVerifyData.Builder().setCode(10002).setMessage("data解析失败").build());
                    return;
                }

                String token;
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int apiCode = jsonObject.optInt("apiCode");
                    // A non-200 apiCode is only tracked; parsing continues and the inner code
                    // decides the result.
                    if (200 != apiCode) {
                        String apiMsg = jsonObject.optString("apiMsg");
                        VerifyTracker.trackGetConfig(verifyParam, rid, apiCode, apiMsg);
                    }

                    JSONObject dataObject = jsonObject.optJSONObject("data");

                    if (dataObject == null) {
                        VerifyTracker.trackGetConfig(verifyParam, rid, 2, "data解析失败");
                        VerifyTracker.trackExitSdk(verifyParam, rid, 10002, errorJson(2, "data解析失败"));
                        finishVerify(new HMSliderVerifyData.Builder().setCode(10002).setMessage("data解析失败").build());
                        return;
                    }

                    int code = dataObject.optInt("code");

                    // Server rejection: unlike the other failures, the caller gets the server's
                    // own code and message, while the tracked exit still uses 10002 with the
                    // server code as subcode.
                    if (100000 != code) {
                        String message = dataObject.optString("message");

                        VerifyTracker.trackGetConfig(verifyParam, rid, code, message);
                        VerifyTracker.trackExitSdk(verifyParam, rid, 10002, errorJson(code, message));
                        finishVerify(new HMSliderVerifyData.Builder().setCode(code).setMessage(message).build());
                        return;
                    }

                    token = dataObject.optString("data");
                } catch (Throwable t) {
                    VerifyTracker.trackGetConfig(verifyParam, rid, 2, "data解析失败");
                    VerifyTracker.trackExitSdk(verifyParam, rid, 10002, errorJson(2, "data解析失败"));
                    finishVerify(new HMSliderVerifyData.Builder().setCode(10002).setMessage("data解析失败").build());
                    return;
                }

                // Success is tracked with 100000, the same inner success code checked above.
                VerifyTracker.trackGetConfig(verifyParam, rid, 100000,"成功");

                getTokenCache().put(cacheKey(verifyParam), token);

                HMSliderVerifyAct.start(getAppContext(), verifyParam, rid, token);
            }

            @Override
            public void onFailure(IOException e) {
                // Network failures use subcode 1, which sets them apart from the parse subcode 2.
                VerifyTracker.trackGetConfig(verifyParam, rid, 1, "网络异常");
                VerifyTracker.trackExitSdk(verifyParam, rid, 10002, errorJson(1, "网络异常"));
                finishVerify(new HMSliderVerifyData.Builder().setCode(10002).setMessage("网络异常").build());
            }
        });
    }

    /**
     * Builds the detail string for exit tracking; errorJson(2, "x") gives
     * {"subcode":2,"message":"x"}.
     */
    public static String errorJson(int code, String message) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("subcode", code);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public static void finishVerify(HMSliderVerifyData result) {
        // The callback is taken and the field cleared before it is invoked, so the result is
        // delivered at most once and a launchVerify started from inside the callback is not
        // rejected as a duplicate.
        if (pendingCallback != null) {
            SliderVerifyListener callback = pendingCallback;
            pendingCallback = null;
            callback.onVerifyData(result);
        }

        // AssetWebInterceptor's cache is cleared whether or not a callback was pending.
        AssetWebInterceptor.clearCache();
    }

    public static void notifyResult(HMSliderVerifyData result, SliderVerifyListener callback) {
        if (callback != null) {
            callback.onVerifyData(result);
        }

        AssetWebInterceptor.clearCache();
    }

    /**
     * cacheKey and buildKey return the same key, so writes from the callbacks and the read in
     * launchVerify match.
     */
    public static String cacheKey(HMSliderVerifyParam param) {
        return buildKey(param);
    }

    /**
     * Joins bizAppId and sceneId with an underscore: bizAppId "a1" and sceneId "s2" give "a1_s2".
     * A null param throws NullPointerException, so callers check it first.
     */
    public static String buildKey(HMSliderVerifyParam param) {
        return param.bizAppId + "_" + param.sceneId;
    }

    public static void applyCaptchaAppId(String bizAppId, String sceneId, String sid, String rid, RpcService.ResponseCallback<String> callback) {
        // A new client is built on each call against the fixed apply endpoint; securityBaseUrl
        // ends with a slash, so the path joins without a double or missing separator.
        VerifyApi api = new HttpClientFactory(appContext)
                .create(VerifyApi.class, CaptchaUrls.securityBaseUrl + "sec/risk-gateway/common/risk_captcha_appid_apply?apiVersion=1.0.0");

        Map<String, Object> params = new HashMap<>();

        params.put("bizAppId", bizAppId);
        params.put("sceneId", sceneId);

        // 设备与SDK信息
        JSONObject extraData = new JSONObject();

        // Any exception here is swallowed, so the request is still sent with whatever fields were
        // added before the failure.
        try {
            extraData.put("sdkVersion", "1.0.6");
            // Each device field falls back to the context-free PackageUtils overload when init has
            // not run.
            extraData.put("appVersion", appContext != null ? PackageUtils.getAppVersion(appContext) : PackageUtils.getAppVersion());
            extraData.put("sysVersion", appContext != null ? PackageUtils.getSysVersion(appContext) : PackageUtils.getSysVersion());
            extraData.put("packageName", appContext != null ? PackageUtils.getPackageName(appContext) : PackageUtils.getPackageName());
            extraData.put("system", "Android");
            extraData.put("model", appContext != null ? PackageUtils.getModel(appContext) : PackageUtils.getModel());
            extraData.put("brand", appContext != null ? PackageUtils.getBrand(appContext) : PackageUtils.getBrand());
            extraData.put("channel", 1);
            extraData.put("accessType", "SDK");

            extraData.put("sid", sid);
            extraData.put("rid", rid);
        } catch (Throwable e) {
        }

        // extraData is sent as a JSON string value inside params, not as a nested object.
        params.put("extraData", extraData.toString());

        // The callback gets the raw body, which both callers parse as JSON and read data.code and
        // data.data from.
        api.postVerify(params, null, callback);
    }

    public static String newRequestId() {
        // A random UUID, so each flow's tracking events can be matched by their rid.
        return UUID.randomUUID().toString();
    }

    /**
     * Handler on the main looper that owns one WebView; its runnables run in the order they were
     * posted, which keeps setup ahead of page loads.
     */
    public static class CaptchaWebHandler extends Handler {
        public WebView webView = null;

        public CaptchaWebHandler(@NonNull Looper looper) {
            super(looper);
        }

        public void preload() {
            post(new Runnable() {
                @Override
                public void run() {
                    // When the config value read here is true, preloading is skipped; a lookup
                    // error leaves it false, so preloading goes ahead.
                    boolean disabled = false;

                    try {
                        disabled = ConfigCenter.getBoolean("slider_verify_preload", false);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    if (disabled) return;

                    try {
                        webView = new WebView(getAppContext());
                        WebSettings settings = webView.getSettings();
                        settings.setDomStorageEnabled(true);
                        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                        settings.setJavaScriptEnabled(true);
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                                // The interceptor may serve the resource locally; a null answer
                                // falls through to the normal network load.
                                WebResourceResponse response = new AssetWebInterceptor().interceptRequest(getAppContext(), url);

                                if (response != null) {
                                    return response;
                                }

                                return super.shouldInterceptRequest(view, url);
                            }

                            @Override
                            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                                // Only GET requests are offered to the interceptor; every other
                                // method goes straight to the default handling.
                                if (request.getMethod().toUpperCase().equals("GET") && request.getUrl() != null) {
                                    String url = request.getUrl().toString();
                                    WebResourceResponse response = new AssetWebInterceptor().interceptRequest(getAppContext(), url);

                                    if (response != null) {
                                        return response;
                                    }
                                }

                                return super.shouldInterceptRequest(view, request);
                            }
                        });

                        // Loads the bare captcha page so its resources are fetched before a token
                        // is known; loadCaptchaPage later reloads it with the appid query.
                        webView.loadUrl(CaptchaUrls.captchaUrl);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }

        public void loadCaptchaPage(String token, String lang) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        // Token "t1" and lang "en" give captchaUrl followed by
                        // ?appid=t1&userLanguage=en.
                        webView.loadUrl(CaptchaUrls.captchaUrl + "?appid=" + token + "&userLanguage=" + lang);
                    }
                }
            });
        }
    }
}
