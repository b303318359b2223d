/*
 * Cancels a signing. cancelSign shows loading, sends a cancel request with a SignStepA whose count
 * is cancelBizType, and reports the reply to the view. The client is built from the view's
 * activity, which is read as soon as the presenter is constructed.
 */
package paymethod.sign.presenter;

import android.text.TextUtils;

import com.didi.payment.paymethod.R;
import com.didi.payment.paymethod.server.global.response.SignCancelResp;

import app.sign.model.SignStepA;
import paymethod.server.sign.SignRequestClient;
import paymethod.server.sign.SignRequestClientImpl;
import org.foundation.kit.rpc.RpcService;
import paymethod.sign.ui.SignCancelContract;

import java.io.IOException;

public class CancelSignPresenter implements SignCancelContract.Canceller {
    public static final int cancelBizType = 183;

    public SignCancelContract.SignView view;
    public SignRequestClient client;

    public CancelSignPresenter(SignCancelContract.SignView view) {
        this.view = view;
        client = new SignRequestClientImpl(view.getActivity());
    }

    @Override
    public void cancelSign() {
        view.showLoading();
        SignStepA stepA = new SignStepA();
        stepA.count = cancelBizType;
        client.requestCancel(stepA, new RpcService.ResponseCallback<SignCancelResp>() {
            @Override
            public void onSuccess(SignCancelResp response) {
                view.hideLoading();
                // A null reply only hides the loading and shows no message.
                if (response == null){
                    return;
                }
                if (response.errNo == 0) {
                    // On errNo 0 the hingMsg is preferred; an empty or null one falls back to
                    // errMsg.
                    String msg = TextUtils.isEmpty(response.hingMsg) ? response.errMsg : response.hingMsg;
                    view.showMessage(msg);
                } else {
                    view.showError(response.errMsg);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                // A network failure shows a fixed connection-error string instead of any server
                // text.
                view.showError(view.getActivity().getString(R.string.one_payment_global_net_toast_connectionerror));
            }
        });
    }
}
