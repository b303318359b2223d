/*
 * Runs a withholding-sign flow around one shared instance. startSign stores its arguments and
 * callback in fields, then requestBindSign posts them to the withholdSign endpoint. Depending on
 * errno, the callback gets success at once, or failure, or startSignPage opens the returned sign
 * URL and registers a local broadcast receiver. When that broadcast arrives, the receiver
 * unregisters itself and starts polling withholdPollingQuery. handlePollingResult keeps polling
 * until sign_status is 1 or the pollingTimes counter reaches its limit. Every step reads the same
 * mutable fields, so a second startSign during a running flow overwrites channelId, callback and
 * the token used by later requests.
 */
package app.pay.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.payment.base.net.HttpError;
import com.didi.payment.base.net.HttpRequest;
import com.didi.payment.hummer.config.UPContext;
import com.didi.payment.hummer.net.UPNetwork;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.didi.raven.RavenSdk;

import device.info2.PackageUtils;

import pay.http.callback.HttpCallback2;
import pay.http.impl.HttpServiceImpl;

import base.common.track.ErrorTracker;
import base.common.util.Logger;

import login.api.OneLoginFacade;

import e.g.j0.jsbridge.FusionCallback;

import pay.hummer.HummerManager;
import pay.util.DiagnosticUtil;
import pay.util.RequestParams;
import pay.util.RavenTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaySignManager {

    /**
     * Double-checked singleton; volatile makes a fully constructed instance visible to other
     * threads once it is assigned.
     */
    public static volatile PaySignManager instance;
    /**
     * Set only after HttpServiceImpl has been given its client, so a throwing init leaves it false
     * and the next init call tries again.
     */
    public static volatile boolean initialized = false;

    public Context context;
    public FusionCallback callback;
    /**
     * Poll counter: it starts at 1, is incremented after each follow-up poll is issued, and is
     * reset to 1 when polling ends in success, in exhaustion or in a transport failure.
     */
    public int pollingTimes = 1;
    // 绑定方式
    public String bindType = "";
    // 支付方式
    public String channelId = "";
    // 业务线
    public String productLine = "";
    // 业务sign
    public String productLineSign = "";
    // token，为空时使用登录token
    public String token;

    /**
     * Only the first caller's context is kept; later calls ignore their argument. init runs before
     * construction, so the HTTP service is ready before any request from this instance.
     */
    public static final PaySignManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PaySignManager.class) {
                if (instance == null) {
                    init(context);
                    instance = new PaySignManager(context);
                }
            }
        }
        return instance;
    }

    public PaySignManager(Context context) {
        this.context = context;
    }

    /**
     * Converts a loosely typed map into an HttpRequest. path and baseURL become null when absent,
     * and headers and body are copied into new HashMaps only when present. Returns null for a null
     * map, or when conversion throws after both trackers have recorded the error, so every caller
     * must check for null.
     */
    public static HttpRequest buildRequest(Map<String, Object> map) {
        RequestParams expr = null;
        if (map == null) {
            return null;
        }
        HttpRequest httpRequest = null;
        try {
            expr = new RequestParams(map);
            HttpRequest httpRequest2 = new HttpRequest();
            httpRequest2.path = expr.getString("path", null);
            httpRequest2.baseURL = expr.getString("baseURL", null);
            if (expr.getMap("headers") != null) {
                httpRequest2.headers = new HashMap(expr.getMap("headers"));
            }
            if (expr.getMap("body") != null) {
                httpRequest2.body = new HashMap(expr.getMap("body"));
            }
            httpRequest = httpRequest2;
        } catch (Exception exception) {
            ErrorTracker.getInstance().newEvent("hummer_error", "convert error.", "").withThrowable(exception).send();
            RavenTracker.trackError2("convert error", DiagnosticUtil.getStackTraceString(exception));
        }
        return httpRequest;
    }

    /**
     * Builds the payload handed to the FusionCallback: code is 1 or 0, message is a fixed success
     * or failure text, and info is "" for null data or otherwise the output of GsonUtil.toJson.
     * For example, a failure with an HttpError carries that error's JSON in info.
     */
    private JSONObject buildResultJson(boolean success, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", success ? 1 : 0);
            json.put("message", success ? "签约成功" : "签约失败");
            json.put("info", data == null ? "" : GsonUtil.toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * A new map is built on each call, so one request's headers never leak into another request.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("DidiCashier-Version", "5.2.9");
        headers.put("mfe_biz_from", "cashier");
        return headers;
    }

    private void requestBindSign(String bindType, String channelId) {
        try {
            Map<String, Object> params2 = new HashMap<>();
            Map<String, String> headers = buildHeaders();
            Map<String, Object> body = new HashMap<>();
            // Uses the token given to startSign; TextUtils.isEmpty treats both null and "" as
            // empty, and in either case the login store's token is sent.
            body.put("token", TextUtils.isEmpty(token) ? OneLoginFacade.getStoreApi().getToken() : token);
            body.put("bind_type", bindType);
            body.put("channel_id", channelId);
            body.put("datatype", "1");
            body.put("suuid", PackageUtils.getSuuid());
            String returnUrl = "payreturn://" + PackageUtils.getSchemeHost() + "_financial_cashier_alipay_pay_back";
            body.put("return_url", returnUrl);
            body.put("appversion", UPContext.getVersionName(context));
            body.put("product_line", productLine);
            body.put("product_line_sign", productLineSign);
            params2.put("baseURL", "https://wallet-api.example");
            params2.put("path", "/web_wallet/passenger/withholdSign");
            params2.put("headers", headers);
            params2.put("body", body);
            final HttpRequest httpRequest = buildRequest(params2);
            if (httpRequest == null) {
                return;
            }
            // Plain concatenation, so baseURL must not end with "/" when path begins with one.
            final String url = httpRequest.baseURL + httpRequest.path;
            Logger.info("HummerBase", "UPNetwork", "invoke post, url = " + url);
            HttpServiceImpl.getInstance().getWithErrorHandling(url, httpRequest.headers, httpRequest.body, new HttpCallback2() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        RavenSdk.getInstance().trackRequest("YOUR_RAVEN_APP_ID", httpRequest.path,
                                "", httpRequest.body, data, 0L, System.currentTimeMillis(), 0);

                        // The cast assumes a JSONObject payload; any other type throws
                        // ClassCastException, which the catch below reports as a failure carrying
                        // the exception.
                        JSONObject json = (JSONObject) data;
                        // optInt returns 0 when errno is missing, so such a response takes the
                        // same branch as errno 0 and then requires sign_url_new.
                        int returnCode = json.optInt("errno");
                        // There are three outcomes: 10608 reports success without opening a page,
                        // 0 opens the sign page, and any other value reports failure.
                        if (10608 == returnCode) {
                            if (callback != null) {
                                callback.onCallBack(buildResultJson(true, null));
                            }
                        } else {
                            if (returnCode == 0) {
                                // getString throws JSONException when sign_url_new is absent,
                                // which lands in the catch and reports failure.
                                String redirectUrl = json.getString("sign_url_new");
                                startSignPage(redirectUrl);
                            } else {
                                if (callback != null) {
                                    callback.onCallBack(buildResultJson(false, null));
                                }
                            }
                        }
                    } catch (Exception e) {
                        reportSignError(e);
                        if (callback != null) {
                            callback.onCallBack(buildResultJson(false, e));
                        }
                    }
                }

                // Transport failures are tracked and reported to the callback as failure.
                @Override
                public void onFailure(HttpError error) {
                    String errMsg = UPNetwork.getErrMsg(error, url);
                    RavenTracker.trackError2("onFailure", errMsg);
                    if (callback != null) {
                        callback.onCallBack(buildResultJson(false, error));
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building or sending the request are only reported to Raven here; the
            // callback is not invoked for them.
            reportSignError(e);
        }
    }

    /**
     * Sends one poll for the current flow, carrying the counter value at the moment the body is
     * built.
     */
    private void requestPolling(String channelId) {
        try {
            Map<String, Object> params2 = new HashMap<>();
            final Map<String, String> headers = buildHeaders();
            Map<String, Object> body = new HashMap<>();
            body.put("token", TextUtils.isEmpty(token) ? OneLoginFacade.getStoreApi().getToken() : token);
            body.put("polling_times", pollingTimes);
            body.put("channel_id", channelId);
            body.put("suuid", PackageUtils.getSuuid());
            body.put("appversion", UPContext.getVersionName(context));
            body.put("productline", productLine);
            body.put("product_line_sign", productLineSign);
            params2.put("baseURL", "https://wallet-api.example");
            params2.put("path", "/web_wallet/passenger/withholdPollingQuery");
            params2.put("headers", headers);
            params2.put("body", body);
            final HttpRequest httpRequest = buildRequest(params2);
            if (httpRequest == null) {
                return;
            }
            final String url = httpRequest.baseURL + httpRequest.path;
            Logger.info("HummerBase", "UPNetwork", "invoke post, url = " + url);
            HttpServiceImpl.getInstance().post(url, httpRequest.headers, httpRequest.body, new HttpCallback2() {
                @Override
                public void onSuccess(Object object) {
                    // The result is handled before this response is tracked, so any follow-up poll
                    // is already issued by the time tracking runs.
                    handlePollingResult(object);
                    RavenSdk.getInstance().trackRequest("YOUR_RAVEN_APP_ID", httpRequest.path,
                            "", httpRequest.body, object, 0L, System.currentTimeMillis(), 0);
                }

                @Override
                public void onFailure(HttpError error) {
                    String errMsg = UPNetwork.getErrMsg(error, url);
                    RavenTracker.trackError2("onFailure", errMsg);
                    if (callback != null) {
                        callback.onCallBack(buildResultJson(false, error));
                    }
                    // A transport failure ends polling, and the reset lets the next flow start
                    // counting from 1.
                    pollingTimes = 1;
                }
            });
        } catch (Exception e) {
        }
    }

    private void handlePollingResult(Object result) {
        // A null result or one that is not a JSONObject is ignored, as is any result when callback
        // is null. In those cases no further poll is sent and pollingTimes keeps its value.
        if (result != null && result instanceof JSONObject) {
            JSONObject json = (JSONObject) result;
            int sign_status = json.optInt("sign_status");
            if (callback != null) {
                // optInt gives 0 when sign_status is missing, so such a response counts as not yet
                // signed.
                if (sign_status == 1) {
                    callback.onCallBack(buildResultJson(true, result));
                    pollingTimes = 1;
                } else if (pollingTimes < 11) {
                    requestPolling(channelId);
                    pollingTimes++;
                } else {
                    callback.onCallBack(buildResultJson(false, result));
                    pollingTimes = 1;
                }
            }
        }
    }

    /**
     * Kept as a field so that the same object is registered by startSignPage and unregistered
     * here; unregistering first means a repeated broadcast cannot start a second polling chain.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receivedContext, Intent receivedIntent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            requestPolling(channelId);
        }
    };

    /**
     * The receiver is registered before the activity starts, so a return broadcast cannot arrive
     * unheard. The intent carries only data, so Android picks the handler from the URL's scheme.
     */
    private void startSignPage(String redirectUrl) {
        try {
            IntentFilter mFilter = new IntentFilter("com.garmetro.action.EXTERNAL_INTENT");
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, mFilter);
            Intent intent = new Intent();
            intent.setData(Uri.parse(redirectUrl));
            // Required when starting an activity from a Context that is not an Activity, such as
            // the application context held by the singleton.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If launching fails, the receiver is removed so a later broadcast does not start
            // polling for a flow that has already been reported as failed.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            if (callback != null) {
                callback.onCallBack(buildResultJson(false, e));
            }
        }
    }

    /**
     * Gives HttpServiceImpl the client from HummerManager once per process; getInstance calls this
     * before creating the instance.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        HttpServiceImpl.getInstance().init(context, HummerManager.createHttpClient());
        initialized = true;
    }

    /**
     * Sends the user id and the full stack trace to Raven as one event.
     */
    private void reportSignError(Throwable e) {
        Map<String, Object> uploadParams = new HashMap<>();
        uploadParams.put("uid", OneLoginFacade.getStoreApi().getUid());
        uploadParams.put("errmsg", DiagnosticUtil.getStackTraceString(e));
        RavenSdk.getInstance().trackEvent("YOUR_RAVEN_APP_ID", "tech_alipay_sign_error", uploadParams);
    }

    /**
     * Entry point of the flow. Every argument is stored in a field, because the asynchronous
     * callbacks, the receiver and the polling read them later rather than taking parameters.
     */
    public void startSign(String bindType, String channelId, String productLine, String productLineSign, String token, FusionCallback callback) {
        this.bindType = bindType;
        this.channelId = channelId;
        this.callback = callback;
        this.productLine = productLine;
        this.productLineSign = productLineSign;
        this.token = token;

        requestBindSign(bindType, channelId);
    }
}
