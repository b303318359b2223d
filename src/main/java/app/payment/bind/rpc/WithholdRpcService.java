/*
 * Declares the withholding HTTP endpoints as an RpcService interface, with a class-level base path
 * plus a path annotation on each method. Every call sends its parameter map as form fields,
 * encodes the body with PayJsonConverter and parses the response through NetworkInterceptor. Every
 * callback runs on the main thread, so the presenters' callbacks can update the view directly.
 */
package app.payment.bind.rpc;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.creditcard.entity.PublicKeyInfo;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import java.util.HashMap;
import java.util.Map;

/**
 * queryPublicKey and verifyCode are declared to return Object, while withholdSign and
 * pollSignStatus return nothing; CardWithholdApi ignores every return value and relies only on the
 * callback.
 */
@Deprecated
@BasePath("/web_wallet/passenger")
public interface WithholdRpcService extends RpcService {
    /**
     * Expects a params map whose param entry holds a JSON string of channel_id, as built by
     * CardWithholdApi.queryPublicKey.
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/withhold/v1/channel/key/query")
    Object queryPublicKey(@FormField("") @ParamKey("") Map<String, Object> params,
                          @CallbackThread(ThreadType.MAIN) ResponseCallback<PublicKeyInfo> callback);

    /**
     * 获取签约信息
     *
     * @param params 请求参数
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/withholdSign")
    void withholdSign(@FormField("") @ParamKey("") HashMap<String, Object> params,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<SignResult> callback);

    /**
     * 查询签约状态
     *
     * @param params 请求参数
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/withholdPollingQuery")
    void pollSignStatus(@FormField("") @ParamKey("") HashMap<String, Object> params,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

    /**
     * 银行卡认证验证码接口
     */
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/passenger/withhold/code/verify")
    Object verifyCode(@FormField("") @ParamKey("") Map<String, Object> params,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcBase> callback);

}
