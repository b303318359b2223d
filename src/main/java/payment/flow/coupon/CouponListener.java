/*
 * Receiver for coupon list events: the first load, later refreshes and the coupon the user picks.
 * It also restates the loading show and hide methods inherited from the base coupon callback.
 */
package payment.flow.coupon;

import com.didi.sdk.payment.entity.CouponInfo;

import app.global.payment.base.view.BaseCouponCallback;

import java.util.List;

@Deprecated
public interface CouponListener extends BaseCouponCallback {

    /**
     * 优惠券列表可用
     *
     * @param coupons 优惠券列表
     */
    void onCouponsLoaded(List<CouponInfo> coupons);

    /**
     * 优惠券列表刷新
     */
    void onCouponsUpdated(List<CouponInfo> coupons);

    /**
     * 优惠券选择
     *
     * @param coupon 优惠券信息
     */
    void onCouponSelected(CouponInfo coupon);

    /**
     * 显示loading界面
     */
    @Override
    void showLoading();

    /**
     * 隐藏loading界面
     */
    @Override
    void hideLoading();
}
