/*
 * Runs each payment step against the payment model and reports the outcome to a PaymentCallback
 * view. Each public method sends one request and handles the reply in an anonymous NetCallback.
 * Each callback has a private handleError that hides loading and shows a toast, with extras per
 * step. queryPayment's handler also resets state, and calculatePrice's handler hands the requested
 * calculation type back to the view. queryPayResult's handler skips the toast and calls
 * onPayStart. Connection and timeout failures map to the network string; every other failure maps
 * to the generic message.
 */
package app.payment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.PayInfo;
import com.didi.sdk.payment.model.PaymentModel;
import com.didi.sdk.payment.net.entity.RpcCreatePay;
import com.didi.sdk.payment.net.entity.RpcPay;
import com.didi.sdk.payment.net.entity.RpcPayResult;
import com.didi.sdk.payment.net.entity.RpcPayment;

import app.payment.sdk.base.model.NetCallback;
import app.payment.sdk.base.presenter.BasePresenter;

import pay.api.PaymentApi;
import payment.flow.PaymentCallback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

@Deprecated
public class PayPresenterImpl extends BasePresenter implements PayPresenter {

    /**
     * Public fields set once by the constructor; view also supplies getString for the local error
     * strings.
     */
    public PaymentApi model = null;
    public PaymentCallback view = null;

    public PayPresenterImpl(Context context, PaymentCallback view) {
        super(context, view);
        this.view = view;
        this.model = createModel(context, PaymentModel.class);
    }

    @Override
    public void createPay(WelneToData.Param param, PayInfo.Pay pay) {
        // Loading is switched on here and turned off on every outcome except errno 3001, which
        // goes straight to onPayFinish.
        view.setLoading(true);
        model.createPay(param, pay, new NetCallback<RpcCreatePay>() {
            @Override
            public void onSuccess(RpcCreatePay rpcCreatePay) {
                if(rpcCreatePay != null) {
                    int errorCode = rpcCreatePay.errno;
                    // errno 0 passes the created order's extra data to the view; each other code
                    // picks one of the branches below.
                    if (errorCode == 0) {
                        view.hideLoading();
                        view.onExtraDataUpdated(rpcCreatePay.data);
                    } else if (errorCode == 3001) {
                        view.onPayFinish();
                    } else if(errorCode == 3002) {
                        // 3002 shows the server's errmsg through showError instead of a toast.
                        view.hideLoading();
                        view.showError(rpcCreatePay.errmsg);
                    } else if(errorCode == 501) {
                        handleError(view.getString(R.string.one_payment_error_company_pay));
                    } else if(errorCode == 502) {
                        handleError(view.getString(R.string.one_payment_error_nopassword_pay));
                    } else if(errorCode == 503
                            || errorCode == 3009
                            || errorCode == 3012
                            || errorCode == 6000) {
                        handleError(rpcCreatePay.errmsg);
                    } else {
                        handleError(rpcCreatePay.errmsg);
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

            private void handleError(String error) {
                if(TextUtils.isEmpty(error)) {
                    error = view.getString(R.string.one_payment_error_message);
                }
                view.hideLoading();
                view.showToast(error);
            }
        });
    }

    @Override
    public void queryPayment(WelneToData.Param data) {
        // The view gets onPayCancel before the query is sent; this method sets no loading itself,
        // though every outcome hides it.
        view.onPayCancel();
        model.queryPayment(data, new NetCallback<RpcPayment>() {
            @Override
            public void onSuccess(RpcPayment rpcPayment) {
                // Only errno decides success; on a non-zero errno the server errmsg is not shown,
                // only the generic message.
                if (rpcPayment.errno == 0) {
                    view.hideLoading();
                    view.onPaymentSelected(rpcPayment.data);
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
            // Adds resetState to the usual steps of hiding loading and showing a toast.
            private void handleError(String error) {
                if(TextUtils.isEmpty(error)) {
                    error = view.getString(R.string.one_payment_error_message);
                }
                view.hideLoading();
                view.resetState();
                view.showToast(error);
            }
        });
    }

    @Override
    public void calculatePrice(WelneToData.Param param, final CalculationInfo updateInfo, final CalculationInfo.CalculationType type) {
        view.setLoading(true);
        model.calculatePay(param, updateInfo, new NetCallback<RpcPay>() {
            @Override
            public void onSuccess(RpcPay rpcPay) {
                // Success needs a non-null reply, errno 0, non-null data and a calcVO equal to
                // updateInfo under CalculationInfo.equals. Any miss falls through to the generic
                // error, for example a reply computed for different input.
                if (rpcPay != null && rpcPay.errno == 0 && rpcPay.data != null) {
                    CalculationInfo calculationInfo = rpcPay.data.calcVO;
                    if(calculationInfo != null && calculationInfo.equals(updateInfo)) {
                        view.hideLoading();
                        view.onCalculateResult(rpcPay.data);
                        return;
                    }
                }
                handleError(view.getString(R.string.one_payment_error_message));
            }

            @Override
            public void onFailure(IOException e) {
                if(e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                    handleError(view.getString(R.string.one_payment_error_net));
                } else {
                    handleError(view.getString(R.string.one_payment_error_message));
                }
            }

            private void handleError(String error) {
                if(TextUtils.isEmpty(error)) {
                    error = view.getString(R.string.one_payment_error_message);
                }
                view.hideLoading();
                // The type was captured as final at call time, so the failing callback can still
                // report the requested type to the view.
                view.onCalculationTypeChanged(type);
                view.showToast(error);
            }
        });
    }

    @Override
    public void queryPayResult(final WelneToData.Param param) {
        // While the result is fetched, a non-cancelable dialog shows the query-wait text.
        view.showLoadingDialog(view.getString(R.string.one_payment_query_wait), false);
        model.queryPayResult(param, new NetCallback<RpcPayResult>() {
            @Override
            public void onSuccess(RpcPayResult result) {
                // A non-zero errno shows the generic message directly as a toast, without going
                // through handleError.
                if(result.errno == 0) {
                    view.hideLoading();
                    view.onPayResult(result.data);
                } else {
                    view.hideLoading();
                    view.showToast(view.getString(R.string.one_payment_error_message));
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

            // Ignores the error text, so a failed result query shows no toast; it only hides
            // loading and calls onPayStart.
            private void handleError(String error) {
                view.hideLoading();
                view.onPayStart();
            }
        });
    }
}
