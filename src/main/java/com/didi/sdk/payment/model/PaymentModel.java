/*
 * Builds request maps for the payment RPC calls and sends them through a PayRpcService obtained
 * from the base model at baseUrl. Every request starts from buildParams, which adds the order, the
 * token and an attach JSON string that CommonParam makes from device, location, client type and
 * app version; some calls then add one key of their own. queryPayResult wraps the caller's
 * callback in a stateful callback. While the payment is still pending, that callback polls again
 * on a timer up to a retry limit, and the caller sees only the final outcome.
 */
package com.didi.sdk.payment.model;

import android.content.Context;
import android.os.CountDownTimer;

import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.PayInfo;
import com.didi.sdk.payment.net.entity.RpcCoupons;
import com.didi.sdk.payment.net.entity.RpcCreatePay;
import com.didi.sdk.payment.net.entity.RpcPay;
import com.didi.sdk.payment.net.entity.RpcPayResult;
import com.didi.sdk.payment.net.entity.RpcPayment;
import com.google.gson.Gson;

import org.foundation.kit.rpc.RpcService;
import device.info2.PackageUtils;
import app.payment.sdk.base.model.BaseModel;
import app.payment.sdk.base.model.NetCallback;
import lib.sdk.payment.base.constant.LightEvent;
import pay.api.PaymentApi;
import pay.rpc.PayRpcService;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

@Deprecated
public class PaymentModel extends BaseModel implements PaymentApi {

    /**
     * Read on every call to getService, so assigning a new value redirects all later requests from
     * every instance.
     */
    public static String baseUrl = "https://api.example";

    public PaymentModel(Context context) {
        super(context);
    }

    /**
     * A null param gives an empty map, so the request goes out with no order, token or attach
     * keys; otherwise attach holds the Gson JSON of a CommonParam built from the same param.
     */
    private HashMap<String, Object> buildParams(WelneToData.Param param) {
        HashMap<String, Object> params = new HashMap<>();
        if (param != null) {
            params.put("order", param.order);
            params.put("token", param.token);
            CommonParam commonParam = new CommonParam(param, getContext());
            String json = CommonParam.toJson(commonParam);
            params.put("attach", json);
        }
        return params;
    }

    @Override
    public void queryPayment(WelneToData.Param param, RpcService.ResponseCallback<RpcPayment> callback) {
        HashMap<String, Object> params = buildParams(param);
        getService(PayRpcService.class, baseUrl).queryPayment(params, callback);
    }

    @Override
    public void calculatePay(WelneToData.Param param, CalculationInfo calculationInfo, RpcService.ResponseCallback<RpcPay> callback) {
        HashMap<String, Object> params = buildParams(param);
        // calculationInfo is dereferenced without a check, so it must not be null; its JSON goes
        // under the calc key.
        params.put("calc", calculationInfo.toJson2());
        getService(PayRpcService.class, baseUrl).calculatePay(params, callback);
    }

    /**
     * Client context sent as the attach JSON. Gson writes its public fields and by default leaves
     * out null ones, so a missing deviceId, locator or GeoInfo just drops those keys.
     */
    public static class CommonParam implements Serializable {
        public String deviceNo;
        public String geoLng;
        public String geoLat;
        public String clientType;
        public String appVersion;

        public static String toJson(CommonParam param) {
            return param.toJsonString();
        }

        private String toJsonString() {
            return new Gson().toJson(this);
        }

        public CommonParam(WelneToData.Param param, Context context) {
            if (param != null) {
                deviceNo = param.deviceId;
                if (param.locator != null) {
                    WelneToData.GeoInfo geoInfo = param.locator.getGeoInfo();
                    if (geoInfo != null) {
                        geoLng = geoInfo.longitude;
                        geoLat = geoInfo.latitude;
                    }
                }
            }
            // These two are filled whatever param holds, including null.
            this.clientType = LightEvent.CLIENT_TYPE;
            this.appVersion = PackageUtils.getVersionName(context);
        }
    }

    @Override
    public void queryPayResult(final WelneToData.Param param, final NetCallback<RpcPayResult> callback) {
        final HashMap params = buildParams(param);
        getService(PayRpcService.class, baseUrl).queryPay(params,
                new NetCallback<RpcPayResult>() {

                    // These counters live in the anonymous callback, which is reused for every
                    // retry, so retryCount keeps counting across polls; the defaults allow 16
                    // queries in all, spaced 3000 ms apart.
                    int retryCount = 0;

                    int MAX_RETRY_COUNT = 16;

                    int retryIntervalMs = 3000;

                    @Override
                    public void onFailure(IOException e) {
                        // A transport failure counts toward the same retry limit as a pending
                        // status.
                        scheduleRetry(e);
                    }

                    @Override
                    public void onSuccess(RpcPayResult result) {
                        // Only errno 0 with data is examined further: status 1 delivers the
                        // result, 0 means still pending and schedules another poll, and -1 reports
                        // errmsg through onError; any other status returns without calling the
                        // caller. A nonzero errno or missing data goes straight to onError.
                        if (result.errno == 0 && result.data != null) {
                            if (result.data.status == 1) {
                                callback.onResult(result);
                            } else if (result.data.status == 0) {
                                scheduleRetry(new IOException(result.errmsg));
                            } else if (result.data.status == -1) {
                                callback.onError(new IOException(result.errmsg));
                            }
                        } else {
                            callback.onError(new IOException(result.errmsg));
                        }
                    }

                    private void scheduleRetry(IOException e) {
                        // When both queryTimes and queryInterval differ from -1 they replace the
                        // defaults: queryTimes 3 and queryInterval 2 give a limit of 4 and a 2000
                        // ms wait, so the first query plus 3 retries run before onFailure is
                        // reported.
                        if (param.queryTimes != -1 && param.queryInterval != -1) {
                            MAX_RETRY_COUNT = param.queryTimes + 1;
                            retryIntervalMs = param.queryInterval * 1000;
                        }
                        retryCount++;
                        // The limit is compared by equality after the increment, and the caller
                        // receives the last exception, which for a pending status wraps its
                        // errmsg.
                        if (retryCount == MAX_RETRY_COUNT) {
                            callback.onFailure(e);
                        } else {
                            final NetCallback<RpcPayResult> retryCallback = this;
                            // A CountDownTimer whose interval equals its length acts as a one-shot
                            // delay: onTick does nothing, and onFinish resends the same params map
                            // with this same callback, so the counter carries over.
                            new CountDownTimer(retryIntervalMs, retryIntervalMs) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    PaymentModel.this.getService(PayRpcService.class, baseUrl)
                                            .queryPay(params, (RpcService.ResponseCallback) retryCallback);
                                }
                            }.start();
                        }
                    }
                });
    }

    @Override
    public void queryCoupons(WelneToData.Param param, String paging, RpcService.ResponseCallback<RpcCoupons> callback) {
        HashMap<String, Object> params = buildParams(param);
        params.put("paging", paging);
        getService(PayRpcService.class, baseUrl).queryCoupons(params, callback);
    }

    @Override
    public void createPay(WelneToData.Param param, PayInfo.Pay pay, RpcService.ResponseCallback<RpcCreatePay> callback) {
        HashMap<String, Object> params = buildParams(param);
        // A null pay is still put under the pay key, mapped to null.
        params.put("pay", pay != null ? pay.toJson3() : null);
        getService(PayRpcService.class, baseUrl).createPay(params, callback);
    }
}
