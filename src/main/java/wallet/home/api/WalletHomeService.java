package wallet.home.api;

import com.didi.sdk.payment.newwallet.model.RpcInsuranceListModel;
import com.didi.sdk.payment.newwallet.model.RpcVoucherListModel;
import com.didi.sdk.payment.newwallet.model.RpcWalletMainListModel;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import lib.foundation.rpc.net.NetworkInterceptor;
import net.jalvovia.client.DefaultCallAdapter;
import lib.foundation.rpc.http.client.adapter.annotation.ContentType;
import lib.foundation.rpc.service.RpcService;
import lib.foundation.rpc.service.annotation.BasePath;
import lib.foundation.rpc.service.annotation.BodyEncoder;
import lib.foundation.rpc.service.annotation.CallbackThread;
import lib.foundation.rpc.service.annotation.FormField;
import lib.foundation.rpc.service.annotation.Parser2;

import java.util.Map;

/**
 * 终端SDK二级页请求层
 */
@BasePath("/web_wallet")
@Deprecated
public interface WalletHomeService extends RpcService {
    /**
     * 钱包首页
     */
    @ContentType
    @BodyEncoder(NetworkInterceptor.class)
    @BasePath("/v1/wallet/home/query")
    @Parser2(DefaultCallAdapter.class)
    void queryWalletHome(@FormField("") Map<String, Object> data, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcWalletMainListModel> callback);

    /**
     * 优惠券列表
     */
    @ContentType
    @BodyEncoder(NetworkInterceptor.class)
    @BasePath("/v1/wallet/second/couponList")
    @Parser2(DefaultCallAdapter.class)
    void fetchCouponList(@FormField("") Map<String, Object> data, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcVoucherListModel> callback);

    /**
     * 保险列表
     */
    @ContentType
    @BodyEncoder(NetworkInterceptor.class)
    @BasePath("/v1/wallet/second/insuranceList")
    @Parser2(DefaultCallAdapter.class)
    void fetchInsuranceList(@FormField("") Map<String, Object> data, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcInsuranceListModel> callback);
}
