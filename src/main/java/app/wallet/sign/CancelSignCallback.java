/*
 * Handles the reply to a sign-cancellation request started by SignPresenter.onStatusError and maps
 * each error code to a survey page, a status refresh, a toast or a dialog. The constructor values
 * are kept in public fields so the retry and order-list listeners can reach the presenter and
 * replay the same request.
 */
package app.wallet.sign;

import android.text.TextUtils;

import com.didi.payment.paymethod.open.param.CancelSignParam;
import com.didi.payment.paymethod.server.bean.SignCancelResult;
import com.didi.payment.wallet.R;
import com.google.gson.Gson;

import base.common.util.CommonParams;
import app.core.paybase.method.open.callback.PayCallback;
import signlist.dialog.SignDialogs;
import app.toast.ToastUtils;

public class CancelSignCallback implements PayCallback {

    public final SignPresenter presenter;
    public final CancelSignParam param;
    public final int cmbParam;
    public final int channelId;
    public final String signScene;

    public CancelSignCallback(SignPresenter presenter, CancelSignParam param, int cmbParam, int channelId, String signScene) {
        this.presenter = presenter;
        this.param = param;
        this.cmbParam = cmbParam;
        this.channelId = channelId;
        this.signScene = signScene;
    }

    @Override
    public void onResult(int errCode, String errMsg, String params) {
        // Loading is dismissed first for every code, so a code not matched below simply ends here
        // with no further UI.
        presenter.getView().dismissLoading();
        if (0 == errCode) {//取消绑定成功
            SignCancelResult result = null;
            if (!TextUtils.isEmpty(params)) {
                // When params is empty, result stays null and the success path falls through to
                // the status refresh branch.
                result = new Gson().fromJson(params, SignCancelResult.class);
            }
            if (result != null && !TextUtils.isEmpty(result.unsignSrveyUrl)) {
                // The survey link takes its channel from the request param and its city and token
                // from CommonParams, appended after a hash route.
                String url = result.unsignSrveyUrl + "#/?channelId=" + param.channelId
                        + "&cityId=" + CommonParams.getParam(presenter.getView().getContext(), "trip_city_id")
                        + "&token=" + CommonParams.getString(presenter.getView().getContext(), "token");
                presenter.getView().showSuccessMessage(url);
            } else {
                // Success without a survey link refreshes the sign status and then shows errMsg as
                // a success toast.
                presenter.onSignFinished();
                ToastUtils.showIconLong(presenter.getView().getActivity(), errMsg, R.drawable.success_progress_icon);
            }

        } else if (-5 == errCode) {//toast提醒
            ToastUtils.showErrorLong(presenter.getView().getContext(), errMsg);
        } else if (-2 == errCode) {//取消绑定异常重试
            // Confirming the retry dialog runs a CancelRetryListener, which reissues the same
            // cancellation through the presenter.
            SignDialogs.showSignFailedRetryDialog(presenter.getView().getActivity(), errMsg, cmbParam, new CancelRetryListener(this));
        } else if (-10 == errCode) {
            SignDialogs.showNormalDialogWithTitle(presenter.getView().getActivity(), "", errMsg);
        } else if (-11 == errCode) { //“去支付”跳转订单列表
            // The confirm button of this dialog opens the order list through OrderListListener.
            SignDialogs.showRetryDialogWithButtons(presenter.getView().getActivity(), "", errMsg, "", presenter.getView().getContext().getString(R.string.wallet_sign_popup_to_pay), new OrderListListener(this));
        }
    }
}
