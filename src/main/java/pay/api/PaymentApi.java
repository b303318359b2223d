/*
 * Declares the payment operations a client can call: query payment methods, calculate a price,
 * query a pay result, query coupons and create a payment. Each takes a WelneToData.Param and
 * reports asynchronously through a callback instead of returning a value; queryPayResult alone
 * uses NetCallback, while the others use RpcService.ResponseCallback.
 */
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
import app.payment.sdk.base.model.NetCallback;
import org.foundation.kit.rpc.RpcService;

@Deprecated
public interface PaymentApi extends BaseApi {

    void queryPayment(WelneToData.Param param, RpcService.ResponseCallback<RpcPayment> callback);

    void calculatePay(WelneToData.Param param, CalculationInfo calculationInfo, RpcService.ResponseCallback<RpcPay> callback);

    void queryPayResult(WelneToData.Param param, NetCallback<RpcPayResult> callback);

    void queryCoupons(WelneToData.Param param, String dkey, RpcService.ResponseCallback<RpcCoupons> callback);

    void createPay(WelneToData.Param param, PayInfo.Pay pay, RpcService.ResponseCallback<RpcCreatePay> callback);

}
