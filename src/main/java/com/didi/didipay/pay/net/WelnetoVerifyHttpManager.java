/*
 * Wraps IWelnetoVerifyHttpService in a process-wide singleton that builds request maps, sends them
 * and turns each JSON reply into a DidipayVerifyBaseResponse for a VerifyPwdCallback. init stores
 * the application context and creates the RPC client. If a request finds no client,
 * checkInitService creates one from DidipayAPI's context and records an error event. Every request
 * goes through getRpcCallback, which tracks the reply and routes successful replies to onSuccess
 * and rejected replies or network errors to onFailure. Page parameters supply usage_scene and the
 * token, and the stored public key supplies the password encryption fields.
 */
package com.didi.didipay.pay.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.didipay.pay.DidipayAPI;
import com.didi.didipay.pay.model.WelnetoEncKey;
import com.didi.didipay.pay.model.pay.DDPSDKFaceParams;
import com.didi.didipay.pay.model.pay.DDPSDKVerifyPwdPageParams;
import com.didi.didipay.pay.net.response.DidipayVerifyBaseResponse;
import com.didi.didipay.pay.util.WelnetoCovertUtils;
import com.didi.didipay.pay.util.PreferencesUtil;
import com.didi.didipay.pay.util.RSAUtil;
import com.didi.didipay.pay.util.RavenUtils;
import com.didi.didipay.pay.util.UrlUtils;
import com.didi.raven.RavenSdk;
import com.didi.raven.model.RavenRequestTrack;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;

import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Http Manager，需要全局单例
 */
public class WelnetoVerifyHttpManager {

    /**
     * Base URL for the RPC client, and the prefix that UrlUtils.joinUrl adds to each path to form
     * the tracking URL.
     */
    public static final String VERIFY_CONFIG = "https://pay.example/usercenter/app";

    /**
     * Static, so one client serves the singleton. It is replaced on every init and created lazily
     * by checkInitService.
     */
    public static IWelnetoVerifyHttpService mService;
    public static HttpClientFactory mFactory;
    public static final Gson GSON = new Gson();

    /**
     * Supplies usage_scene for most requests and the token. It may stay null until init or
     * setPageParams, and then usage_scene is left out of the maps.
     */
    public DDPSDKVerifyPwdPageParams mPageParams;
    public Context mContext;

    /**
     * The holder class delays building the singleton until getInstance first reads it, because the
     * JVM initializes a class only on first use.
     */
    public static class SingleHolder {
        public static WelnetoVerifyHttpManager mInstance = new WelnetoVerifyHttpManager();
    }

