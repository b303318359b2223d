package app.sdk.payment.business.prepay.rpc;

import com.didi.sdk.payment.prepay.entity.ChannelData;
import com.didi.sdk.payment.prepay.entity.PrepayData;
import com.didi.sdk.payment.prepay.entity.PrepayStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.foundation.rpc.http.NetworkInterceptor;
import app.foundation.rpc.http.PayJsonConverter;
import app.foundation.rpc.net.protocol.http.annotation.ContentType;
import app.foundation.rpc.service.RpcService;
import app.foundation.rpc.service.annotation.BasePath;
import app.foundation.rpc.service.annotation.BodyEncoder;
import app.foundation.rpc.service.annotation.CallbackThread;
import app.foundation.rpc.service.annotation.FormField;
import app.foundation.rpc.service.annotation.Interception;
import app.foundation.rpc.service.annotation.ParamKey;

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
    @Interception(NetworkInterceptor.class)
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
    @Interception(NetworkInterceptor.class)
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
    @Interception(NetworkInterceptor.class)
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
    @Interception(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/component/prepay/detail")
    void queryPrepayDetail(@ParamKey("") @FormField("") HashMap<String, Object> param,
                           @CallbackThread(ThreadType.MAIN) ResponseCallback<ChannelData> callback);

    /**
     * 创建充值流程
     * @param param 参数, key-value格式
     */
    @ContentType
    @Interception(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/component/prepay/recharge")
    void createPrepayRecharge(@ParamKey("") @FormField("") HashMap<String, Object> param,
                              @CallbackThread(ThreadType.MAIN) ResponseCallback<PrepayData> callback);
}
