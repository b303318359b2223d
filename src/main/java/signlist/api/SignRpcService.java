package signlist.api;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.wallet.china.signlist.server.bean.BaseResponse;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignStatus;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import net.rpc.RpcService;
import net.rpc.annotation.BasePath;
import net.rpc.annotation.BodyEncoder;
import net.rpc.annotation.CallbackThread;
import net.rpc.annotation.ConnectTimeout;
import net.rpc.annotation.InterceptedBy;
import net.rpc.annotation.ParamKey;
import net.rpc.annotation.Parser2;
import net.jalvovia.client.content.ContentType;
import net.codec.NetworkInterceptor;
import net.codec.PayJsonConverter;

import java.util.Map;

@InterceptedBy(HeaderInterceptor.class)
@ConnectTimeout(connectTimeout = 30 * 1000)
public interface SignRpcService extends RpcService {

    /**
     * 设置默认渠道
     */
    @Parser2(NetworkInterceptor.class)
    @BasePath("/web_wallet/passenger/setDefaultChannel")
    @BodyEncoder(PayJsonConverter.class)
    Object setDefaultChannel(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignInfo> callback);


    /**
     * 查询扣款代扣签约状态
     */
    @Parser2(NetworkInterceptor.class)
    @BasePath("/web_wallet/passenger/withholdSignInfo")
    @BodyEncoder(PayJsonConverter.class)
    Object querySignStatus(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);

    /**
     * 设置代扣
     */
    @ContentType
    @Parser2(NetworkInterceptor.class)
    @BasePath("/web_wallet/external/card/autopay/set")
    @BodyEncoder(PayJsonConverter.class)
    Object setAutopay(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<BaseResponse> callback);

    /**
     * 代扣列表
     */
    @Parser2(NetworkInterceptor.class)
    @BasePath("/web_wallet/passenger/withholdSign/channel/list")
    @BodyEncoder(PayJsonConverter.class)
    Object queryChannelList(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<FamilySignStatus> callback);
}
