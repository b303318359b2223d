package com.didi.didipay.pay.net;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import lib.net.rpc.codec.JsonEncoder;
import lib.net.rpc.codec.JsonObjectParser;
import lib.net.rpc.http.client.request.annotation.ContentType;
import lib.net.rpc.service.RpcService;
import lib.net.rpc.service.annotation.BasePath;
import lib.net.rpc.service.annotation.ParamKey;
import lib.net.rpc.service.annotation.BodyEncoder;
import lib.net.rpc.service.annotation.CallbackThread;
import lib.net.rpc.service.annotation.ResponseParser;
import lib.net.rpc.service.annotation.InterceptedBy;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * "user/query_optimal_discount"
 * "user/unifiedpay"
 * query_all_discounts
 * query
 */
public interface IWelnetoRpcHttpService extends RpcService {

    @ContentType
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/query_optimal_discount")
    @ResponseParser(JsonObjectParser.class)
    void getPayInfo(@ParamKey("") HashMap<String, Object> params, @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    @ContentType
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/unifiedpay")
    @ResponseParser(JsonObjectParser.class)
    void prepay(@ParamKey("") HashMap<String, Object> params, @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    @ContentType
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/query_all_discounts")
    @ResponseParser(JsonObjectParser.class)
    void getCouponInfo(@ParamKey("") HashMap<String, Object> params, @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    @ContentType
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/query")
    @ResponseParser(JsonObjectParser.class)
    void query(@ParamKey("") HashMap<String, Object> params, @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);
}
