/*
 * Asynchronous signing service: two calls yield sign info and two yield sign status, each
 * delivering its result through an RpcService.ResponseCallback instead of a return value.
 */
package app.service;

import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;

import org.foundation.kit.rpc.RpcService;
/**
 * 签约服务接口
 */
public interface SignRepository {

    void fetchSignInfo(int callerSource, RpcService.ResponseCallback<SignInfo> callback);

    void querySignInfo(int bankId, String businessInfo, RpcService.ResponseCallback<SignInfo> callback);

    void fetchSignStatus(RpcService.ResponseCallback<SignStatus> callback);

    void querySignStatus(boolean isWalletMoney, RpcService.ResponseCallback<SignStatus> callback);
}
