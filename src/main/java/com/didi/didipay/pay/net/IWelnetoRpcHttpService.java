/*
 * Declares four asynchronous JSON calls to the payment user endpoints, for an RPC client that the
 * foundation kit builds from this interface. Every method has the same shape. Its parameter map is
 * encoded as a JSON body, headers are added by WelnetoHeadersInterception, and the response is
 * parsed into a JSONObject and handed to the callback on the main thread. The methods return
 * nothing, so results arrive only through the callback.
 */
package com.didi.didipay.pay.net;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import com.didi.payment.creditcard.china.unionpay.WelnetoHeadersInterception;

import org.foundation.kit.codec.JsonEncoder;
import org.foundation.kit.codec.JsonObjectParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * "user/query_optimal_discount"
 * "user/unifiedpay"
 * query_all_discounts
 * query
 */
public interface IWelnetoRpcHttpService extends RpcService {

    /**
     * Sends to user/query_optimal_discount, so the reply holds the optimal-discount result.
     */
    @ContentType
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/query_optimal_discount")
    @ResponseParser(JsonObjectParser.class)
    void getPayInfo(@ParamKey("") HashMap<String, Object> params, @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    /**
     * Sends to user/unifiedpay, and the parsed reply reaches the callback on the main thread.
     */
    @ContentType
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/unifiedpay")
    @ResponseParser(JsonObjectParser.class)
    void prepay(@ParamKey("") HashMap<String, Object> params, @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    /**
     * Sends to user/query_all_discounts, and the reply lists every discount rather than only the
     * best one.
     */
    @ContentType
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/query_all_discounts")
    @ResponseParser(JsonObjectParser.class)
    void getCouponInfo(@ParamKey("") HashMap<String, Object> params, @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    /**
     * Sends to user/query with the same encoding, headers and main-thread delivery as the other
     * calls.
     */
    @ContentType
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/query")
    @ResponseParser(JsonObjectParser.class)
    void query(@ParamKey("") HashMap<String, Object> params, @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);
}
