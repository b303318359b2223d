/*
 * Wraps BalanceApi with a context so that a balance query needs only a callback.
 */
package e.g.pay.service.balance.topup;

import android.content.Context;

import com.didi.sdk.global.balance.model.bean.BalancePageResponse;

import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import wallet.constants.ApiConfig;
import http.params.ParamsBuilder;

import java.util.HashMap;

/**
 * @deprecated 全球化余额支付类，用于请求
 */
@Deprecated
public class BalanceRequester {

    public Context context;
    public BalanceApi api;

    /**
     * ApiConfig.init runs before ApiConfig.BASE_URL is read to build the client, and the resulting
     * api is kept and reused by every queryBalance call.
     */
    public BalanceRequester(Context context) {
        this.context = context;
        ApiConfig.init();
        api = new HttpClientFactory(context).create(BalanceApi.class, ApiConfig.BASE_URL);
    }

    /**
     * 获取余额信息
     */
    public void queryBalance(RpcService.ResponseCallback<BalancePageResponse> callback) {
        // Common request params are rebuilt from the context on every query.
        HashMap<String, Object> params = new ParamsBuilder(context).getParams();
        api.fetchBalance(params, callback);
    }
}
