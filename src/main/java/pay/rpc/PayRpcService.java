package pay.rpc;

import com.didi.sdk.payment.net.entity.RpcCoupons;
import com.didi.sdk.payment.net.entity.RpcCreatePay;
import com.didi.sdk.payment.net.entity.RpcPay;
import com.didi.sdk.payment.net.entity.RpcPayResult;
import com.didi.sdk.payment.net.entity.RpcPayment;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;

import java.util.HashMap;

/**
 * desc: 支付模块相关Rpc
 */
@Deprecated
@BasePath("/ddpay")
public interface PayRpcService extends RpcService {

    /**
     * 查询支付方式
     */
    @ContentType
    @BasePath("/payMain")
    @ResponseParser(NetworkInterceptor.class)
    void queryPayment(@FormField("") HashMap<String, Object> params, @CallbackThread(ThreadType.MAIN)
            ResponseCallback<RpcPayment> callback);

    /**
     * 算价费用计算
     */
    @ContentType
    @BasePath("/payCalc")
    @ResponseParser(NetworkInterceptor.class)
    void calculatePay(@FormField("") HashMap<String, Object> params, @CallbackThread(ThreadType.MAIN)
            ResponseCallback<RpcPay> callback);

    /**
     * 查询优惠券
     */
    @ContentType
    @BasePath("/getAvailableCoupons")
    @ResponseParser(NetworkInterceptor.class)
    void queryCoupons(@FormField("") HashMap<String, Object> params, @CallbackThread(ThreadType.MAIN)
            ResponseCallback<RpcCoupons> callback);

    /**
     * 发起支付
     */
    @ContentType
    @BasePath("/createPay")
    @ResponseParser(NetworkInterceptor.class)
    void createPay(@FormField("") HashMap<String, Object> params, @CallbackThread(ThreadType.MAIN)
            ResponseCallback<RpcCreatePay> callback);

    /**
     * 查询订单支付状态
     */
    @ContentType
    @BasePath("/queryPay")
    @ResponseParser(NetworkInterceptor.class)
    void queryPay(@FormField("") HashMap<String, Object> params, @CallbackThread(ThreadType.MAIN)
            ResponseCallback<RpcPayResult> callback);
}
