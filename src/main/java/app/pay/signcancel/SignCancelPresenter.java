/*
 * Runs a sign cancel request for a channel. It shows a loading message and asks SignCancelService
 * to cancel. On a reply it hides loading and shows the server's message, and only errNo 0 also
 * calls onCancelSuccess.
 */
package app.pay.signcancel;

import com.didi.sdk.global.paypal.model.bean.PayPalSignCancelResult;
import com.didi.sdk.payment.R;

import org.foundation.kit.rpc.RpcService;
import app.pay.signcancel.contract.SignCancelContract;
import app.pay.signcancel.service.SignCancelService;

import java.io.IOException;

public class SignCancelPresenter implements SignCancelContract.Presenter {
    public SignCancelContract.View view;
    public SignCancelService service;

    public SignCancelPresenter(SignCancelContract.View view) {
        this.view = view;
        // The service is built from the view's context, so the view must already supply a context
        // when the presenter is constructed.
        this.service = new SignCancelService(view.getContext());
    }

    @Override
    public void cancelSign(int channelId) {
        view.showLoading(view.getContext().getString(R.string.one_payment_global_net_toast_loading));

        service.requestSignCancel(channelId, new RpcService.ResponseCallback<PayPalSignCancelResult>() {
            @Override
            public void onSuccess(PayPalSignCancelResult result) {
                view.hideLoading();
                // A null result returns after loading is hidden, and no message is shown.
                if (result == null) {
                    return;
                }
                switch (result.errNo) {
                    case 0:
                        //取消成功
                        view.showMessage(result.hingMsg);
                        view.onCancelSuccess();
                        break;
                    case 10403:
                    case 1020:
                    case 10601:
                        view.showMessage(result.hingMsg);
                        break;
                    default:
                        view.showMessage(result.hingMsg);
                        break;
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A failure only hides loading. The view gets no message and no callback.
                view.hideLoading();
            }
        });
    }
}
