/*
 * Drives the prepay page through three steps. startPrepay creates a unified recharge and hands the
 * result to the view. verifyPrepay then polls the payment result by having requestVerify
 * reschedule itself with a CountDownTimer until a final status arrives or the poll count runs out.
 * checkPrepayStatus loads the detail shown as channel data. All callbacks share the context, view
 * and requester set in the constructor. verifyPrepay expects PrepayData carrying orderId, channel,
 * pollingFrequency and pollingTimes; startPrepay fills in channel.
 */
package app.payment.prepay.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.didi.sdk.payment.DidiPrepayData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.prepay.entity.ChannelData;
import com.didi.sdk.payment.prepay.entity.PrepayData;
import com.didi.sdk.payment.prepay.entity.PrepayStatus;

import app.payment.sdk.base.model.NetCallback;
import app.payment.sdk.base.presenter.BasePresenter;
import app.payment.prepay.remote.PrepayRequester;
import app.payment.prepay.remote.PrepayRequesterImpl;
import app.payment.prepay.ui.PrepayView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 行程抵消项管理页面 presenter实现类
 */
@Deprecated
public class PrepayPresenterImpl extends BasePresenter implements PrepayPresenter {

    /**
     * These public fields are set once in the constructor and read by every callback below after
     * its request returns.
     */
    public PrepayView view;
    public PrepayRequester requester;
    public Context context;

    public PrepayPresenterImpl(Context context, PrepayView view) {
        super(context, view);
        this.context = context;
        this.view = view;
        // The base presenter supplies the requester from PrepayRequesterImpl.class and the
        // context; every network call here goes through it.
        requester = createModel(context, PrepayRequesterImpl.class);
    }

    @Override
    public void startPrepay(DidiPrepayData.Param param, final int channelId) {
        // A null param returns before progress is shown, so there is nothing to hide.
        if (param == null) {
            return;
        }

        // Both onSuccess and onFailure call hideProgress first, so each outcome closes this
        // dialog.
        view.showProgress(context.getString(R.string.one_payment_loading), false);
        requester.createUnifiedRecharge(param, channelId, context, new NetCallback<PrepayData>() {
            @Override
            public void onSuccess(final PrepayData prepayData) {
                view.hideProgress();

                if (prepayData == null) {
                    showError(view.getString(R.string.one_payment_error_message));
                    return;
                }

                // A non-zero errno is a business error. Its errmsg goes to showError, which falls
                // back to the network message when errmsg is empty.
                if (prepayData.errno != 0) {
                    showError(prepayData.errmsg);
                } else {
                    // The channel is stored on the data so that verifyPrepay can later pass it to
                    // polling.
                    prepayData.channel = channelId;
                    view.showPrepayData(prepayData);

                    // Only the WeChat (127) and Alipay (128) channels launch a payment; any other id
                    // stores the data and starts nothing.
                    if (channelId == ChannelData.WX_CHANNEL_ID) {
                        view.showRiskInfo(prepayData.params);
                    } else if (channelId == ChannelData.ALI_CHANNEL_ID) {
                        view.showPaymentExtras(prepayData.params);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.hideProgress();

                // Only connect and timeout failures get the network message; other exceptions and
                // a null e get the generic error.
                if (e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                    showError(view.getString(R.string.one_payment_error_net));

                } else {
                    showError(view.getString(R.string.one_payment_error_message));
                }
            }

            // Null or empty text is replaced by the network error string, so the toast is never
            // blank.
            private void showError(String error) {
                if (TextUtils.isEmpty(error)) {
                    error = view.getString(R.string.one_payment_error_net);
                }
                view.showToast(error);
            }

        });
    }

    /**
     * @param times   请求次数
     * @param index   轮询计数器
     * @param seconds 轮询间隔时间
     */
    private void requestVerify(final DidiPrepayData.Param param, final String orderId, final int channelId,
                               long seconds, int times, final int index) {
        // Each poll sends its current index as the polling count. Every outcome that is not a
        // final status ends in nextStep, which either schedules the next poll or gives up.
        requester.pollPrepayStatus(param, orderId, channelId, index, new NetCallback<PrepayStatus>() {
            @Override
            public void onSuccess(PrepayStatus prepayStatus) {
                // service error
                if (prepayStatus == null) {
                    nextStep();
                    return;
                }

                // business error
                if (prepayStatus.errno != 0) {
                    nextStep();
                } else {
                    // Statuses 0 and unknown values keep polling. Statuses 3, 2 and 1 stop polling
                    // and hide progress: 3 shows an error dialog, 2 a message, and 1 a toast plus
                    // re-enabling submit.
                    switch (prepayStatus.status) {
                        case 0:
                            nextStep();
                            break;
                        case 3:
                            view.hideProgress();
                            view.showErrorDialog(prepayStatus.title, prepayStatus.desc);
                            break;
                        case 2:
                            view.hideProgress();
                            view.showMessage(prepayStatus.title, prepayStatus.desc);
                            break;
                        case 1:
                            view.hideProgress();
                            view.showToast(prepayStatus.errmsg);
                            view.setSubmitEnabled(true);
                            break;
                        default:
                            nextStep();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                nextStep();
            }

            // Example: with times 3, a non-final result at index 2 schedules poll 3, while a
            // non-final result at index 3 gives nextIndex 4 > 3 and ends polling.
            private void nextStep() {
                int nextIndex = index + 1;
                if (nextIndex > times) {
                    view.hideProgress();
                    // Giving up shows the error dialog with an empty title and description.
                    view.showErrorDialog("", "");
                } else {
                    // setup pollTimer
                    new CountDownTimer(seconds * 1000, seconds * 1000) {
                        @Override
                        public void onFinish() {
                            requestVerify(param, orderId, channelId, seconds, times, nextIndex);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                    }.start();
                }
            }
        });
    }

    @Override
    public void verifyPrepay(DidiPrepayData.Param param, PrepayData prepayData) {
        // Both arguments must be non-null; otherwise nothing is shown or sent.
        if (param == null || prepayData == null) {
            return;
        }

        view.showProgress(context.getString(R.string.one_payment_is_verify), false);

        // Polling starts at index 1, using the interval and count carried by prepayData; the
        // channel is the one startPrepay stored when the data came through it.
        requestVerify(param, prepayData.orderId, prepayData.channel, prepayData.pollingFrequency, prepayData.pollingTimes, 1);
    }

    @Override
    public void checkPrepayStatus(DidiPrepayData.Param param) {
        if (param == null) {
            return;
        }

        // This uses showLoading rather than showProgress. hideLoading is called only from
        // showError, so the success path calls showChannelData without hiding it here.
        view.showLoading();

        requester.queryPrepayDetail(param, context, new NetCallback<ChannelData>() {
            @Override
            public void onSuccess(ChannelData data) {
                if (data == null) {
                    showError(view.getString(R.string.one_payment_error_message));
                    return;
                }

                if (data.errno != 0) {
                    showError(data.errmsg);

                } else {
                    view.showChannelData(data);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                    showError(view.getString(R.string.one_payment_error_net));

                } else {
                    showError(view.getString(R.string.one_payment_error_message));
                }
            }

            // Unlike startPrepay's helper, this one also hides the loading view after the toast.
            private void showError(String error) {
                if (TextUtils.isEmpty(error)) {
                    error = view.getString(R.string.one_payment_error_net);
                }

                view.showToast(error);

                view.hideLoading();
            }
        });
    }
}