    public static WelnetoVerifyHttpManager getInstance() {
        return SingleHolder.mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Creates the client only when none exists and an application context is available, and seeds
     * missing page params with DidipayAPI's token. The error event, with params serialized by
     * Gson, is recorded each time the client was missing on entry, whether or not creation then
     * succeeded.
     */
    private void checkInitService(String methodName, Object params) {
        if (mService == null) {
            Context context = DidipayAPI.getApplicationContext();
            String token = DidipayAPI.getToken();
            if (context != null) {
                if (mPageParams == null) {
                    mPageParams = new DDPSDKVerifyPwdPageParams();
                    mPageParams.token = token;
                }
                mFactory = new HttpClientFactory(context);
                mService = mFactory.create(IWelnetoVerifyHttpService.class, VERIFY_CONFIG);
                RavenUtils.trackEvent("WelnetoVerifyHttpManager_init_from_checkInitService", WelnetoCovertUtils.objToMap(params));
            }

            Map<String, Object> ravenMap = new HashMap<>();
            ravenMap.put("r_params", GSON.toJson(params));
            ravenMap.put("r_method_name", methodName);
            ravenMap.put("r_token", token);
            ravenMap.put("r_type", "rpcServiceInitError");
            RavenSdk.getInstance().trackError("1193", "WelneToVerifyHttpManager_null_rpc_service", ravenMap);
        }
    }

    /**
     * Reads mContext, so it must run after mContext is set, as both init overloads do.
     */
    private void createFactory() {
        mFactory = new HttpClientFactory(mContext);
        mService = mFactory.create(IWelnetoVerifyHttpService.class, VERIFY_CONFIG);
    }

    public void init(Context context, DDPSDKVerifyPwdPageParams params) {
        // Keeping only the application context stops this long-lived singleton from holding an
        // Activity.
        mContext = context.getApplicationContext();
        mPageParams = params;
        createFactory();
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        createFactory();
    }

    public void setPageParams(DDPSDKVerifyPwdPageParams params) {
        mPageParams = params;
    }

    /**
     * Returns an empty string rather than null when no page params or token are known.
     */
    public String getToken() {
        return (mPageParams != null && mPageParams.token != null) ? mPageParams.token : "";
    }

    /**
     * Adapts RPC replies to VerifyPwdCallback; requestUrl and params are used only for tracking.
     * With a null callback both paths do nothing, tracking included. A reply with no errno or
     * errmsg field yields errno 0 and errmsg "" through the optInt and optString defaults, and
     * isSuccess then decides the route.
     */
    private RpcService.ResponseCallback<JSONObject> getRpcCallback(final String requestUrl, final Map<String, Object> params, final VerifyPwdCallback callback, final RavenRequestTrack track) {
        return new RpcService.ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                if (callback != null) {
                    DidipayVerifyBaseResponse response = new DidipayVerifyBaseResponse();
                    response.errno = json.optInt("errno");
                    response.errmsg = json.optString("errmsg");
                    response.data = json.optJSONObject("data");
                    track.track("1193", "", response);
                    if (response.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFailure(response.errno, response.errmsg);
                        RavenUtils.trackRequestError(requestUrl, params, response.errno, response);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Transport failures are reported with code -1, the same code verifyPassword uses
                // when it cannot encrypt the password.
                if (callback != null) {
                    Map<String, Object> ravenMap = new HashMap<>();
                    ravenMap.put("r_url", requestUrl);
                    ravenMap.put("r_params", GSON.toJson(params));
                    ravenMap.put("r_type", "networkError");
                    RavenSdk.getInstance().trackError("1193", requestUrl, e, ravenMap);

                    callback.onFailure(-1, "网络请求失败");
                }
            }
        };
    }

    /**
     * Builds the request from usage_scene and the stored public key. The password is added only
     * when RSA-encrypted, which needs enc_alg_type 1 and non-empty key text. An encryption
     * exception is printed and leaves pay_password absent, and the check below turns that into a
     * local failure.
     */
    public void verifyPassword(String psd, VerifyPwdCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (mPageParams != null) {
            params.put("usage_scene", mPageParams.usageScene);
        }

        WelnetoEncKey publicKey = PreferencesUtil.getInstance(mContext).getPublicKey();
        if (publicKey != null) {
            params.put("enc_key_id", publicKey.enc_key_id);
            params.put("enc_alg_type", publicKey.enc_alg_type);
            if (publicKey.enc_alg_type == 1 && !TextUtils.isEmpty(publicKey.enc_key)) {
                try {
                    params.put("pay_password", RSAUtil.encrypt(psd, publicKey.enc_key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // the password goes out only under the wallet's key: without it the check fails here
        if (!params.containsKey("pay_password")) {
            if (callback != null) {
                callback.onFailure(-1, "网络请求失败");
            }
            return;
        }

        String url = UrlUtils.joinUrl(VERIFY_CONFIG, "user/api/pay/password/verify");
        // the password stays out of the tracked and logged parameters
        HashMap<String, Object> trackParams = new HashMap<>(params);
        trackParams.remove("pay_password");
        RavenRequestTrack track = new RavenRequestTrack(url, trackParams);
        // Receives the map without the password, so the error event never records it.
        checkInitService("verifyPassword", trackParams);
        // The server gets params with pay_password, while the callback tracks only trackParams.
        mService.verifyPassword(params, getRpcCallback(url, trackParams, callback, track));
    }

    /**
     * Sends only usage_scene, or an empty body when no page params are set.
     */
    public void getPsdEncryptKey(VerifyPwdCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (mPageParams != null) {
            params.put("usage_scene", mPageParams.usageScene);
        }
        String url = UrlUtils.joinUrl(VERIFY_CONFIG, "user/api/pay/password/get_enc_key");
        RavenRequestTrack track = new RavenRequestTrack(url, params);
        checkInitService("getPsdEncryptKey", params);
        mService.getPsdEncryptKey(params, getRpcCallback(url, params, callback, track));
    }

    public void getPsdCtrlInfo(VerifyPwdCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (mPageParams != null) {
            params.put("usage_scene", mPageParams.usageScene);
        }

        // Only the key id is sent here, not the algorithm type.
        WelnetoEncKey publicKey = PreferencesUtil.getInstance(mContext).getPublicKey();
        if (publicKey != null) {
            params.put("enc_key_id", publicKey.enc_key_id);
        }

        String url = UrlUtils.joinUrl(VERIFY_CONFIG, "user/api/pay/password/ctrl");
        RavenRequestTrack track = new RavenRequestTrack(url, params);
        checkInitService("getPsdCtrlInfo", params);
        mService.getPsdCtrlInfo(params, getRpcCallback(url, params, callback, track));
    }

    /**
     * Both arguments are annotated non-null. The face fields are copied as they are, and os_type
     * is sent as the string "2".
     */
    public void authenticate(@NonNull DDPSDKFaceParams params, @NonNull VerifyPwdCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("usage_scene", params.usageScene);
        map.put("client_source", params.clientSource);
        map.put("app_source", params.appSource);
        map.put("os_type", String.valueOf(2));
        map.put("app_version", Omega.getAppVersion());
        String requestUrl = UrlUtils.joinUrl(VERIFY_CONFIG, "/user/api/user/authenticate/apply");
        RavenRequestTrack track = new RavenRequestTrack(requestUrl, map);
        checkInitService("authenticate", map);
        mService.authenticate(map, getRpcCallback(requestUrl, map, callback, track));
    }

    public void faceNotify(String sessionId, VerifyPwdCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("session_id", sessionId);
        // auth_type is sent as the integer 1, while authenticate sends os_type as a string.
        map.put("auth_type", 1);
        String requestUrl = UrlUtils.joinUrl(VERIFY_CONFIG, "/user/api/user/auth/result/notify");
        RavenRequestTrack track = new RavenRequestTrack(requestUrl, map);
        checkInitService("faceNotify", map);
        mService.notify(map, getRpcCallback(requestUrl, map, callback, track));
    }

    /**
     * Sends the caller's map unchanged, so the caller supplies every field. checkInitService runs
     * before the track is built.
     */
    public void signed(HashMap<String, Object> params, VerifyPwdCallback callback) {
        checkInitService("signed", params);
        RavenRequestTrack track = new RavenRequestTrack("user/api/pay/password/verify", params);
        mService.assignedPayChannel(params, getRpcCallback("user/api/pay/password/verify", params, callback, track));
    }

    /**
     * errorCode is the server errno for rejected replies and -1 for local or network failures.
     * errorMsg is then either errmsg or the fixed network-failure message.
     */
    public interface VerifyPwdCallback {
        void onSuccess(DidipayVerifyBaseResponse response);
        void onFailure(int errorCode, String errorMsg);
    }
}
