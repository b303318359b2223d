/*
 * Declares the HTTP endpoints that SignListServiceImpl reaches through a proxy built by
 * HttpClientFactory with a base URL. Each of the four methods sends one parameter map to a fixed
 * path under /web_wallet and encodes the body with PayJsonConverter. Each parses the reply with
 * NetworkInterceptor and delivers the typed bean (SignInfo, SignStatus, BaseResponse or
 * FamilySignStatus) to its callback on the main thread, so callbacks may touch views directly.
 * Only setAutopay also carries @ContentType. The paths are string literals, so renaming a method
 * does not change what it calls.
 */
package signlist.api;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.wallet.china.signlist.server.bean.BaseResponse;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignStatus;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ConnectTimeout;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import java.util.Map;

/**
 * Every request goes through HeaderInterceptor, and every connection uses a connect timeout of 30
 * * 1000 = 30000.
 */
@InterceptedBy(HeaderInterceptor.class)
@ConnectTimeout(connectTimeout = 30 * 1000)
public interface SignRpcService extends RpcService {

    /**
     * 设置默认渠道
     */
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/web_wallet/passenger/setDefaultChannel")
    @BodyEncoder(PayJsonConverter.class)
    Object setDefaultChannel(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignInfo> callback);


    /**
     * 查询扣款代扣签约状态
     */
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/web_wallet/passenger/withholdSignInfo")
    @BodyEncoder(PayJsonConverter.class)
    Object querySignStatus(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

    /**
     * 设置代扣
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/web_wallet/external/card/autopay/set")
    @BodyEncoder(PayJsonConverter.class)
    Object setAutopay(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<BaseResponse> callback);

    /**
     * 代扣列表
     */
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/web_wallet/passenger/withholdSign/channel/list")
    @BodyEncoder(PayJsonConverter.class)
    Object queryChannelList(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<FamilySignStatus> callback);
}
