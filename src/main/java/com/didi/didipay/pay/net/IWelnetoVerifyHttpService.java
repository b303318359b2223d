/*
 * Declares the password, face-authentication and channel-signing calls that
 * WelnetoVerifyHttpManager creates from its base URL and invokes. Each method sends its map as a
 * JSON body with an explicit utf8 JSON content type and a JSON Accept header. Each request also
 * passes through WelnetoHeadersInterception, and the parsed JSONObject goes to a callback on the
 * main thread. The manager sends verifyPassword's request only when it can encrypt the password
 * with a stored public key.
 */
package com.didi.didipay.pay.net;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import com.didi.payment.creditcard.china.unionpay.WelnetoHeadersInterception;

import org.foundation.kit.codec.JsonEncoder;
import org.foundation.kit.codec.JsonObjectParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Instances come from HttpClientFactory.create with VERIFY_CONFIG as the base, in the manager's
 * createFactory or checkInitService.
 */
public interface IWelnetoVerifyHttpService extends RpcService {

    /**
     * 校验支付密码
     * @param formField 表单参数
     * @param callback 回调
     */
    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/api/pay/password/verify")
    @ResponseParser(JsonObjectParser.class)
    void verifyPassword(@FormField( "") HashMap<String, Object> formField,
                        @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    /**
     * Reached from the manager's getPsdEncryptKey, whose body carries only usage_scene, and only
     * when page params are set.
     */
    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/api/pay/password/get_enc_key")
    @ResponseParser(JsonObjectParser.class)
    void getPsdEncryptKey(@FormField( "") HashMap<String, Object> formField,
                          @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    /**
     * Called by getPsdCtrlInfo with usage_scene and, when a public key is stored, that key's
     * enc_key_id.
     */
    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/api/pay/password/ctrl")
    @ResponseParser(JsonObjectParser.class)
    void getPsdCtrlInfo(@FormField( "") HashMap<String, Object> formField,
                        @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    /**
     * Called by the manager's authenticate with the face parameters, the app version from Omega
     * and a fixed os_type string.
     */
    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("/user/api/user/authenticate/apply")
    @ResponseParser(JsonObjectParser.class)
    void authenticate(@FormField( "") HashMap<String, Object> formField,
                      @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    /**
     * Called by faceNotify with the session id and a fixed auth_type. This two-argument method is
     * an overload, separate from the final, argument-less Object.notify().
     */
    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("/user/api/user/auth/result/notify")
    @ResponseParser(JsonObjectParser.class)
    void notify(@FormField( "") HashMap<String, Object> formField,
                @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    /**
     * Reached from the manager's signed, which passes the caller's map through unchanged, so every
     * field must come from that caller.
     */
    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("/user/api/agreement/sign_with_assigned_pay_channel")
    @ResponseParser(JsonObjectParser.class)
    void assignedPayChannel(@FormField( "") HashMap<String, Object> formField,
            @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);
}
