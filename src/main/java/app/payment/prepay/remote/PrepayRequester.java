package app.payment.prepay.remote;

import android.content.Context;

import com.didi.sdk.payment.DidiPrepayData;
import com.didi.sdk.payment.prepay.entity.ChannelData;
import com.didi.sdk.payment.prepay.entity.PrepayData;
import com.didi.sdk.payment.prepay.entity.PrepayStatus;

import org.foundation.kit.rpc.RpcService;
/**
 * 付款相关接口
 */
@Deprecated
public interface PrepayRequester {

    /**
     * 获取可用支付渠道列表, 银行卡列表
     *
     * @param param 付款参数
     * @param callback 回调
     */
    void queryChannels(DidiPrepayData.Param param, Context context, RpcService.ResponseCallback<ChannelData> callback);

    /**
     * 进入支付
     *
     * @param param 付款参数
     * @param channelId 付款渠道Id
     * @param callback 回调
     */
    void createRecharge(DidiPrepayData.Param param, int channelId, Context context, RpcService.ResponseCallback<PrepayData> callback);

    /**
     * 查询支付状态
     *
     * @param param 付款参数
     * @param orderId 付款流程Id
     * @param pollingCount 轮询当前次数
     * @param callback 回调
     */
    void pollPrepayStatus(DidiPrepayData.Param param, String orderId, int channelId, int pollingCount, RpcService.ResponseCallback<PrepayStatus> callback);

    /**
     * 查询支持渠道
     */
    void queryPrepayDetail(DidiPrepayData.Param param, Context context, RpcService.ResponseCallback<ChannelData> callback);

    /**
     * 创建预付
     */
    void createUnifiedRecharge(DidiPrepayData.Param param, int channelId, Context context, RpcService.ResponseCallback<PrepayData> callback);
}
