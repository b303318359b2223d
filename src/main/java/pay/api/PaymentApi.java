package pay.api;

import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.PayInfo;
import com.didi.sdk.payment.net.entity.RpcCoupons;
import com.didi.sdk.payment.net.entity.RpcCreatePay;
import com.didi.sdk.payment.net.entity.RpcPay;
import com.didi.sdk.payment.net.entity.RpcPayResult;
import com.didi.sdk.payment.net.entity.RpcPayment;

import com.client.sdk.base.api.BaseApi;
import com.client.sdk.base.api.NetCallback;
import e.h.i.e.p_2;

@Deprecated
public interface PaymentApi extends BaseApi {

    /**
     * Results arrive only through the callback; nothing is returned.
     */
    void queryPayment(WelneToData.Param param, p_2.a<RpcPayment> callback);

    void calculatePay(WelneToData.Param param, CalculationInfo calculationInfo, p_2.a<RpcPay> callback);

    /**
     * Only this query takes a NetCallback, while the other four use p_2.a callbacks, so
     * implementations handle two callback types.
     */
    void queryPayResult(WelneToData.Param param, NetCallback<RpcPayResult> callback);

    void queryCoupons(WelneToData.Param param, String dkey, p_2.a<RpcCoupons> callback);

    void createPay(WelneToData.Param param, PayInfo.Pay pay, p_2.a<RpcCreatePay> callback);

}
