package signlist.api;

import com.didi.payment.wallet.china.signlist.server.bean.BaseResponse;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignStatus;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;

import org.foundation.kit.rpc.RpcService;
/**
 * 签约list api
 */
public interface SignListService {
    /**
     * 设置默认渠道
     */
    void setDefaultChannel(int channelId, String sceneId, RpcService.ResponseCallback<SignInfo> callback);

    /**
     * 查询扣款代扣签约状态
     */
    void getSignStatus(boolean needQuerySign, RpcService.ResponseCallback<SignStatus> callback);

    /**
     * 开启或关闭代扣
     */
    void setAutopay(String withholdType, boolean checked, RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * 获取自动授权代扣相关信息
     */
    void getFamilySignStatus(String auth, boolean checkInsurance, RpcService.ResponseCallback<FamilySignStatus> callback);
}
