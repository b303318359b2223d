package e.g.pay.service.balance.topup;

import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.net.rpc.adapter.http.meta.annotation.RpcMethod;
import app.net.rpc.codec.NetworkInterceptor;
import app.net.rpc.codec.PayJsonConverter;
import app.net.rpc.core.RpcService;
import app.net.rpc.core.annotation.BasePath;
import app.net.rpc.core.annotation.CallbackThread;
import app.net.rpc.core.annotation.ContentType;
import app.net.rpc.core.annotation.FormField;
import app.net.rpc.core.annotation.ParamKey;
import app.net.rpc.core.annotation.Parser2;

import java.util.Map;

/**
 * The balance query is parsed into BalancePageResponse and called back on the main thread, so the
 * callback may update views directly.
 */
@Deprecated
public interface BalanceApi extends RpcService {

    /**
     * 获取余额信息
     */
    @RpcMethod
    @Parser2(value = NetworkInterceptor.class)
    @BasePath("/web_wallet/international/external/wallet/all_balance/query")
    @ContentType(PayJsonConverter.class)
    void fetchBalance(@FormField("") @ParamKey("") Map<String, Object> params,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<BalancePageResponse> callBack);
}
