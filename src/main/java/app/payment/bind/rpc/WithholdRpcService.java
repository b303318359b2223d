package app.payment.bind.rpc;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.creditcard.entity.PublicKeyInfo;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.foundation.net.http.client.request.meta.ContentType;
import app.foundation.net.rpc.RpcService;
import app.foundation.net.rpc.annotation.BasePath;
import app.foundation.net.rpc.annotation.BodyEncoder;
import app.foundation.net.rpc.annotation.CallbackThread;
import app.foundation.net.rpc.annotation.FormField;
import app.foundation.net.rpc.annotation.ParamKey;
import app.foundation.net.rpc.annotation.Parser2;
import app.foundation.net.serialization.NetworkInterceptor;
import app.foundation.net.serialization.PayJsonConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Withhold signing endpoints. All four share the parser and the JSON body encoder, and deliver
 * callbacks on the main thread. The presenters create CountDownTimer retries inside those
 * callbacks, so these need a thread with a Looper.
 */
@Deprecated
@BasePath("/web_wallet/passenger")
public interface WithholdRpcService extends RpcService {
    /**
     * The params map carries channel_id as a JSON string under "param".
     */
    @Parser2(NetworkInterceptor.class)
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
    @Parser2(NetworkInterceptor.class)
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
    @Parser2(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/withholdPollingQuery")
    void pollSignStatus(@FormField("") @ParamKey("") HashMap<String, Object> params,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

    /**
     * 银行卡认证验证码接口
     */
    @Parser2(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/passenger/withhold/code/verify")
    Object verifyCode(@FormField("") @ParamKey("") Map<String, Object> params,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcBase> callback);

}
