package app.sdk.payment.business.prepay.rpc;

import com.didi.sdk.payment.prepay.entity.ChannelData;
import com.didi.sdk.payment.prepay.entity.PrepayData;
import com.didi.sdk.payment.prepay.entity.PrepayStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.rpc.annotation.ParamKey;
import java.util.HashMap;

/**
 * 预付款业务接口
 */
@BasePath("/web_wallet/external")
@Deprecated
public interface PrepayRpc extends RpcService {

    /**
     * 获取可用支付渠道列表－银行卡在线
     *
     * @param param    请求参数， key-value形式
     * @param callback 结果回调, respnse中包含 ChannelData
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/payInAdv/detail")
    void queryPayInDetail(@ParamKey("") @FormField("") HashMap<String, Object> param,
                          @CallbackThread(ThreadType.MAIN) ResponseCallback<ChannelData> callback);

    /**
     * 创建充值流程
     *
     * @param param    参数,key-value格式
     * @param callback 结果回调, respnse中包含 PrepayData
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/card/recharge")
    void createRecharge(@ParamKey("") @FormField("") HashMap<String, Object> param,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<PrepayData> callback);

    /**
     * 充值结果查询
     *
     * @param param    参数 key-value格式
     * @param callback 结果回调, respnse中包含 PrepayStatus
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/card/recharge/result/query")
    void queryRechargeResult(@ParamKey("") @FormField("") HashMap<String, Object> param,
                             @CallbackThread(ThreadType.MAIN) ResponseCallback<PrepayStatus> callback);

    /**
     * 查询支付信息列表
     *
     * @param param 参数 key-value格式
     * @param callback 结果回调, respnse中包含 ChannelData
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/component/prepay/detail")
    void queryPrepayDetail(@ParamKey("") @FormField("") HashMap<String, Object> param,
                           @CallbackThread(ThreadType.MAIN) ResponseCallback<ChannelData> callback);

    /**
     * 创建充值流程
     * @param param 参数, key-value格式
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/component/prepay/recharge")
    void createPrepayRecharge(@ParamKey("") @FormField("") HashMap<String, Object> param,
                              @CallbackThread(ThreadType.MAIN) ResponseCallback<PrepayData> callback);
}
