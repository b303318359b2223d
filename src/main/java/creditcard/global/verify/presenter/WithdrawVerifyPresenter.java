/*
 * Sends a withdrawal verification code and a sign cancellation for a card and maps each reply code
 * onto view calls. Both requests show a loading indicator that every callback hides first.
 * verifyWithdraw reads its code and message from the reply's content, while cancelSign reads errNo
 * and the hint or error message from the reply itself.
 */
package creditcard.global.verify.presenter;

import android.text.TextUtils;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.model.bean.SignCancelResult;
import com.didi.payment.creditcard.global.model.bean.WithdrawVerifyResult;

import org.foundation.kit.rpc.RpcService;
import app.pay.card.creditcard.global.api.SignApiClient;
import app.pay.card.creditcard.global.contract.withdraw.WithdrawVerifyView;

import java.io.IOException;

public class WithdrawVerifyPresenter implements app.pay.card.creditcard.global.contract.withdraw.WithdrawVerifyPresenter {

    public WithdrawVerifyView view;
    public SignApiClient apiClient;

    public WithdrawVerifyPresenter(WithdrawVerifyView view) {
        this.view = view;
        apiClient = new SignApiClient(view.getContext());
    }


    @Override
    public void verifyWithdraw(String cardIndex, String verifyCode, String pubkey) {
        // Resolved once before the request so both callbacks show the same connection-error text.
        final String error = view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror);

        view.showLoading(view.getContext().getString(R.string.one_payment_creditcard_global_net_loading));
        apiClient.submitWithdrawVerify(cardIndex, verifyCode, pubkey, new RpcService.ResponseCallback<WithdrawVerifyResult>() {
            @Override
            public void onSuccess(WithdrawVerifyResult response) {
                view.hideLoading();
                // A missing reply or content is shown as the connection error rather than ignored.
                if (response == null || response.content == null) {
                    view.showMessage(error);
                    return;
                }

                int errNo = response.content.code;
                String msg = response.content.frontMsg;

                // 100001 is success, 100002 and 100003 both report failure, and 100004 passes the
                // reply's verify data so the view can show the error with it; other codes show the
                // connection error.
                switch (errNo) {
                    case 100001:
                        view.showMessage(msg);
                        view.onVerifySuccess();
                        break;
                    case 100002:
                    case 100003:
                        view.showMessage(msg);
                        view.onVerifyFailed();
                        break;
                    case 100004:
                        view.showVerifyError(msg, response.getVerifyData());
                        break;
                    default:
                        view.showMessage(error);

                }
            }

            @Override
            public void onFailure(IOException exception) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }

    @Override
    public void cancelSign(String pubkey) {
        view.showLoading(view.getContext().getString(R.string.one_payment_creditcard_global_net_loading));
        // The literal 150 takes the argument place that SignCancelPresenter fills with a channel
        // id.
        apiClient.cancelSign(150, pubkey, new RpcService.ResponseCallback<SignCancelResult>() {
            @Override
            public void onSuccess(SignCancelResult result) {
                view.hideLoading();
                if (null == result) {
                    return;
                }

                // hingMsg is preferred, with errMsg used when it is null or empty.
                String msg = TextUtils.isEmpty(result.hingMsg) ? result.errMsg : result.hingMsg;
                // Every code shows the message; only 0 also calls onCancelSuccess.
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
                // A transport failure only hides the loading; no message is shown here, unlike in
                // verifyWithdraw.
                view.hideLoading();
            }
        });
    }
}
