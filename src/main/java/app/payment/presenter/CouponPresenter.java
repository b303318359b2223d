/*
 * Contract for a presenter that fetches coupons for a channel, either as a first request or as a
 * silent refresh.
 */
package app.payment.presenter;

import com.didi.sdk.payment.WelneToData;

import app.pay.mvp.base.contract.BaseView;

@Deprecated
public interface CouponPresenter extends BaseView {

    void requestCoupons(WelneToData.Param param, String channelId);

    void refreshCoupons(WelneToData.Param param, String channelId);
}
