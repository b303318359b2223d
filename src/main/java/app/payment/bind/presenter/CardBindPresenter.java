/*
 * Drives a card bind: bindCard posts the card data, then either hands a signing URL to the view or
 * begins polling the sign status. Polling runs as a chain: startPolling sends one query with a
 * PollCallback, and that callback either ends the flow on the view or schedules a RetryTimer,
 * which calls startPolling again with the next attempt number. onPaResult records the pending
 * values that PollCallback reads and restarts the chain at attempt 1, but only once a successful
 * bind has stored signResult.
 */
package app.payment.bind.presenter;

import android.content.Context;

import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.nopassword.entity.SignResult;

import org.foundation.kit.rpc.RpcService;
import app.payment.sdk.base.presenter.BasePresenter;
import app.payment.bind.api.CardWithholdApi;
import app.payment.bind.api.CardWithholdGateway;
import pay.callback2.PayResultCallback;
import app.common.util.StringUtils;

import java.io.IOException;

/**
 * 绑卡 / 签约 Presenter。
 */
@Deprecated
public class CardBindPresenter extends BasePresenter implements CardBindView {

    public CardWithholdGateway api;
    public PayResultCallback view;
    public Context context;
    public SignResult signResult;
    public String pendingPaRes;
    public String pendingMd;

    public CardBindPresenter(Context context, PayResultCallback view) {
        super(context, view);
        this.context = context;
        this.view = view;
        api = new CardWithholdApi(context);
    }

    /**
     * Static accessors used by PollCallback to reach the view and the pending md value.
     */
    public static PayResultCallback getView(CardBindPresenter presenter) {
        return presenter.view;
    }

    public static String getPendingMd(CardBindPresenter presenter) {
        return presenter.pendingMd;
    }

    @Override
    public void bindCard(final DidiCreditCardData.Param param, String bankCardInfo,
                         String riskInfo, String key) {

        view.showLoading(view.getString(R.string.one_payment_waiting_pay), true);
        api.bindCard(param, bankCardInfo, riskInfo, key,
                new RpcService.ResponseCallback<SignResult>() {
                    @Override
                    public void onSuccess(SignResult signResult) {
                        view.dismissLoading();
                        // Only errno 0 counts as success; the result is kept so that onPaResult
                        // can reuse its polling frequency and limit.
                        if (signResult.errno == 0) {
                            CardBindPresenter.this.signResult = signResult;
                            if (!StringUtils.isEmpty(signResult.newSginUrl)) {
                                view.onDeductFailure(signResult.newSginUrl, signResult.signParam, signResult.backUrl);
                            } else {
                                startPolling(param, 150, signResult.pollingFrequency,
                                        signResult.pollingTimes, 1);
                            }

                        } else {
                            view.showToast(signResult.errmsg);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.dismissLoading();
                        view.showToast(view.getString(R.string.one_payment_toast_bind_credit_card_fail));

                    }
                });
    }

    @Override
    public void startPolling(DidiCreditCardData.Param param, int channelId, long frequency,
                             int pollingTimes, int attempt) {
        view.showLoading(view.getString(R.string.one_payment_is_querying_result), false);
        // Each query gets its own callback holding the attempt, limit and frequency, so no retry
        // counter lives on the presenter; the attempt number is what the server receives as
        // polling_times.
        api.pollSignStatus(param, channelId, attempt,
                new PollCallback(this, attempt, pollingTimes, frequency, param, channelId));

    }

    @Override
    public void onPaResult(final DidiCreditCardData.Param param, String pa_res, String spa) {
        // Before any successful bind, signResult is null and this call does nothing.
        if (signResult != null) {
            pendingMd = spa;
            pendingPaRes = pa_res;
            startPolling(param, 150,
                    signResult.pollingFrequency, signResult.pollingTimes, 1);
        }
    }

}
