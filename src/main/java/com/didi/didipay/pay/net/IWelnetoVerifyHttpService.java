package com.didi.didipay.pay.net;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import lib.net.rpc.codec.JsonEncoder;
import lib.net.rpc.codec.JsonObjectParser;
import lib.net.rpc.http.client.request.annotation.ContentType;
import lib.net.rpc.service.RpcService;
import lib.net.rpc.service.annotation.BasePath;
import lib.net.rpc.service.annotation.BodyEncoder;
import lib.net.rpc.service.annotation.CallbackThread;
import lib.net.rpc.service.annotation.FormField;
import lib.net.rpc.service.annotation.InterceptedBy;
import lib.net.rpc.service.annotation.ResponseParser;

import java.util.HashMap;

import org.json.JSONObject;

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

    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/api/pay/password/get_enc_key")
    @ResponseParser(JsonObjectParser.class)
    void getPsdEncryptKey(@FormField( "") HashMap<String, Object> formField,
                          @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("user/api/pay/password/ctrl")
    @ResponseParser(JsonObjectParser.class)
    void getPsdCtrlInfo(@FormField( "") HashMap<String, Object> formField,
                        @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("/user/api/user/authenticate/apply")
    @ResponseParser(JsonObjectParser.class)
    void authenticate(@FormField( "") HashMap<String, Object> formField,
                      @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("/user/api/user/auth/result/notify")
    @ResponseParser(JsonObjectParser.class)
    void notify(@FormField( "") HashMap<String, Object> formField,
                @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);

    @ContentType(contentType = "application/json; charset=utf8", headers = {"Accept: application/json"})
    @BodyEncoder(JsonEncoder.class)
    @InterceptedBy(WelnetoHeadersInterception.class)
    @BasePath("/user/api/agreement/sign_with_assigned_pay_channel")
    @ResponseParser(JsonObjectParser.class)
    void assignedPayChannel(@FormField( "") HashMap<String, Object> formField,
            @CallbackThread(value = ThreadType.MAIN) final ResponseCallback<JSONObject> callback);
}
