/*
 * Declarative RPC interface for the withhold endpoints under the /web_wallet/passenger base path.
 * SignApiImpl builds the parameter maps and obtains an instance through createService with
 * PayUrlConfig.baseUrl. Every method delivers its callback on the main thread (ThreadType.MAIN),
 * which lets the presenter's callbacks update views directly. Signing, status polling and channel
 * listing encode their HashMap body with PayJsonConverter and are parsed by NetworkInterceptor.
 * verifyWithhold instead uses DefaultCallAdapter as body encoder, takes a plain Map, and returns a
 * bare RpcBase. Each method adds its own @BasePath alongside the shared one on the interface.
 */
package payment.nopassword.rpc;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.nopassword.entity.SignChannelModel;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import net.jalvovia.client.DefaultCallAdapter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.HashMap;
import java.util.Map;

@BasePath("/web_wallet/passenger")
@Deprecated
public interface WithholdRpc extends RpcService {

    //开通免密支付
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/withholdSign")
    @BodyEncoder(PayJsonConverter.class)
    void withholdSign(@FormField("") @ParamKey("") HashMap<String, Object> params,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<SignResult> callBack);

    //轮询签约状态
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/withholdPollingQuery")
    @BodyEncoder(PayJsonConverter.class)
    void withholdPollingQuery(@FormField("") @ParamKey("") HashMap<String, Object> params,
                              @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callBack);

    //验证码校验
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/withhold/verify")
    @BodyEncoder(DefaultCallAdapter.class)
    void verifyWithhold(@FormField("") Map<String,Object> params,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcBase> callBack);


    //查询免密签约渠道列表
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/pay/withhold/newbee/channel/list")
    @BodyEncoder(PayJsonConverter.class)
    void queryChannelList(@FormField("") @ParamKey("") HashMap<String, Object> params,
                          @CallbackThread(ThreadType.MAIN) ResponseCallback<SignChannelModel> callBack);
}
