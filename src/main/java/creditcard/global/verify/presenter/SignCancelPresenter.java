/*
 * Drives two server calls for ending a card signing and turns each reply into view calls.
 * checkCancelable asks whether the signing can be cancelled and, on the one accepted code, hands
 * the dialog text, FAQ link and trade identifiers to the view; cancelSign performs the
 * cancellation. Both show a loading indicator before the request and hide it first in every
 * callback, so the indicator is closed whatever the reply. The API client is built once from the
 * view's context and shared by both calls.
 */
package creditcard.global.verify.presenter;

import android.text.TextUtils;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.model.bean.SignCancelCheckResult;
import com.didi.payment.creditcard.global.model.bean.SignCancelResult;

import org.foundation.kit.rpc.RpcService;
import app.pay.card.creditcard.global.api.SignApiClient;
import app.pay.card.creditcard.global.contract.signcancel.SignCancelView;

import java.io.IOException;

public class SignCancelPresenter implements app.pay.card.creditcard.global.contract.signcancel.SignCancelPresenter {


    public SignApiClient apiClient;
    public SignCancelView view;

    public SignCancelPresenter(SignCancelView view) {
        this.view = view;
        // The client needs a context, so the view must already supply one when the presenter is
        // constructed.
        apiClient = new SignApiClient(view.getContext());
    }

    @Override
    public void cancelSign(int channelId, String pubkey) {
        view.showLoading(view.getContext().getString(R.string.one_payment_creditcard_global_net_loading));
        apiClient.cancelSign(channelId, pubkey, new RpcService.ResponseCallback<SignCancelResult>() {
            @Override
            public void onSuccess(SignCancelResult result) {
                view.hideLoading();
                // A null reply hides the indicator and shows nothing, so the user gets no message
                // in that case.
                if (null == result) {
                    return;
                }

                // Prefers hingMsg and falls back to errMsg when hingMsg is null or empty, so a
                // reply with hingMsg "" and errMsg "done" shows "done".
                String msg = TextUtils.isEmpty(result.hingMsg) ? result.errMsg : result.hingMsg;
                // Every code shows the chosen message; only 0 also reports success through
                // onCancelSuccess, so the listed non-zero cases behave the same as default.
                switch (result.errNo) {
                    case 0:
                        view.showMessage(msg);
                        view.onCancelSuccess();
                        break;
                    case 10601:
                        view.showMessage(msg);
                        break;
                    case 1020:
                    case 10403:
                        view.showMessage(msg);
                        break;
                    default:
                        view.showMessage(msg);
                }
            }

            @Override
            public void onFailure(IOException exp) {
                view.hideLoading();
                // A transport failure shows the generic connection-error string instead of any
                // server text.
                view.showMessage(view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror));
            }
        });
    }

    @Override
    public void checkCancelable(int channelId, String oid) {
        // Uses the query-style loading indicator, and both callbacks close it with hideLoading.
        view.showQueryLoading(view.getContext().getString(R.string.one_payment_creditcard_global_net_loading));
        apiClient.checkCancelable(channelId, oid, new RpcService.ResponseCallback<SignCancelCheckResult>() {
            @Override
            public void onSuccess(SignCancelCheckResult result) {
                view.hideLoading();
                if (null == result) {
                    return;
                }

                // Only 10602 opens the cancel dialog; any other code, including 0, is treated as
                // not cancelable.
                switch (result.errNo) {
                    case 10602:
                        view.showCancelDialog(result.dialogContent, result.dialogFaqTip, result.dialogFaqUrl, result.outTradeId,
                                result.encodeOid, result.productId);
                        break;
                    default:
                        view.showNotCancelable();
                        break;
                }
            }

            @Override
            public void onFailure(IOException exp) {
                view.hideLoading();
                view.showMessage(view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror));
            }
        });
    }
}
