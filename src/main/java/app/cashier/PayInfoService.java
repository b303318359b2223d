/*
 * Queries an order's basic pay info over HTTP and listens for pay pushes, reporting both through a
 * PayInfoCallback. queryPayInfo stores the callback, builds the body with buildParams, and posts
 * the request. It hands success or failure to sendResult, which parses the result on AsyncExecutor
 * and calls the callback, and then it registers a push listener. Push messages reuse the stored
 * payCallback and the resultCache map. A single static sPushListener keeps one push registration
 * across all instances, so pushes reach only the service that queried most recently.
 */
package app.cashier;

import android.content.Context;

import com.didi.drouter.annotation.Service;
import com.didi.pay.activity.HummerOneCarExternalActivity;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.pay.orderinfo.BasicPayInfo;
import com.didi.payment.base.net.HttpError;
import com.didi.payment.base.net.HttpRequest;
import com.didi.payment.hummer.net.UPNetwork;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.didi.raven.RavenSdk;
import com.didi.sdk.push.manager.DPushType;
import com.didi.sdk.util.SystemUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.wire.Wire;

import app.map.MapMarker;
import app.pay.web.ActivityStack;
import app.payinfo.PayInfoCallback;
import app.payinfo.PayInfoProvider;
import app.push.dispatch.PushListener;
import app.push.dispatch.PushManager;
import app.push.dispatch.PushMessage2;
import app.push.proto.PushResponse;
import device.info2.PackageUtils;
import base.common.util.CommonParams;
import pay.config.ServiceUrls;
import pay.http.callback.HttpCallback2;
import pay.http.impl.HttpServiceImpl;
import pay.util.AsyncExecutor;
import pay.util.CashierConfigUtil;
import pay.util.RavenTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收银台请求协议提供者
 * 查询payBasicInfo和推送相关协议
 */
@Service(function = PayInfoProvider.class)
public class PayInfoService implements PayInfoProvider {
    /**
     * Set by each queryPayInfo; the push listener reads it, so pushes go to this instance's most
     * recent callback.
     */
    public PayInfoCallback payCallback;

    /**
     * Reused for every push: the same map goes to the callback each time, with its keys
     * overwritten.
     */
    public HashMap<String, Object> resultCache = new HashMap<>();

    public PushListener pushListener;
    /**
     * Static, so a new registration can remove the previous one, even one made by another
     * instance.
     */
    private static PushListener sPushListener;

    /**
     * 查询收银台收款信息
     */
    @Override
    public void queryPayInfo(final Context context, final String orderId, final String productId, final PayInfoCallback callback) {
        // Stored before the request, so pushes that arrive while it is in flight can already
        // report.
        payCallback = callback;
        RavenTracker.trackStart(MapMarker.START_TAG);
        final long startTime = System.currentTimeMillis();
        Map<String, Object> requestMap = new HashMap<>();
        Map<String, String> params = buildParams(context, orderId, productId);
        requestMap.put("baseURL", ServiceUrls.of(0).getBaseUrl());
        requestMap.put("path", "/gulfstream/pay/v1/client/getPayBasicInfo");
        Map<String, String> headers = new HashMap<>();
        headers.put("DidiCashier-Version", "5.2.9");
        requestMap.put("headers", headers);
        requestMap.put("body", params);
        final HttpRequest httpRequest = UPNetwork.convertToHttpRequest(requestMap);
        // A null request means the map could not be converted; in that case only a network_error
        // event is tracked and the callback is never called.
        if (httpRequest != null) {
            final String url = httpRequest.baseURL + httpRequest.path;
            HttpServiceImpl.getInstance().post(url, httpRequest.headers, httpRequest.body, new HttpCallback2() {
                @Override
                public void onSuccess(Object result) {
                    // The result goes to the callback before the request is tracked with its start
                    // and end times.
                    sendResult(callback, result);
                    RavenSdk.getInstance().trackRequest("RAVEN_APP_ID", httpRequest.path, "", httpRequest.body, result, startTime, System.currentTimeMillis(), 0);
                }

                @Override
                public void onFailure(HttpError error) {
                    // The HttpError itself is forwarded, so handleHttpResult reports it as a
                    // failure.
                    sendResult(callback, error);
                    RavenTracker.trackError2("onFailure", UPNetwork.getErrMsg(error, url));
                }
            });
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("msg", "invoke get failed, request not valid");
            RavenTracker.trackEvent2("network_error", map);
        }
        // Runs on every query, even when the request could not be built. Each call replaces the
        // listener of the previous query, of this or another instance.
        registerPushListener();
    }

