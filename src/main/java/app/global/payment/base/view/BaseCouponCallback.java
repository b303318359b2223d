package app.global.payment.base.view;

import com.client.sdk.base.view.LoadingView;

/**
 * A coupon list page as its presenter drives it: the loading states of a refresh or a next page, and the end of
 * the list.
 */
public interface BaseCouponCallback extends LoadingView {

    void showLoading();

    void hideLoading();

    /** Whether a refresh or a next page is being loaded. */
    boolean isLoading();

    /** A load has ended (with or without new coupons). */
    void onRequestDone();

    void hideLoadingDialog();

    /** The last page has come: no next page is asked for. */
    void onNoMoreCoupons();
}
