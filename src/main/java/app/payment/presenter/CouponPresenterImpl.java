/*
 * Fetches coupon lists through the payment model and passes the outcome to a coupon view. The
 * constructor stores the view and builds the model. Each public method then calls queryCoupons and
 * handles the reply in an anonymous NetCallback. requestCoupons drives the loading state, and on
 * error it closes the loading indicators and resets the view. refreshCoupons leaves loading alone,
 * delivers results through a separate callback and reports when no further page remains.
 * Connection and timeout failures map to the network string; other failures map to the generic
 * message.
 */
package app.payment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.entity.CouponInfo;
import com.didi.sdk.payment.model.PaymentModel;
import com.didi.sdk.payment.net.entity.RpcCoupons;

import app.payment.sdk.base.model.NetCallback;
import app.payment.sdk.base.presenter.BasePresenter;
import foundation.util.collection.CollectionUtils;

import pay.api.PaymentApi;
import payment.flow.coupon.CouponListener;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

@Deprecated
public class CouponPresenterImpl extends BasePresenter implements CouponPresenter {

    /**
     * Public fields set once by the constructor; view also supplies getString for every error
     * message.
     */
    public PaymentApi model = null;
    public CouponListener view = null;

    public CouponPresenterImpl(Context context, CouponListener view) {
        super(context, view);
        this.view = view;
        this.model = createModel(context, PaymentModel.class);
    }

    @Override
    public void requestCoupons(final WelneToData.Param data, String payId) {
        // Sets loading only when the view reports it is off, so a request made while already
        // loading leaves that state alone.
        if(!view.isLoading()) {
            view.setLoading(true);
        }
        model.queryCoupons(data, payId, new NetCallback<RpcCoupons>() {
            @Override
            public void onSuccess(RpcCoupons rpcCoupons) {
                if(rpcCoupons != null) {
                    if (rpcCoupons.errno == 0) {
                        ArrayList<CouponInfo> couponInfos = rpcCoupons.data;
                        // An empty list skips onCouponsUpdated but still closes both loading
                        // indicators and signals onRequestDone, so the view leaves its loading
                        // state either way.
                        if(!CollectionUtils.isEmpty(couponInfos)) {
                            view.onCouponsUpdated(couponInfos);
                        }
                        view.hideLoading();
                        view.onRequestDone();
                        view.hideLoadingDialog();
                    } else {
                        // A non-zero errno passes the server's errmsg along; handleError swaps in
                        // the generic message when that text is empty.
                        handleError(rpcCoupons.errmsg);
                    }
                } else {
                    handleError(view.getString(R.string.one_payment_error_message));
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Only ConnectException and SocketTimeoutException get the network message; any
                // other IOException, or a null one, gets the generic message.
                if(e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                    handleError(view.getString(R.string.one_payment_error_net));
                } else {
                    handleError(view.getString(R.string.one_payment_error_message));
                }
            }

            // Closes both loading indicators and resets view state before the toast, undoing what
            // requestCoupons set up.
            private void handleError(String error) {
                if(TextUtils.isEmpty(error)) {
                    error = view.getString(R.string.one_payment_error_message);
                }
                view.hideLoadingDialog();
                view.hideLoading();
                view.resetState();
                view.showToast(error);
            }
        });
    }

    @Override
    public void refreshCoupons(WelneToData.Param data, String payId) {
        // Sets no loading state and reports through onCouponsLoaded rather than onCouponsUpdated.
        model.queryCoupons(data, payId, new NetCallback<RpcCoupons>() {
            @Override
            public void onSuccess(RpcCoupons rpcCoupons) {
                if(rpcCoupons != null) {
                    if (rpcCoupons.errno == 0) {
                        ArrayList<CouponInfo> couponInfos = rpcCoupons.data;
                        if(!CollectionUtils.isEmpty(couponInfos)) {
                            view.onCouponsLoaded(couponInfos);
                        }
                        // A page of fewer than 10 items is taken as the last one; for example, 7
                        // coupons, or none at all, triggers onNoMoreCoupons.
                        if(CollectionUtils.size(couponInfos) < 10) {
                            view.onNoMoreCoupons();
                        }
                    } else {
                        handleError(rpcCoupons.errmsg);
                    }
                } else {
                    handleError(view.getString(R.string.one_payment_error_message));
                }
            }

            @Override
            public void onFailure(IOException e) {
                if(e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                    handleError(view.getString(R.string.one_payment_error_net));
                } else {
                    handleError(view.getString(R.string.one_payment_error_message));
                }
            }

            // Only shows a toast, because refreshCoupons changed no loading or view state that
            // would need undoing.
            private void handleError(String error) {
                if(TextUtils.isEmpty(error)) {
                    error = view.getString(R.string.one_payment_error_message);
                }
                view.showToast(error);
            }
        });
    }
}
