package payment.nopassword.rpc;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.nopassword.entity.SignChannelModel;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import net.converter.NetworkInterceptor;
import net.converter.PayJsonConverter;
import net.jalvovia.client.DefaultCallAdapter;
import net.jalvovia.client.annotation.ContentType;
import net.rpc.RpcService;
import net.rpc.annotation.BasePath;
import net.rpc.annotation.BodyEncoder;
import net.rpc.annotation.CallbackThread;
import net.rpc.annotation.FormField;
import net.rpc.annotation.ParamKey;
import net.rpc.annotation.Parser2;

import java.util.HashMap;
import java.util.Map;

@BasePath("/web_wallet/passenger")
@Deprecated
public interface WithholdRpc extends RpcService {

    //开通免密支付
    @ContentType
    @Parser2(NetworkInterceptor.class)
    @BasePath("/withholdSign")
    @BodyEncoder(PayJsonConverter.class)
    void withholdSign(@FormField("") @ParamKey("") HashMap<String, Object> params,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<SignResult> callBack);

    //轮询签约状态
    @ContentType
    @Parser2(NetworkInterceptor.class)
    @BasePath("/withholdPollingQuery")
    @BodyEncoder(PayJsonConverter.class)
    void withholdPollingQuery(@FormField("") @ParamKey("") HashMap<String, Object> params,
                              @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callBack);

    //验证码校验
    @ContentType
    @Parser2(NetworkInterceptor.class)
    @BasePath("/withhold/verify")
    @BodyEncoder(DefaultCallAdapter.class)
    void verifyWithhold(@FormField("") Map<String,Object> params,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcBase> callBack);


    //查询免密签约渠道列表
    @ContentType
    @Parser2(NetworkInterceptor.class)
    @BasePath("/pay/withhold/newbee/channel/list")
    @BodyEncoder(PayJsonConverter.class)
    void queryChannelList(@FormField("") @ParamKey("") HashMap<String, Object> params,
                          @CallbackThread(ThreadType.MAIN) ResponseCallback<SignChannelModel> callBack);
}
