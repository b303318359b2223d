/*
 * Contract for a payment presenter: recalculating the price for a changed CalculationInfo,
 * creating a pay order, querying the chosen payment method and querying the final pay result.
 */
package app.payment.presenter;

import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.PayInfo;

import app.pay.mvp.base.contract.BaseView;

@Deprecated
public interface PayPresenter extends BaseView {

    void calculatePrice(WelneToData.Param param, CalculationInfo updateInfo, CalculationInfo.CalculationType type);

    void createPay(WelneToData.Param param, PayInfo.Pay pay);

    void queryPayment(WelneToData.Param param);

    void queryPayResult(WelneToData.Param param);
}
