/*
 * Network operations behind the signing presenter, each taking the page Param and a
 * ResponseCallback for its entity: listing channels, starting a sign, polling the sign status by a
 * 1-based attempt index, and verifying a code. chainId carries the channel id that the
 * implementation sends as channel_id.
 */
package payment.nopassword.sign;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.nopassword.entity.SignChannelModel;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;

import com.client.sdk.base.api.BaseApi;
import org.foundation.kit.rpc.RpcService;
@Deprecated
public interface SignApi extends BaseApi {

    //查询免密协议签约渠道列表
    void queryChannels(DIdiNoPasswordData.Param param, RpcService.ResponseCallback<SignChannelModel> callback);

    //开通免密支付
    void signWithhold(DIdiNoPasswordData.Param param, int chainId, RpcService.ResponseCallback<SignResult> callback);

    //轮询签约状态
    void pollSignStatus(DIdiNoPasswordData.Param param, int chainId, int pollingIndex, RpcService.ResponseCallback<SignStatus> callback);

    //校验所填验证码等信息
    void verifyCode(DIdiNoPasswordData.Param param, String payload, int channelId, RpcService.ResponseCallback<RpcBase> callback);
}