    public static Map<String, String> buildParams(Context context, String orderId, String pidStr) {
        Map<String, String> params = new HashMap<>();
        params.put("vcode", "" + PackageUtils.getVersionCode(context));
        params.put("appversion", PackageUtils.getVersionName(context));
        // Only lang and token are read from the common params.
        Map<String, String> commonParams = CommonParams.getParams(context, Arrays.asList("lang", "token"));
        params.put("channel", SystemUtil.getChannelId());
        params.put("datatype", "1");
        // _t and nonce_str both take the current time, and uuid and suuid get the same uuid.
        params.put("_t", "" + PackageUtils.getCurrentTime(context));
        params.put("oid", orderId);
        params.put("product_id", pidStr);
        params.put("token", commonParams.get("token"));
        params.put("nonce_str", "" + PackageUtils.getCurrentTime(context));
        params.put("uuid", PackageUtils.getUuid());
        params.put("suuid", PackageUtils.getUuid());
        params.put("lang", commonParams.get("lang"));
        params.put("app_uni_id", PackageUtils.getAppUniId(context));
        params.put("tc_terminal", CashierConfigUtil.getTerminalConfig(PackageUtils.getAppUniId(context)));
        return params;
    }

    public static void handleHttpResult(final PayInfoCallback callback, final Object result) {
        // Without a callback or a result, only a network_error event is tracked.
        if (callback != null && result != null) {
            // Parsing and the callback run on AsyncExecutor, not inside the HTTP callback.
            AsyncExecutor.post(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, Object> map = new HashMap<>();
                    // Only a JSONObject counts as success: it is parsed to BasicPayInfo, and
                    // payStatus, downgrade and blockType are passed on with true. Any other
                    // object, such as an HttpError, is sent as JSON under err with false.
                    if (result instanceof JSONObject) {
                        final BasicPayInfo data = (BasicPayInfo) GsonUtil.fromJson(result.toString(), new TypeToken<BasicPayInfo>() {
                        }.getType());
                        map.put("payStatus", data.payStatus);
                        map.put("downgrade", data.downgrade);
                        map.put("blockType", data.blockType);
                        callback.onResult(true, map);
                    } else {
                        map.put("err", GsonUtil.toJson(result));
                        callback.onResult(false, map);
                    }
                }
            });
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("msg", "handleHttpResult failed, callback or object not valid");
            RavenTracker.trackEvent2("network_error", map);
        }
    }

    public static void sendResult(PayInfoCallback callback, Object result) {
        handleHttpResult(callback, result);
    }


    private void registerPushListener() {
        // Removes the previous listener first, so at most one listener from this class is
        // registered at a time.
        if (sPushListener != null) {
            PushManager.getInstance().unregisterPush(sPushListener);
        }
        pushListener = new PushListener() {

            @Override
            public DPushType getPushType() {
                return DPushType.TENCENT_PUSH;
            }

            @Override
            public String getTopic() {
                //推送主题：2304
                return String.valueOf(2304);
            }

            @Override
            public void onMessage(PushMessage2 bizMessage) {
                // Messages without a payload, or ones that arrive before any query has set
                // payCallback, are ignored.
                if (bizMessage != null && bizMessage.getPayload() != null && payCallback != null) {
                    try {
                        // The payload is decoded as a PushResponse; if decoding fails, the stack
                        // trace is printed and the message is dropped.
                        final PushResponse response = new Wire().parseFrom(bizMessage.getPayload(), PushResponse.class);
                        AsyncExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                // A missing code falls back to PushResponse.DEFAULT_CODE.
                                int code = Wire.get(response.code, PushResponse.DEFAULT_CODE);
                                // Code 2 is dropped while a pay activity is on top; any other
                                // code, or code 2 on another screen, is reported.
                                if (isPayActivityTop() && code == 2) {
                                    return;
                                }

                                if (resultCache == null) {
                                    resultCache = new HashMap<>();
                                }
                                //推送成功
                                resultCache.put("oid", Wire.get(response.orderId, ""));
                                resultCache.put("code", code);
                                resultCache.put("msg", Wire.get(response.message, ""));
                                // Push results always report true; the outcome travels in the code
                                // entry.
                                payCallback.onResult(true, resultCache);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        sPushListener = pushListener;
        PushManager.getInstance().registerPush(pushListener);
    }

    private boolean isPayActivityTop() {
        // True only when the top of the activity stack is a HummerPayActivity or a
        // HummerOneCarExternalActivity.
        return ActivityStack.getInstance() != null &&
                ActivityStack.getInstance().peek() != null &&
                (
                        (ActivityStack.getInstance().peek() instanceof HummerPayActivity) ||
                                (ActivityStack.getInstance().peek() instanceof HummerOneCarExternalActivity)
                );
    }
}
