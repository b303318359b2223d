package wallet.home.api;

import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import net.jalvovia.client.DefaultCallAdapter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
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
    @ResponseParser(DefaultCallAdapter.class)
    void queryWalletHome(@FormField("") Map<String, Object> data, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcWalletMainListModel> callback);

    /**
     * 优惠券列表
     */
    @ContentType
    @BodyEncoder(NetworkInterceptor.class)
    @BasePath("/v1/wallet/second/couponList")
    @ResponseParser(DefaultCallAdapter.class)
    void fetchCouponList(@FormField("") Map<String, Object> data, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcVoucherListModel> callback);

    /**
     * 保险列表
     */
    @ContentType
    @BodyEncoder(NetworkInterceptor.class)
    @BasePath("/v1/wallet/second/insuranceList")
    @ResponseParser(DefaultCallAdapter.class)
    void fetchInsuranceList(@FormField("") Map<String, Object> data, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcInsuranceListModel> callback);
}
