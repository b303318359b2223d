/*
 * Implements PaymentApi over BaseModel with the given Context. queryPayment answers without a
 * network call: it builds an RpcPayment with errno 0, the localized success string as errmsg and a
 * newly constructed PaymentInfo as data, and hands it to the callback synchronously on the calling
 * thread. param is not read.
 */
package pay.api.impl;

import android.content.Context;

import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.PayInfo;
import com.didi.sdk.payment.entity.PaymentInfo;
import com.didi.sdk.payment.net.entity.RpcCoupons;
import com.didi.sdk.payment.net.entity.RpcCreatePay;
import com.didi.sdk.payment.net.entity.RpcPay;
import com.didi.sdk.payment.net.entity.RpcPayResult;
import com.didi.sdk.payment.net.entity.RpcPayment;

import com.client.sdk.base.api.BaseModel;
import app.payment.sdk.base.model.NetCallback;
import pay.api.PaymentApi;
import e.h.i.e.p_2;

@Deprecated
public class PaymentApiImpl extends BaseModel implements PaymentApi {

    /**
     * Kept so queryPayment can read the success string from resources; it is the same Context
     * passed to super.
     */
    public Context context;

    public PaymentApiImpl(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void queryPayment(WelneToData.Param param, p_2.a<RpcPayment> callback) {
        // With a null callback nothing is built and resources are not touched.
        if (callback != null) {
            RpcPayment payment = new RpcPayment();
            payment.errno = 0;
            payment.errmsg = context.getResources().getString(R.string.success);
            payment.data = new PaymentInfo();
            callback.onSuccess(payment);
        }
    }

    @Override
    public void calculatePay(WelneToData.Param param, CalculationInfo calculationInfo, p_2.a<RpcPay> callback) {

    }

    @Override
    public void queryPayResult(WelneToData.Param param, NetCallback<RpcPayResult> callback) {

    }

    @Override
    public void queryCoupons(WelneToData.Param param, String dkey, p_2.a<RpcCoupons> callback) {

    }

    @Override
    public void createPay(WelneToData.Param param, PayInfo.Pay pay, p_2.a<RpcCreatePay> callback) {

    }

}
