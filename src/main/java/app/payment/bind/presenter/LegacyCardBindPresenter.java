/*
 * Runs the same bind-then-poll flow as CardBindPresenter, with LegacyPollCallback and
 * LegacyRetryTimer forming the polling chain. It also reports a tracking event whenever the bind
 * request itself fails. A successful bind either passes the signing URL, sign parameters and back
 * URL to the view, or starts polling at attempt 1. onPaResult stores the pending values and
 * restarts polling from attempt 1, but does nothing until a bind has succeeded. CreditCardTexts
 * chooses the bind-failure toast text at runtime rather than a fixed resource.
 */
package app.payment.bind.presenter;

import android.content.Context;

import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didichuxing.omega.sdk.Omega;

import org.foundation.kit.rpc.RpcService;
import app.payment.sdk.base.presenter.BasePresenter;
import app.payment.bind.api.CardWithholdApi;
import app.payment.bind.api.CardWithholdGateway;
import pay.callback2.PayResultCallback;
import app.common.util.StringUtils;
import e.g.w0.c0.f.payment.CreditCardTexts;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑卡 / 签约 Presenter，绑卡失败时上报埋点。
 */
@Deprecated
public class LegacyCardBindPresenter extends BasePresenter implements CardBindView {

    public CardWithholdGateway api;
    public PayResultCallback view;
    public SignResult signResult;
    public String pendingPaRes;
    public String pendingMd;

    public LegacyCardBindPresenter(Context context, PayResultCallback view) {
        super(context, view);
        this.view = view;
        api = new CardWithholdApi(context);
    }

    /**
     * Sends one event whose errMsg is the server message for a business error, or the exception
     * text for a network failure.
     */
    private void trackBindError(String errMsg) {
        Map<String, Object> params = new HashMap<>();
        params.put("errMsg", errMsg);
        Omega.trackEvent("tong_p_x_international_credit_card_bind_error", params);
    }

    /**
     * Accessors for LegacyPollCallback, which reads the view and the pending md through them.
     */
    public static PayResultCallback getView(LegacyCardBindPresenter presenter) {
        return presenter.view;
    }

    public static String getPendingMd(LegacyCardBindPresenter presenter) {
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
                        if (signResult.errno == 0) {
                            LegacyCardBindPresenter.this.signResult = signResult;
                            if (!StringUtils.isEmpty(signResult.newSginUrl)) {
                                view.onDeductFailure(signResult.newSginUrl, signResult.signParam, signResult.backUrl);
                            } else {
                                // The querying loader is shown here with true, but startPolling
                                // immediately shows it again with false.
                                view.showLoading(view.getString(R.string.one_payment_is_querying_result), true);
                                startPolling(param, 150, signResult.pollingFrequency,
                                        signResult.pollingTimes, 1);
                            }

                        } else {
                            // Business errors are both shown and reported; the stored signResult
                            // is left unchanged, so an earlier successful result stays in place.
                            view.showToast(signResult.errmsg);
                            trackBindError(signResult.errmsg);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.dismissLoading();
                        view.showToast(view.getString(CreditCardTexts.getBindFailToastRes()));
                        trackBindError(e.toString());

                    }
                });
    }

    @Override
    public void startPolling(DidiCreditCardData.Param param, int channelId, long frequency,
                             int pollingTimes, int attempt) {
        view.showLoading(view.getString(R.string.one_payment_is_querying_result), false);
        // The attempt is sent as the request's polling count, and the callback carries the limit
        // and frequency needed for the next retry.
        api.pollSignStatus(param, channelId, attempt,
                new LegacyPollCallback(this, attempt, pollingTimes, frequency, param, channelId));

    }

    @Override
    public void onPaResult(final DidiCreditCardData.Param param, String pa_res, String spa) {
        // Guarded by signResult because polling needs its frequency and limit.
        if (signResult != null) {
            pendingMd = spa;
            pendingPaRes = pa_res;
            startPolling(param, 150,
                    signResult.pollingFrequency, signResult.pollingTimes, 1);
        }
    }

}
