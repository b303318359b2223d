/*
 * Declares the RPC endpoint for querying all wallet balances, and the HTTP client builds the call
 * from these annotations.
 */
package e.g.pay.service.balance.topup;

import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.net.rpc.adapter.http.meta.annotation.RpcMethod;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.Map;

/**
 * fetchBalance sends params encoded by PayJsonConverter to the all-balance query path and parses
 * the reply through NetworkInterceptor. It delivers the BalancePageResponse callback on the main
 * thread, so the callback can update UI directly.
 */
@Deprecated
public interface BalanceApi extends RpcService {

    /**
     * 获取余额信息
     */
    @RpcMethod
    @ResponseParser(value = NetworkInterceptor.class)
    @BasePath("/web_wallet/international/external/wallet/all_balance/query")
    @ContentType
    @BodyEncoder(PayJsonConverter.class)
    void fetchBalance(@FormField("") @ParamKey("") Map<String, Object> params,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<BalancePageResponse> callBack);
}
