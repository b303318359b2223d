package app.pay.payment.method.server;

import com.didi.payment.paymethod.server.bean.SignCancelResult;
import com.didi.payment.paymethod.server.bean.SignResult;
import com.didi.payment.paymethod.server.bean.SignStatus;

import org.foundation.kit.rpc.RpcService;

/**
 * The withhold (password-free) sign requests of a channel: sign, cancel and the state while it is polled.
 */
public interface SignRepository {

    void requestSign(int bizType, int scene, String accountId, String packageId, String contract,
                     RpcService.ResponseCallback<SignResult> callback);

    void cancelSign(int srcId, int channelId, String uniquePId, RpcService.ResponseCallback<SignCancelResult> callback);

    void querySignStatus(int bizType, int pollingTimes, int scene, String uniquePId, RpcService.ResponseCallback<SignStatus> callback);
}
